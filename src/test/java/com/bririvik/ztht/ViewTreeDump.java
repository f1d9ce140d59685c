/*
 * Drives the app in Robolectric from system properties and prints what each screen shows. start
 * builds and sets up an activity, idles the looper, then hands it to follow. follow prints it and,
 * if a new activity start was recorded, recurses into start for that one. Each click target in
 * dump is looked up by find, which searches the shown dialogs before the activity. The clickable
 * view is then tapped, and the screen is idled and followed again. Printing and finding both walk
 * the view tree depth first, and printedToast keeps one toast from being printed twice.
 */
package com.bririvik.ztht;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Start runner, not a test: `mvn -q test -Dtest=ViewTreeDump` starts the manifest's launcher activity (or
 * -Dactivity=a.b.C, or -Dfragment=a.b.F shown in the router's host activity), prints the view tree of each screen it goes through (the activity started next is followed),
 * with the dialogs shown on top and the latest toast. -Dclick=a,b taps the views whose id name or text is a, then b, printing again
 * after each tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ViewTreeDump {

    /**
     * The last toast already printed; print compares by identity, so a toast is reported once even
     * across several screens.
     */
    private Toast printedToast;

    @Test
    public void dump() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        String fragment = System.getProperty("fragment", "");
        // A fragment name wins over an activity name, and with neither the package's launch intent
        // is used. For example, with both -Dfragment=a.b.F and -Dactivity=x.Y set, the host
        // activity opens with a.b.F.
        Intent intent = !fragment.isEmpty()
                ? new Intent(app, device.FragmentHostActivity.class)
                        .putExtra(device.FragmentHostActivity.EXTRA_FRAGMENT, fragment)
                : name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        Activity activity = start(intent);
        String clicks = System.getProperty("click", "");
        // An empty click property splits into one empty string, which the continue skips; "a,,b"
        // likewise skips its empty middle entry.
        for (String target : clicks.split(",")) {
            if (target.isEmpty()) continue;
            View view = find(target, activity);
            if (view == null) {
                System.out.println("== no view '" + target + "' to click");
                // A missing target ends all later clicks, not just this one.
                break;
            }
            System.out.println("== click '" + target + "'");
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
            idle();
            // The tap may have started another activity; follow returns it, so the next target is
            // searched on the new screen.
            activity = follow(activity);
        }
    }

    private Activity start(Intent intent) throws Exception {
        // follow checks for a component before recursing here.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return follow(activity);
    }

    /** Prints the activity and its dialogs, then goes on with the activity it started, if any. */
    private Activity follow(Activity activity) throws Exception {
        print(activity);
        // getNextStartedActivity consumes the recorded start, so each start is followed once. A
        // start with no component, such as an implicit share intent, ends the chain.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? activity : start(next);
    }

    private static void idle() {
        // Five passes of 200 ms of looper time each, so delayed posts due within about one second
        // run before printing.
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView(), "");
        // The isShowing check skips dialogs that were shown earlier and dismissed since.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                System.out.println("== dialog " + dialog.getClass().getName());
                print(dialog.getWindow().getDecorView(), "");
            }
        }
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != printedToast) {
            printedToast = ShadowToast.getLatestToast();
            System.out.println("== toast \"" + ShadowToast.getTextOfLatestToast() + '"');
        }
    }

    private View find(String target, Activity activity) {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Inserting at the front reverses the shown order, so the last dialog shown is
            // searched first and the activity last.
            if (dialog.isShowing() && dialog.getWindow() != null) roots.add(0, dialog.getWindow().getDecorView());
        }
        roots.add(activity.getWindow().getDecorView());
        for (View root : roots) {
            View found = find(target, root);
            if (found != null) return found;
        }
        return null;
    }

    private static View find(String target, View view) {
        // A hidden or gone view is skipped with its whole subtree, so a target inside an invisible
        // container is never found.
        if (view.getVisibility() != View.VISIBLE) return null;
        // A target matches a view's resource entry name or a TextView's whole text exactly; the
        // first match in depth-first order wins.
        if (target.equals(idName(view)) || view instanceof TextView && target.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(target, group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) return null;
        try {
            // Ids made at runtime have no resource entry; the caught exception makes such views
            // print and match as unnamed.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        String id = idName(view);
        if (id != null) line.append(" #").append(id);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For example, a line reads TextView #title "Hello" [0,48 360x96]: the position in the
        // window, then the width and height in pixels.
        line.append(" [").append(at[0]).append(',').append(at[1]).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view.getVisibility() == View.GONE) line.append(" GONE");
        if (view.getVisibility() == View.INVISIBLE) line.append(" INVISIBLE");
        if (view.isSelected()) line.append(" SELECTED");
        System.out.println(line);
        // Children of a GONE group are not printed, but INVISIBLE groups are still walked.
        if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
