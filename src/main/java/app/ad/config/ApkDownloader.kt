package app.ad.config

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import java.io.File
import okhttp3.ResponseBody

/**
 * Update helpers: saving a downloaded apk, and sending the user to an app store for this app.
 */
object ApkDownloader {
    private val brandMarkets = mapOf(
        "xiaomi" to "com.xiaomi.market",
        "vivo" to "com.bbk.appstore",
        "oppo" to "com.heytap.market",
        "huawei" to "com.huawei.appmarket",
    )

    /** The device maker in lower case, with sub-brands named after their maker. */
    fun brand(): String = when (val b = Build.BRAND.lowercase()) {
        "redmi" -> "xiaomi"
        "realme", "oneplus" -> "oppo"
        "honor" -> "huawei"
        else -> b
    }

    /**
     * Writes [body] to [path], reporting (total, written) bytes on the main thread as it goes; the
     * last report has written == total.
     */
    fun download(context: Context, body: ResponseBody, path: String, progress: (Long, Long) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        val total = body.contentLength()
        var written = 0L
        val part = File("$path.part")
        body.byteStream().use { input ->
            part.outputStream().use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    written += n
                    val done = written
                    main.post { progress(if (total > 0) total else done, done) }
                }
            }
        }
        part.renameTo(File(path))
    }

    /** Opens this app's page in the device maker's own store, if that store is installed. */
    fun openBrandMarket(context: Context): Boolean {
        val market = brandMarkets[brand()] ?: return false
        return open(context, marketIntent(context).setPackage(market))
    }

    /** Opens this app's page in any installed store. */
    fun openAnyMarket(context: Context): Boolean = open(context, marketIntent(context))

    /** Last resort when there is no download address: try any store, or say there is none. */
    fun openMarket(context: Context) {
        if (!openAnyMarket(context)) Toast.makeText(context, "未找到应用市场", Toast.LENGTH_SHORT).show()
    }

    private fun marketIntent(context: Context) =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    private fun open(context: Context, intent: Intent): Boolean {
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
