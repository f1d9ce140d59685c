package com.bririvik.ztht.module.main

import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Passes the WebView's load progress to the search page's progress bar.
 */
class SearchWebChromeClient(private val fragment: SearchWebPageFragment) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        fragment.binding.webProgress.setWebProgress(newProgress)
    }
}
