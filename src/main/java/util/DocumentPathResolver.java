package util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Resolves a URI to a file the app can open in place: only a file URI that already lies in the app's CADViewer
 * folder; anything else gets null, so the caller copies it there.
 */
public final class DocumentPathResolver {
    public static File getFile(Context context, Uri uri) {
        File dir = context.getExternalFilesDir("CADViewer");
        if (uri == null || dir == null || !"file".equals(uri.getScheme()) || uri.getPath() == null) return null;
        File file = new File(uri.getPath());
        return file.getAbsolutePath().startsWith(dir.getAbsolutePath() + "/") ? file : null;
    }
}
