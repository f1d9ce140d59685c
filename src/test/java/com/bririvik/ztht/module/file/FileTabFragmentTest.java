/*
 * Checks the file tab's two lists against real files under the app's external files folder.
 * openFileTab writes three copies, each with a .jpg preview: two new and one ten days old. It then
 * starts the main screen and switches to the file tab. Each test reaches a page's RecyclerView
 * through the pager adapter and polls with waitFor until rows bind. It finds rows by the texts
 * inside them and taps their open, share, rename and delete controls. It then checks both the
 * started intents and the files left on disk.
 */
package com.bririvik.ztht.module.file;

import static com.bririvik.ztht.ServerData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.ahzy.base.widget.itab.IQMUITabSegment;
import com.ahzy.common.AhzyApplication;
import com.bririvik.ztht.R;
import com.bririvik.ztht.Screens;
import com.bririvik.ztht.module.main.MainActivity;
import com.eltalia.android.CADViewerDwgActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The tall screen set here lets all three rows fit, so each exists as a RecyclerView child for row
 * and the child counts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class FileTabFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File qq, wechat;
    private MainActivity main;
    private ViewPager pager;

    /**
     * Without this, the share Uri could be built from a root cached by an earlier test.
     */
    @Before
    public void forgetFileProviderRoots() {
        Screens.forgetFileProviderRoots();
    }

    /** "全部" lists the three copies with their sources, "最近" the two recent ones; a row opens, share sends. */
    @Test
    public void listsOpenAndShare() throws Exception {
        openFileTab();
        IQMUITabSegment tabs = main.findViewById(R.id.tabLayout);
        assertEquals("全部", tabs.getTab(0).getText().toString());
        assertEquals("最近", tabs.getTab(1).getText().toString());
        // Before any tab is chosen, the pager starts on page 1, the second tab.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView recent = list(1);
        // Rows bind only after the looper runs, so the count is polled. It is 2 because other.dwg,
        // ten days old, is left out of this list.
        waitFor(() -> recent.getChildCount() == 2);
        assertNotNull(row(recent, "qq.dwg"));
        assertNotNull(row(recent, "wechat.dwg"));

        tabs.selectTab(0);
        RecyclerView all = list(0);
        waitFor(() -> all.getChildCount() == 3);
        assertTrue(texts(row(all, "qq.dwg")).contains("QQ"));
        assertTrue(texts(row(all, "wechat.dwg")).contains("微信"));
        assertTrue(texts(row(all, "other.dwg")).contains("其他"));

        row(all, "wechat.dwg").performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CADViewerDwgActivity.class.getName(), open.getComponent().getClassName());
        // The viewer receives the file's absolute path as the "file" extra, not a Uri.
        assertEquals(wechat.getAbsolutePath(), open.getStringExtra("file"));

        row(all, "qq.dwg").findViewById(R.id.iv_share).performClick();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri's authority is the package name and its last segment the file name, a
        // FileProvider Uri rather than a file path.
        assertEquals(app.getPackageName(), stream.getAuthority());
        assertEquals("qq.dwg", stream.getLastPathSegment());
    }

    /** Rename keeps the extension and renames the preview (empty refused); delete asks, cancel keeps, confirm removes both. */
    @Test
    public void renameAndDeleteRefreshTheLists() throws Exception {
        openFileTab();
        ((IQMUITabSegment) main.findViewById(R.id.tabLayout)).selectTab(0);
        RecyclerView all = list(0);
        waitFor(() -> all.getChildCount() == 3);

        // The delete icon opens a menu dialog; its rename entry leads to the text input dialog
        // fetched next.
        row(all, "qq.dwg").findViewById(R.id.iv_delete).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.rename).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = edit(input.getWindow().getDecorView());
        name.setText("");
        // An empty name leaves the dialog open and the file untouched.
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(input.isShowing());
        assertTrue(qq.exists());
        name.setText("plan");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Typing "plan" gives plan.dwg, so the extension is kept, and the preview (the file's full
        // path plus .jpg) is renamed with it.
        File plan = new File(qq.getParentFile(), "plan.dwg");
        assertTrue(plan.exists() && new File(plan.getPath() + ".jpg").exists());
        assertFalse(qq.exists() || new File(qq.getPath() + ".jpg").exists());
        waitFor(() -> row(all, "plan.dwg") != null && row(all, "qq.dwg") == null);
        RecyclerView recent = list(1);
        // The recent page is a separate fragment with its own list, so it is polled on its own
        // until the new name appears.
        waitFor(() -> row(recent, "plan.dwg") != null);

        // dialogClose cancels and the file must survive; a fresh delete dialog is then opened for
        // the confirm.
        deleteDialog(all, "wechat.dwg").findViewById(R.id.dialogClose).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(wechat.exists());
        deleteDialog(all, "wechat.dwg").findViewById(R.id.dialogNotarize).performClick();
        // Confirming removes both the file and its .jpg preview before the list has refreshed.
        assertFalse(wechat.exists() || new File(wechat.getPath() + ".jpg").exists());
        waitFor(() -> all.getChildCount() == 2 && row(all, "wechat.dwg") == null);
    }

    private void openFileTab() throws Exception {
        qq = copy("qq", 0);
        wechat = copy("wechat", 0);
        copy("other", 10); // older than seven days
        ((AhzyApplication) app).j(() -> Unit.INSTANCE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The bottom tab is found by its label text, and the click goes to the label's parent
        // view.
        View fileTab = find(main.getWindow().getDecorView(), "文件");
        ((View) fileTab.getParent()).performClick();
        ShadowLooper.idleMainLooper();
        pager = main.findViewById(R.id.viewPager);
    }

    private File copy(String source, int daysOld) throws Exception {
        // getExternalFilesDir creates the CADViewer/Copy/<source> folder when missing, so
        // Files.write can create the file inside it.
        File f = new File(app.getExternalFilesDir("CADViewer/Copy/" + source), source + ".dwg");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        File jpg = new File(f.getPath() + ".jpg");
        Files.write(jpg.toPath(), new byte[]{9});
        // For example, daysOld 10 gives now minus 864,000,000 ms; the 24L keeps the product in
        // long arithmetic.
        long at = System.currentTimeMillis() - daysOld * 24L * 3600 * 1000;
        f.setLastModified(at);
        jpg.setLastModified(at);
        return f;
    }

    private RecyclerView list(int page) {
        // For a page the adapter already created, instantiateItem returns that existing fragment,
        // so this reaches the live list.
        Fragment f = (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, page);
        return f.requireView().findViewById(R.id.recyclerView);
    }

    private Dialog deleteDialog(RecyclerView list, String name) {
        row(list, name).findViewById(R.id.iv_delete).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        ShadowLooper.idleMainLooper();
        // The latest dialog is now the confirm dialog opened by the menu's delete entry.
        return ShadowDialog.getLatestDialog();
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row matches when any TextView in it holds exactly the name. Rows that are not laid
            // out are not children, so null can also mean the row is off screen.
            if (texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Collects text depth first, with the view's own text before its children's.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static View find(View view, String text) {
        // contentEquals compares the CharSequence itself, so styled text also matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns the first EditText in depth-first order.
     */
    private static EditText edit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = edit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
