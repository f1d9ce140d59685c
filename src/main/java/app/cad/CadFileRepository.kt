/*
 * Finds CAD drawings in two places: files under the app's external CADViewer/Copy folder, walked
 * recursively into CadFile records, and device media-index entries matched by CAD MIME types,
 * turned into LocalCad records. The three folder-listing methods share one walk, filter, map and
 * sort pipeline and differ only in their filter. Sharing resolves a path against the same folder
 * before passing it to FileSharer.
 */
package app.cad

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore

import com.bririvik.ztht.data.bean.CadFile
import com.bririvik.ztht.data.bean.LocalCad

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import util.CadHelpPage
import util.FileSharer
import logging.AppLogger

object CadFileRepository {
    /**
     * Zero-padded, most-significant-first pattern, so formatted strings sort in the same order as
     * the times they stand for; the list methods rely on this when sorting on updateTime.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    /**
     * Matches substrings of the whole path in the order shown, so a file under the copy folder's
     * wechat, qq or other subfolder gets that subfolder's label and any other path gets the
     * local-file label.
     */
    private fun sourceLabel(path: String): String =
        when {
            path.contains("CADViewer/Copy/wechat") -> "微信"
            path.contains("CADViewer/Copy/qq") -> "QQ"
            path.contains("CADViewer/Copy/other") -> "其他"
            else -> "本地文件"
        }

    fun listCopiedCadFiles(context: Context): List<CadFile> {
        val externalFilesDir: File? = context.getExternalFilesDir("CADViewer/Copy")
        // A null directory, returned when external storage is unavailable, gives an empty list.
        externalFilesDir ?: return emptyList()
        return externalFilesDir
            .walk()
            .filter {
                // The extension test is an exact, case-sensitive string comparison, so a file
                // ending in .JPG is kept.
                it.isFile && it.extension != "jpg"
            }
            .map {
                CadFile(
                    name = it.name,
                    absolutePath = it.absolutePath,
                    updateTime = dateFormat.format(it.lastModified()),
                    source = sourceLabel(it.absolutePath)
                )
            }
            .sortedByDescending { it.updateTime }
            .toList()
    }

    /**
     * format is compared with File.extension, which has no leading dot, so callers pass "dwg"
     * rather than ".dwg".
     */
    fun listCadFilesByFormat(context: Context, format: String): List<CadFile> {
        val externalFilesDir: File? = context.getExternalFilesDir("CADViewer/Copy")
        externalFilesDir ?: return emptyList()
        return externalFilesDir
            .walk()
            .filter {
                it.isFile && it.extension == format

            }
            .map {
                CadFile(
                    name = it.name,
                    absolutePath = it.absolutePath,
                    updateTime = dateFormat.format(it.lastModified()),
                    source = sourceLabel(it.absolutePath)
                )
            }
            .sortedByDescending { it.updateTime }
            .toList()
    }

    /**
     * 返回最近7天内添加的cad
     */
    fun listRecentCadFiles(context: Context): List<CadFile> {
        val externalFilesDir: File? = context.getExternalFilesDir("CADViewer/Copy")
        externalFilesDir ?: return emptyList()
        return externalFilesDir
            .walk()
            .filter {
                // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms still fits in Int before it is
                // subtracted from the Long clock; the test is strictly greater, so a file modified
                // exactly at the boundary is left out.
                it.isFile && it.extension != "jpg" &&
                        it.lastModified() > System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000
            }
            .map {
                CadFile(
                    name = it.name,
                    absolutePath = it.absolutePath,
                    updateTime = dateFormat.format(it.lastModified()),
                    source = sourceLabel(it.absolutePath)
                )
            }
            .sortedByDescending { it.updateTime }
            .toList()
    }

    fun shareFile(activity: Activity, path: String, isAbsolute: Boolean) {
        val file: File
        if (isAbsolute) {
            file = File(path)
        } else {
            // A relative path resolves under the folder the list methods scan, e.g. "qq/a.dwg"
            // becomes the copy folder's qq/a.dwg.
            file = File(activity.getExternalFilesDir("/CADViewer/Copy"), path)
        }
        FileSharer.send(
            activity,
            file.absolutePath,
            file.name,
            "user",
            Color.RED,
        )
    }

    fun openCadHelp(activity: Activity) {
        CadHelpPage().open(activity)
    }

    fun scanLocalCads(context: Context): List<LocalCad> {
        val collection: Uri = MediaStore.Files.getContentUri("external")
        // These 14 types bind in order to the 14 placeholders in selection; adding or removing a
        // type needs the same change to the placeholders.
        val mimeTypes = arrayOf(
            "application/dwg",
            "application/dxf",
            "application/x-dwg",
            "application/x-ocf",

            "application/x-dxf",
            "application/x-dwt",
            "application/x-dws",
            "application/autocad_dwg",

            "image/vnd.dwg",
            "image/vnd.dxf",
            "image/vnd.dwf",
            "image/x-dwg",
            "image/x-dxf",
            "image/x-dwf"
        )
        // Only DATE_MODIFIED, TITLE and DATA are read below; DATA holds the file path.
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.DATA
        )
        val selection =
            "${MediaStore.Files.FileColumns.MIME_TYPE} = ? or ${MediaStore.Files.FileColumns.MIME_TYPE} = ?" +
                    " or ${MediaStore.Files.FileColumns.MIME_TYPE} = ? or ${MediaStore.Files.FileColumns.MIME_TYPE} = ?" +
                    " or ${MediaStore.Files.FileColumns.MIME_TYPE} = ? or ${MediaStore.Files.FileColumns.MIME_TYPE} = ?" +
                    " or ${MediaStore.Files.FileColumns.MIME_TYPE} = ? or ${MediaStore.Files.FileColumns.MIME_TYPE} = ?" +
                    " or ${MediaStore.Files.FileColumns.MIME_TYPE} = ? or ${MediaStore.Files.FileColumns.MIME_TYPE} = ?" +
                    " or ${MediaStore.Files.FileColumns.MIME_TYPE} = ? or ${MediaStore.Files.FileColumns.MIME_TYPE} = ?" +
                    " or ${MediaStore.Files.FileColumns.MIME_TYPE} = ?" +
                    " or ${MediaStore.Files.FileColumns.MIME_TYPE} = ? "
        // Newest first.
        val sortOrder = "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC"

        // A null cursor from the resolver yields an empty list.
        val cursor = context.contentResolver.query(
            collection,
            projection,
            selection,
            mimeTypes,
            sortOrder
        ) ?: return emptyList()
        val list = arrayListOf<LocalCad>()
        while (cursor.moveToNext()) {
            // DATE_MODIFIED is stored in seconds
            val dateModified =
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED))
            val title =
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE))
            val absolutePath =
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
            // Multiplying by 1000 gives the milliseconds the formatter expects, e.g. 1,000 s
            // becomes 1,000,000 ms.
            list.add(LocalCad(absolutePath, title, dateFormat.format(dateModified * 1000)))
            AppLogger.log("scanCadFile, name: $title")
        }
        cursor.close()
        return list
    }
}
