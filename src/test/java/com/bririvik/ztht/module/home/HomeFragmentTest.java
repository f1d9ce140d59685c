/*
 * Checks, under Robolectric, that starting the main screen puts five sample drawings and a preview
 * image for each into the app's CADViewer/Home folder. It also checks that a sample already there
 * is left untouched, that the Home list shows the samples in order, and that tapping a row starts
 * the DWG viewer for that file. The single test seeds one sample, runs the start step and builds
 * MainActivity, then reads the files, the list's rows and the intent the tap started.
 */
package com.bririvik.ztht.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ahzy.common.AhzyApplication;
import com.bririvik.ztht.R;
import com.bririvik.ztht.module.main.MainActivity;
import com.eltalia.android.CADViewerDwgActivity;
import java.io.File;
import java.nio.file.Files;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The tall screen qualifier lets all five rows be laid out at once; RecyclerView's getChildCount
 * counts only laid-out rows, so on a shorter screen the count of 5 could fail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class HomeFragmentTest {

    /** The main screen's start puts the five samples in CADViewer/Home; Home lists them; a tap opens the viewer. */
    @Test
    public void homeListsTheFiveSamplesAndOpensTheTappedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File home = app.getExternalFilesDir("CADViewer/Home");
        File marked = new File(home, "sample1.dwg");
        Files.write(marked.toPath(), "marked".getBytes()); // a sample already there (e.g. saved mark-up) is kept
        ((AhzyApplication) app).j(() -> Unit.INSTANCE);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        for (int i = 1; i <= 5; i++) {
            assertTrue("sample" + i, new File(home, "sample" + i + ".dwg").length() > 0);
            assertTrue("preview " + i, new File(home, "sample" + i + ".dwg.jpg").length() > 0);
        }
        assertEquals("marked", new String(Files.readAllBytes(marked.toPath())));

        RecyclerView list = main.findViewById(R.id.home_page_recycler);
        assertEquals(5, list.getChildCount());
        for (int i = 0; i < 5; i++) {
            TextView name = (TextView) ((android.view.ViewGroup) list.getChildAt(i)).getChildAt(0);
            assertEquals("sample" + (i + 1) + ".dwg", name.getText().toString());
        }

        list.getChildAt(1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CADViewerDwgActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(new File(home, "sample2.dwg").getAbsolutePath(), open.getStringExtra("file"));
        assertEquals("sample2.dwg", open.getStringExtra("name"));
        assertEquals("user", open.getStringExtra("markuser"));
        // 0xFFFF0000 is a negative int in Java, matching the int read back here; the default 0
        // makes a missing extra fail.
        assertEquals(0xFFFF0000, open.getIntExtra("markcolor", 0));
    }
}
