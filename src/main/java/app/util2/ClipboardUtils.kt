/*
 * Clipboard and gallery helpers. Text goes to the system clipboard as plain text. A bitmap is
 * saved as full-quality JPEG under Pictures/dir: below Android 10 it is written straight to a file
 * and a media scan is broadcast, and from Android 10 on it is inserted through MediaStore. The
 * saver returns the image Uri, or null when storage is not mounted, compression fails or an
 * IOException occurs.
 */
package app.util2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object ClipboardUtils {

    fun String.copyToClipboard(context: Context) {
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // The label "code" only describes the clip; the copied text is the receiver string.
        val clip = ClipData.newPlainText("code", this)
        clipboardManager.setPrimaryClip(clip)
    }


    fun isExternalStorageMounted(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    fun Bitmap.saveBitmap(context: Context, dir: String, fileName: String): Uri? {
        var uri: Uri? = null
        var fos: OutputStream? = null
        if (isExternalStorageMounted()) {
            // Before Android 10 the public Pictures directory is written directly as a file path.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val baseDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                ).absolutePath + "/" + dir
                val file = File(baseDir)
                try {
                    // mkdir creates just the last path level; if it cannot, opening the stream
                    // below throws FileNotFoundException, an IOException, and the result becomes
                    // null.
                    if (!file.exists()) file.mkdir()
                    val imageFile: File
                    // Example: "cat" is saved as "cat.jpg", while "cat.jpeg" keeps its name.
                    if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg")) {
                        imageFile = File(baseDir, fileName)
                    } else {
                        imageFile = File(baseDir, "$fileName.jpg")
                    }
                    uri = Uri.fromFile(imageFile)
                    fos = FileOutputStream(imageFile)
                    // Quality 100 is the highest JPEG setting; compress returns false when the
                    // bitmap could not be written.
                    val compressed = compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                    fos.close()
                    // The scan broadcast asks the media scanner to index the new file so gallery
                    // apps can list it.
                    if (compressed) {
                        context.sendBroadcast(
                            Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                uri
                            )
                        )
                    } else {
                        uri = null
                    }
                } catch (e: IOException) {
                    uri = null
                    e.printStackTrace()
                }
            } else {
                val values = ContentValues()
                // Both JPEG suffixes are stripped, e.g. "cat.jpeg" and "cat.jpg" both give "cat".
                values.put(
                    MediaStore.Images.Media.DISPLAY_NAME,
                    fileName.removeSuffix(".jpg").removeSuffix(".jpeg")
                )
                values.put(MediaStore.Images.Media.DESCRIPTION, "This is an $dir image")
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // RELATIVE_PATH places the entry under Pictures/dir; this column exists from
                // Android 10 on.
                values.put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/" + dir
                )
                val external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                // insert may return null, in which case no stream is opened and the result stays
                // null.
                val insertUri = context.contentResolver.insert(external, values)
                try {
                    fos =
                        if (insertUri != null) context.contentResolver.openOutputStream(insertUri) else null
                    fos?.let {
                        val compressed =
                            compress(Bitmap.CompressFormat.JPEG, 100, it)
                        it.flush()
                        it.close()
                        // The content Uri is returned only after compression succeeded.
                        uri = if (compressed) insertUri else null
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return uri
    }


}
