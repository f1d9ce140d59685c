package stateview

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.base.page.PageState2
import com.ahzy.base.arch.PageStateType
import com.bririvik.ztht.R

/**
 * Shows a page's loading, empty and error states over its content: in the page's
 * app_page_state_container when it has one, else over the activity content. NORMAL removes it.
 */
class StateView private constructor(private val config: Config) {

    private var shown: View? = null

    fun showPageState(pageState: PageState2) {
        val host = findHost() ?: return
        shown?.let { (it.parent as? ViewGroup)?.removeView(it) }
        shown = when (pageState.pageStateType) {
            PageStateType.LOADING -> FrameLayout(host.context).apply {
                isClickable = true
                addView(
                    ProgressBar(context),
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                )
            }
            PageStateType.EMPTY -> config.emptyLayoutId?.let { LayoutInflater.from(host.context).inflate(it, host, false) }
                ?: message(host, "暂无数据")
            PageStateType.ERROR -> message(host, "加载失败，点击重试").apply { setOnClickListener(config.retryClickListener) }
            else -> null
        }
        shown?.let {
            host.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    private fun message(host: ViewGroup, text: String) = TextView(host.context).apply {
        this.text = text
        gravity = Gravity.CENTER
    }

    private fun findHost(): ViewGroup? {
        val owner = config.owner
        val activity = if (owner is Fragment) owner.activity else owner as? Activity
        val root = config.container ?: (owner as? Fragment)?.view
        return root?.findViewById(R.id.app_page_state_container)
            ?: (root as? FrameLayout)?.takeUnless { config.fullScreen }
            ?: activity?.findViewById(android.R.id.content)
    }

    /**
     * owner is the Fragment or Activity whose page shows the states; container overrides its view.
     */
    class Config(
        val owner: Any,
        val container: View? = null,
        val fullScreen: Boolean = false,
        val retryClickListener: View.OnClickListener? = null
    ) {
        var emptyLayoutId: Int? = null
            private set

        fun setEmptyLayoutId(@LayoutRes layoutId: Int): Config {
            emptyLayoutId = layoutId
            return this
        }

        fun build() = StateView(this)
    }
}
