package util;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The viewer's support data: the engine's data folder, and the sample drawings with their previews, copied once
 * from the app's assets into CADViewer/Home.
 */
public class CadHelpPage {
    private static final String HOME = "CADViewer/Home";

    public static String getInitParameter(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public void open(Activity activity) {
        File dir = activity.getExternalFilesDir(HOME);
        if (dir == null) return;
        try {
            for (String name : activity.getAssets().list(HOME)) {
                File file = new File(dir, name);
                if (file.exists()) continue;
                try (InputStream in = activity.getAssets().open(HOME + "/" + name)) {
                    FileSharer.copy(in, file);
                }
            }
        } catch (IOException ignored) {
        }
    }
}
