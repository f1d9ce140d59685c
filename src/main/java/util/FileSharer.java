package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.eltalia.android.CADViewerDwgActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Opens drawings in the viewer, copies drawings handed over by other apps, and writes the viewer's thumbnails.
 */
public final class FileSharer {

    /** Starts the viewer on a file with the extras it reads. */
    public static void send(Activity activity, String path, String name, String user, int color) {
        Intent intent = new Intent(activity, CADViewerDwgActivity.class);
        intent.putExtra("file", path);
        intent.putExtra("name", name);
        intent.putExtra("markuser", user);
        intent.putExtra("markcolor", color);
        activity.startActivity(intent);
    }

    /**
     * Copies the content or file URI into CADViewer/Copy/wechat, qq or other (by the app it comes from) under its
     * own name; returns the copy, or null when it cannot be read.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        String from = uri.getAuthority() + uri.getPath();
        String source = from.contains("com.tencent.mm") ? "wechat" : from.contains("mobileqq") ? "qq" : "other";
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) name = cursor.getString(0);
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(name)) name = uri.getLastPathSegment();
        if (TextUtils.isEmpty(name)) return null;
        File file = new File(context.getExternalFilesDir("CADViewer/Copy/" + source), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return copy(in, file) ? file : null;
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }

    static boolean copy(InputStream in, File to) throws IOException {
        if (in == null) return false;
        try (OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return true;
    }

    /** The preview beside the drawing: "<file>.jpg". */
    public static String getThumbnailName(String filePath, String fileName) {
        return filePath + ".jpg";
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /** Reads the GL frame (bottom-up RGBA) into a top-down ARGB bitmap. */
    public static Bitmap captureBitmap(GL10 gl, int width, int height) {
        int[] pixels = new int[width * height];
        gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, IntBuffer.wrap(pixels));
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = pixels[y * width + x];
                argb[(height - 1 - y) * width + x] = (p & 0xff00ff00) | ((p << 16) & 0xff0000) | ((p >> 16) & 0xff);
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    public static void saveBitmap(Bitmap bitmap, String path) {
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException ignored) {
        }
    }
}
