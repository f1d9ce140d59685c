// Stand-in for the maker's common app library (closed): its web page screen, a WebView under a
// bar with back and the page title.
package com.ahzy.common.module.web

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import device.Router

class WebPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pad = (12 * resources.displayMetrics.density).toInt()
        val bar = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(TextView(context).apply {
                text = "‹"
                textSize = 24f
                setPadding(pad, 0, pad, 0)
                setOnClickListener { requireActivity().onBackPressed() }
            })
            addView(TextView(context).apply {
                text = requireArguments().getString(TITLE)
                textSize = 18f
                setPadding(0, pad, pad, pad)
            })
        }
        val web = WebView(context).apply {
            webViewClient = WebViewClient()
            loadUrl(requireArguments().getString(URL).orEmpty())
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar)
            addView(web, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    companion object {
        private const val URL = "url"
        private const val TITLE = "title"

        fun openWebPage(fragment: Fragment, url: String, title: String) {
            Router.with(fragment).putExtra(URL, url).putExtra(TITLE, title).to(WebPageFragment::class.java)
        }

        fun start(activity: FragmentActivity, url: String, title: String = "") {
            Router.with(activity).putExtra(URL, url).putExtra(TITLE, title).to(WebPageFragment::class.java)
        }
    }
}
