/*
 * Shows an update prompt and turns the confirm click into either an in-app APK download or an
 * app-market fallback. The layout, top image and confirm background come from
 * PlatformManager.currentConfig when set, otherwise the defaults are used. onClick calls
 * downloadApk directly when checkUrl is true and apkUrl is non-empty; otherwise handleConfirm
 * tries the brand market, then any market, then a download, then openMarket. A failed fetch clears
 * checkUrl and apkUrl and reruns handleConfirm, which can then only pick a market.
 */
package app.update

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.account.PlatformManager
import app.ad.config.ApkDownloader
import com.ahzy.common.R
import com.ahzy.common.net.AhzyApi
import device.ApkInstaller
import inject.ServiceLocator
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * checkUrl and apkUrl are var so the download failure path can clear them and push later confirms
 * toward the markets.
 */
class UpdateDialog(
    context: Context,
    content: String?,
    private val versionCode: Int,
    private val forceUpdate: Boolean,
    private var checkUrl: Boolean,
    private var apkUrl: String?
) : Dialog(context, R.style.mydialog), View.OnClickListener {

    private lateinit var cancelButton: TextView
    private lateinit var confirmButton: TextView

    init {
        val platformConfig = PlatformManager.currentConfig
        platformConfig.updateLayoutId?.let {
            setContentView(it)
        } ?: setContentView(R.layout.dialog_update)
        platformConfig.updateTopImageId?.let {
            // When updateTopImageId is set, the layout in use must contain topImage, because this
            // lookup is used without a null check.
            findViewById<ImageView>(R.id.topImage).setImageResource(it)
        }
        // The title view is optional (safe call), unlike the content and button views.
        findViewById<TextView>(R.id.updateTitle)?.text = "发现新版本（$versionCode）"
        findViewById<TextView>(R.id.updateContent).text = content
        cancelButton = findViewById(R.id.updateCancel)
        confirmButton = findViewById(R.id.updateConfirm)
        platformConfig.updateConfirmBackgroundId?.let {
            confirmButton.background = AppCompatResources.getDrawable(context, it)
        }
        cancelButton.setOnClickListener(this)
        confirmButton.setOnClickListener(this)

        if (forceUpdate) { // 强制更新会隐藏取消按钮
            cancelButton.visibility = View.GONE
        }
        // The back key and outside taps are ignored, so a forced update can only leave through a
        // completed download.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Returns false when an already-cached APK was handed to the installer, and true when a
     * background download was started, so the caller disables both buttons.
     */
    private fun downloadApk(): Boolean { // 返回是否需要留在dialog页面
        val path = context.externalCacheDir?.path ?: context.cacheDir.path
        // For example, versionCode 120 gives "<cache>/120.apk"; any existing file at that path
        // counts as finished.
        val apkPath = "$path/${versionCode}.apk"
        if (File(apkPath).exists()) {
            ApkInstaller.install(context, apkPath)
            return false
        }
        MainScope().launch(Dispatchers.IO) {
            val response = try {
                // The !! relies on both callers checking apkUrl non-empty first.
                ServiceLocator.lazyResolve(AhzyApi::class.java).value.f(apkUrl!!)
            } catch (e: Exception) {
                // 处理异常：恢复按钮并回退到市场下载（在主线程执行UI操作与handleConfirm）
                checkUrl = false
                apkUrl = null
                // The catch runs on the IO dispatcher, so view changes and handleConfirm are
                // switched to Main.
                withContext(Dispatchers.Main) {
                    cancelButton.isEnabled = true
                    confirmButton.isEnabled = true
                    handleConfirm()
                }
                return@launch
            }
            ApkDownloader.download(context, response, apkPath) { total, written ->
                confirmButton.text = "下载中（${(100f * written / total).toInt()}%）"
                if (total == written) {
                    dismiss()
                }
            }
        }
        return true
    }

    private fun handleConfirm() {
        // Short-circuit order: brand market first, any market only if that fails, and a download
        // only if both fail.
        if (!ApkDownloader.openBrandMarket(context) && !ApkDownloader.openAnyMarket(context)) {
            if (!apkUrl.isNullOrEmpty()) {
                if (downloadApk()) {
                    // 下载更新时禁用按钮
                    cancelButton.isEnabled = false
                    confirmButton.isEnabled = false
                }
            } else {
                // 没有下载地址时跳转应用市场
                ApkDownloader.openMarket(context)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.updateCancel -> dismiss()

            R.id.updateConfirm -> {
                // 优先尝试后台下载更新并安装
                if (checkUrl && !apkUrl.isNullOrEmpty()) {
                    if (downloadApk()) {
                        // 下载更新时禁用按钮
                        cancelButton.isEnabled = false
                        confirmButton.isEnabled = false
                    }
                } else {
                    handleConfirm()
                }
            }
        }
    }
}
