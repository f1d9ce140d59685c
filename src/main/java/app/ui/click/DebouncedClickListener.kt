/*
 * Forwards a click to the wrapped listener only when more time than the interval has passed since
 * the last forwarded click.
 */
package app.ui.click

import android.view.View

/**
 * 防抖点击监听器。
 */
class DebouncedClickListener(
    @JvmField val intervalMillis: Int?,
    @JvmField val callBack: View.OnClickListener,
) : View.OnClickListener {
    /**
     * Starts at 0, so the first click passes.
     */
    @JvmField
    var lastClickTime: Long = 0

    override fun onClick(v: View) {
        if (isIntervalElapsed()) {
            callBack.onClick(v)
        }
    }

    fun isIntervalElapsed(): Boolean {
        val now = System.currentTimeMillis()
        val elapsed = now - lastClickTime
        // 未指定间隔时按 500 毫秒处理。
        if (elapsed > (intervalMillis ?: 500)) {
            // Only accepted clicks move the timestamp, so taps inside the window are dropped
            // without extending it. For example, at 500, a tap at 1000 after one at 600 is dropped
            // (400 ≤ 500).
            lastClickTime = now
            return true
        }
        return false
    }

    companion object
}
