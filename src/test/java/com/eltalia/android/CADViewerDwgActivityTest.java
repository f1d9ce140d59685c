/*
 * Robolectric tests that drive the DWG viewer activity through opening from extras or a VIEW
 * intent, the toolbar dialogs, hiding and showing the bars, measuring, mark-up, sharing, saving
 * and closing. Each test builds the activity and then waits in opened() until the viewer's
 * renderer has started, since everything after that reads views filled by the loader. Gestures are
 * raw MotionEvents sent through dispatchTouchEvent, with the main looper advanced by fixed amounts
 * between down, move and up and after release, so that posted work and gesture timeouts run.
 * Drawings are copies of the bundled sample in the app's external files dir.
 */
package com.eltalia.android;

import static com.bririvik.ztht.ServerData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.bririvik.ztht.R;
import com.bririvik.ztht.Screens;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CADViewerDwgActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetFileProviderRoots() {
        Screens.forgetFileProviderRoots();
    }

    /** Opens a sample from the app's extras (frames close the loading dialog, write the thumbnail); layers,
     *  layout, render mode, measuring, share, back. */
    @Test
    public void opensFromExtrasMeasuresSharesAndCloses() throws Exception {
        // The copy lands in external files under CADViewer/Copy/other, and the thumbnail checked
        // below is expected beside it as plan.dwg.jpg.
        File dwg = drawing("CADViewer/Copy/other", "plan.dwg");
        // setup() takes the activity through create, start, resume and visible; markuser and
        // markcolor (an ARGB int, opaque red) are given, but no mode extra is set.
        ActivityController<CADViewerDwgActivity> c = Robolectric.buildActivity(CADViewerDwgActivity.class,
                new Intent(app, CADViewerDwgActivity.class).putExtra("file", dwg.getPath()).putExtra("name", "plan.dwg")
                        .putExtra("markuser", "user").putExtra("markcolor", 0xFFFF0000)).setup();
        CADViewerDwgActivity a = opened(c.get());
        assertEquals("plan.dwg", ((TextView) a.findViewById(R.id.drawing_name)).getText().toString());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(a.loadingDialog.isShowing());
        assertTrue(new File(dwg.getPath() + ".jpg").length() > 0);

        a.findViewById(R.id.full_screenButton).performClick();
        a.findViewById(R.id.mainLayersButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, a.findViewById(R.id.toolbar_layers).getVisibility());
        ListView layers = a.findViewById(R.id.lvLayers);
        // Row 0's layerState starts selected, and a click on that row clears it, so the item click
        // toggles the layer's state.
        View state = layers.getChildAt(0).findViewById(R.id.layerState);
        assertTrue(state.isSelected());
        shadowOf(layers).performItemClick(0);
        assertFalse(state.isSelected());
        // A second press of the same button hides the layer toolbar again, so the button toggles
        // it.
        a.findViewById(R.id.mainLayersButton).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.toolbar_layers).getVisibility());

        a.findViewById(R.id.mainLayoutButton).performClick();
        // Choosing item 1 of the layout list shows switchDialog until 100 ms of looper time pass;
        // reopening the list then has item 1 checked, so the choice is kept.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(a.switchDialog.isShowing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(a.switchDialog.isShowing());
        a.findViewById(R.id.mainLayoutButton).performClick();
        assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
        // The view-mode list is checked the same way with item 2, and the last dialog is dismissed
        // before the touch steps.
        a.findViewById(R.id.mainViewModeButton).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        a.findViewById(R.id.mainViewModeButton).performClick();
        assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // tap hides the bars, the next tap shows them again
        tap(a, 60, 200);
        assertEquals(View.GONE, a.findViewById(R.id.id_title).getVisibility());
        tap(a, 60, 200);
        assertEquals(View.VISIBLE, a.findViewById(R.id.id_title).getVisibility());

        // Length mode: taps at (100,150) and (130,190) are dx 30 and dy 40 apart in screen pixels,
        // and sqrt(30² + 40²) = 50, which the toast reports as 50.00.
        a.findViewById(R.id.full_calLength).performClick();
        tap(a, 100, 150);
        tap(a, 130, 190);
        assertEquals("两点之间的长度为：50.00", ShadowToast.getTextOfLatestToast());
        // Area mode: (100,100), (200,100) and the double tap at (200,150) form a right triangle
        // with legs 100 and 50; 100 × 50 / 2 = 2500, the area in the toast, which is checked only
        // after the double tap.
        a.findViewById(R.id.full_calArea).performClick();
        tap(a, 100, 100);
        tap(a, 200, 100);
        doubleTap(a, 200, 150);
        assertEquals("所选区域面积为：2500.00", ShadowToast.getTextOfLatestToast());

        // Sharing must send ACTION_SEND whose EXTRA_STREAM is a content URI under the app's own
        // package authority and ends with the drawing's file name.
        a.findViewById(R.id.openWithOther).performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName(), stream.getAuthority());
        assertEquals("plan.dwg", stream.getLastPathSegment());

        // With no mark-up made, back finishes at once; the controller is then taken through pause,
        // stop and destroy.
        a.findViewById(R.id.back_Button).performClick();
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
    }

    /** A VIEW intent's content URI is copied under CADViewer/Copy/qq and opened; missing, unreadable (no copy
     *  left behind) or junk files close. */
    @Test
    public void viewIntentCopiesAndOpensAndBadFilesClose() throws Exception {
        // Robolectric's content resolver serves this URI from a six-byte stream; for this
        // authority the activity is expected to copy it to CADViewer/Copy/qq/qq.dwg and open the
        // copy.
        Uri uri = Uri.parse("content://com.tencent.mobileqq.fileprovider/external/Download/qq.dwg");
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("AC1015".getBytes()));
        CADViewerDwgActivity a = opened(Robolectric.buildActivity(CADViewerDwgActivity.class,
                new Intent(Intent.ACTION_VIEW, uri)).setup().get());
        File copy = new File(app.getExternalFilesDir("CADViewer/Copy/qq"), "qq.dwg");
        // filePath must point at the copy, and a length of 6 shows every byte of the stream was
        // copied.
        assertEquals(copy.getAbsolutePath(), a.filePath);
        assertEquals(6, copy.length());
        assertEquals("qq.dwg", ((TextView) a.findViewById(R.id.drawing_name)).getText().toString());

        // A file URI to a path that does not exist must end with the activity finishing and the
        // file-not-found toast.
        CADViewerDwgActivity missing = Robolectric.buildActivity(CADViewerDwgActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("file:///nowhere/missing.dwg"))).setup().get();
        waitFor(missing::isFinishing);
        assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());

        Uri broken = Uri.parse("content://com.tencent.mobileqq.fileprovider/external/Download/broken.dwg");
        // Every read of this stream throws, so the copy fails; the activity must finish and leave
        // no broken.dwg in the qq copy folder.
        shadowOf(app.getContentResolver()).registerInputStream(broken, new java.io.InputStream() {
            @Override
            public int read() throws java.io.IOException {
                throw new java.io.IOException("stream broke");
            }
        });
        CADViewerDwgActivity unreadable = Robolectric.buildActivity(CADViewerDwgActivity.class,
                new Intent(Intent.ACTION_VIEW, broken)).setup().get();
        waitFor(unreadable::isFinishing);
        assertFalse(new File(copy.getParentFile(), "broken.dwg").exists());

        // A local file with text instead of a drawing is opened directly; once the loading dialog
        // closes, an open-failed dialog must show, and its neutral button finishes the activity.
        File junk = new File(app.getExternalFilesDir("CADViewer/Copy/other"), "junk.dwg");
        Files.write(junk.toPath(), "not a drawing".getBytes());
        CADViewerDwgActivity bad = Robolectric.buildActivity(CADViewerDwgActivity.class,
                new Intent().putExtra("file", junk.getPath()).putExtra("name", "junk.dwg")).setup().get();
        waitFor(() -> !bad.loadingDialog.isShowing());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("打开图纸失败", shadowOf(error).getMessage().toString());
        error.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(bad.isFinishing());
    }

    /** Mark-up (mode 1): pen and text marks, delete the one hit, save, and the save prompt on back after a change;
     *  cloud mode (2): the first tap after 云线批注 is the cloud's first point. */
    @Test
    public void markModeMarksDeletesSavesAndAsksOnBack() throws Exception {
        File dwg = drawing("CADViewer/Copy/other", "mark.dwg");
        CADViewerDwgActivity a = opened(Robolectric.buildActivity(CADViewerDwgActivity.class,
                new Intent().putExtra("file", dwg.getPath()).putExtra("name", "mark.dwg").putExtra("mode", 1)
                        .putExtra("markuser", "user").putExtra("markcolor", 0xFFFF0000)).setup().get());

        // In mode 1 the text button takes two taps, (60,300) then (90,330), before an EditText
        // dialog asks for the text; confirming it sets modified.
        a.findViewById(R.id.markTextButton).performClick();
        tap(a, 60, 300);
        tap(a, 90, 330);
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText("门");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.modified);
        a.findViewById(R.id.markPenButton).performClick();
        // The stroke runs through (140,140), which the later delete tap at (142,138) lands close
        // to.
        stroke(a);

        // A delete tap at (250,400), away from both marks, selects nothing and toasts; the toast
        // log is then reset so shownToastCount can show that the next, hitting tap gives no toast.
        a.findViewById(R.id.markDelButton).performClick();
        tap(a, 250, 400);
        assertEquals("没有选中标注实体！", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        a.findViewById(R.id.markDelButton).performClick();
        tap(a, 142, 138); // on the pen stroke
        assertEquals(0, ShadowToast.shownToastCount());
        // Repeating the tap at the same spot toasts again, which shows the stroke was removed and
        // not just selected.
        a.findViewById(R.id.markDelButton).performClick();
        tap(a, 142, 138); // it is gone now
        assertEquals("没有选中标注实体！", ShadowToast.getTextOfLatestToast());

        // Saving shows a success dialog; once its neutral button is handled, modified is clear
        // again.
        a.findViewById(R.id.save_Button).performClick();
        AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("保存成功", shadowOf(saved).getMessage().toString());
        saved.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(a.modified);

        // A new stroke sets modified again, so back now opens the save prompt instead of
        // finishing; the positive button then finishes the activity.
        a.findViewById(R.id.markPenButton).performClick();
        stroke(a);
        a.findViewById(R.id.back_Button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(a.isFinishing());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("文件已被修改，是否保存？", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());

        // The same file reopened in mode 2: markTextButton there starts a cloud, so one tap is
        // taken as its first point and the toast asks for the second.
        CADViewerDwgActivity cloud = opened(Robolectric.buildActivity(CADViewerDwgActivity.class,
                new Intent().putExtra("file", dwg.getPath()).putExtra("name", "mark.dwg").putExtra("mode", 2)
                        .putExtra("markuser", "user").putExtra("markcolor", 0xFFFF0000)).setup().get());
        cloud.findViewById(R.id.markTextButton).performClick();
        tap(cloud, 60, 300);
        assertEquals("请指定云线第二点位置", ShadowToast.getTextOfLatestToast());
    }

    /** A copy of a shipped sample drawing. */
    private File drawing(String dir, String name) throws Exception {
        File f = new File(app.getExternalFilesDir(dir), name);
        // Files.copy without REPLACE_EXISTING throws if the target exists, so each dir and name
        // pair must be new in external files when this runs.
        Files.copy(app.getAssets().open("CADViewer/Home/sample1.dwg"), f.toPath());
        return f;
    }

    /** The drawing opens on a worker thread; done when the view has been started. */
    private static CADViewerDwgActivity opened(CADViewerDwgActivity a) throws Exception {
        // Polls through ServerData.waitFor until viewer is set and its renderer reports started;
        // asserting on views before that would race the loading thread.
        waitFor(() -> a.viewer != null && a.viewer.renderer.started);
        return a;
    }

    private static void touch(CADViewerDwgActivity a, long down, int action, float x, float y) {
        // Every event of one gesture shares its down time, its event time is the current uptime,
        // and the final 0 is the meta state; dispatchTouchEvent lets the activity's own touch
        // handling see it.
        a.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Down, up 20 ms later, then [afterMs] of looper time. */
    private static void press(CADViewerDwgActivity a, float x, float y, long afterMs) {
        // Down and up share the down time t, so the up ends the same gesture; the 20 ms hold keeps
        // it a short press.
        long t = SystemClock.uptimeMillis();
        touch(a, t, MotionEvent.ACTION_DOWN, x, y);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        touch(a, t, MotionEvent.ACTION_UP, x, y);
        ShadowLooper.idleMainLooper(afterMs, TimeUnit.MILLISECONDS);
    }

    private static void tap(CADViewerDwgActivity a, float x, float y) {
        // 400 ms after release is longer than Android's default 300 ms double-tap timeout, so each
        // tap is settled as a single tap before the next step.
        press(a, x, y, 400);
    }

    private static void doubleTap(CADViewerDwgActivity a, float x, float y) {
        // Only 80 ms follow the first press, well inside the double-tap timeout, so the second
        // press at the same point completes a double tap.
        press(a, x, y, 80);
        press(a, x, y, 400);
    }

    /** A pen stroke from (100,120) through (140,140) to (180,160). */
    private static void stroke(CADViewerDwgActivity a) {
        // All three events share down time t, with 20 ms of looper time between them and 400 ms
        // after the up, as in press.
        long t = SystemClock.uptimeMillis();
        touch(a, t, MotionEvent.ACTION_DOWN, 100, 120);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        touch(a, t, MotionEvent.ACTION_MOVE, 140, 140);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        touch(a, t, MotionEvent.ACTION_UP, 180, 160);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }
}
