/*
 * Shows a search web page in a WebView, using the URL stored under the search_url key in
 * ConfigUtils. All set-up runs once in onActivityCreated: the status bar is made transparent with
 * light mode, the progress bar takes the theme colour, the WebView settings and clients are
 * applied, and only then is the page loaded. Back presses walk the WebView history before leaving.
 * Pause and resume are passed on to the WebView, and the WebView is destroyed along with the
 * fragment.
 */
package com.bririvik.ztht.module.main

import android.graphics.Color
import android.os.Bundle
import android.webkit.WebView
import app.base.page.BaseVmFragment
import app.account.AppInfo
import com.ahzy.common.module.base.AhzyViewModel
import com.ahzy.common.util.ConfigUtils
import com.bririvik.ztht.databinding.FragmentSearchWebPageBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import statusbar.StatusBarHelper

class SearchWebPageFragment : BaseVmFragment<FragmentSearchWebPageBinding, AhzyViewModel>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Koin resolves this lazily; getViewModel hands it to the base class.
     */
    private val ahzyViewModel: AhzyViewModel by viewModel()
    var searchUrl: String? = null

    fun usesLazyLoad(): Boolean {
        return false
    }

    override val viewModel: AhzyViewModel
        get() = ahzyViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        StatusBarHelper.setTransparent(requireActivity())
        StatusBarHelper.setLightMode(activity)

        binding.lifecycleOwner = viewLifecycleOwner

        WebView.setWebContentsDebuggingEnabled((requireActivity().application as? AppInfo)?.isDebug() == true)


        // If reading the theme or setting the colour throws, runCatching swallows it and the
        // progress bar keeps its existing colour. If the theme has no colorPrimary, getColor
        // returns #2483D9 instead.
        kotlin.runCatching {
            val typedArray =
                requireContext().obtainStyledAttributes(intArrayOf(android.R.attr.colorPrimary))
            val color = typedArray.getColor(0, Color.parseColor("#2483D9"))
            binding.webProgress.setColor(color)
            typedArray.recycle()
        }



        val webSettings = binding.webview.settings
        webSettings.javaScriptEnabled = true // 允许使用js
        webSettings.allowFileAccess = true // 允许访问文件
        webSettings.domStorageEnabled = true // 设置是否支持DOMStorage API
        webSettings.databaseEnabled = true // 是否启用数据库
        webSettings.allowFileAccessFromFileURLs = true // 是否允许通过file url加载的Javascript读取其他的本地文件

        binding.webview.webViewClient = SearchWebViewClient(this)
        binding.webview.webChromeClient = SearchWebChromeClient(this)



        // The URL is kept in a field so it can still be read after loading; when it is null, the
        // fallback string is passed to loadUrl.
        searchUrl = ConfigUtils.getInput("search_url")
        binding.webview.loadUrl(searchUrl ?: "")

    }

    override fun needsBackCallback() = true

    override fun onBackRequested() {

        // Only when the WebView has no earlier page does the fragment's own back handling run.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            super.onBackRequested()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Child views are removed before destroy() so the WebView is detached from them first.
        binding.webview.removeAllViews()
        binding.webview.destroy()
    }

    override fun onPause() {
        super.onPause()
        binding.webview.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webview.onResume()
    }

}
