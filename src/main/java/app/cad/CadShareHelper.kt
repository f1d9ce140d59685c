/*
 * Sends either text or a single file to another app through an ACTION_SEND intent, optionally
 * aimed at a given package or component, after checking that the path or content URI can be
 * opened. Any failure is logged with the call's arguments and shown as a toast.
 */
package app.cad

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.StrictMode
import androidx.core.content.FileProvider

import java.io.File

import toast.ToastUtils
import logging.AppLogger

object CadShareHelper {
    fun allowFileUriExposure() {
        val builder: StrictMode.VmPolicy.Builder = StrictMode.VmPolicy.Builder()
        // The policy is built with no checks and installed, clearing any file-URI-exposure
        // detection; detectFileUriExposure runs after build, so it changes only the builder.
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
    }

    fun share(activity: Activity,
              packageName: String? = null,
              componentName: String? = null,
              text: String? = null,
              imagePathOrUri: String? = null,
              isVideo: Boolean = false) {
        try {
            var isUri = false
            // Strings with "://" count as URIs and are probed by opening and closing a read
            // descriptor; anything else must be an existing file. A null resource returns here,
            // even when text is given.
            if (imagePathOrUri != null && imagePathOrUri.contains("://")) {
                try {
                    activity.getContentResolver().openFileDescriptor(Uri.parse(imagePathOrUri), "r")?.close()
                    isUri = true
                } catch (e: Exception) {
                    ToastUtils.show(activity, "要分享的资源不存在")
                    return
                }
            } else {
                val file: File = File(imagePathOrUri ?: "")
                if (imagePathOrUri == null || !file.exists()) {
                    ToastUtils.show(activity, "要分享的资源不存在")
                    return
                }
            }

            val intent: Intent = Intent()
            if (componentName != null) {
                // A component name needs a package name; a null package throws and ends in the
                // outer catch.
                intent.setComponent(ComponentName(packageName!!, componentName))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            } else if (packageName != null) {
                intent.setPackage(packageName)
            }

            intent.setAction("android.intent.action.SEND")
            // Text wins: when both text and a resource are given, only the text is sent.
            if (text != null) {
                intent.setType("text/plain")
                intent.putExtra("android.intent.extra.TEXT", text)
            } else if (imagePathOrUri != null) {
                intent.setType(if (isVideo) "video/*" else "application/dwg")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Plain paths go through FileProvider with the app package as authority; a file
                // outside its configured paths throws into the catch.
                intent.putExtra(
                    "android.intent.extra.STREAM",
                    if (isUri) Uri.parse(imagePathOrUri) else FileProvider.getUriForFile(activity, activity.packageName, File(imagePathOrUri))
                )
            }
            activity.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.log(
                "share fail(" + e.stackTraceToString() + "), packageName: " + packageName + ", componentName: " + componentName
                        + ", text: " + text + ", imagePathOrUri: " + imagePathOrUri
            )
            ToastUtils.show(activity, "分享失败，可以尝试先下载到相册再分享")
        }
    }
}
