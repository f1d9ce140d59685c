/*
 * Data binding adapter for a press effect. On touch down, the view shrinks toward the bound scale
 * around its centre and then grows back.
 */
package app.ui

import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.databinding.BindingAdapter

/**
 * 设置 View 的点击缩放效果
 * 使用方法: android:bindClickScale="@{0.8f}"
 */
object ClickScaleBindings {

    @JvmStatic
    @BindingAdapter("bindClickScale")
    fun setClickScale(view: View, scale: Float) {
        // This replaces any touch listener already set on the view.
        view.setOnTouchListener { v, event ->
            playClickScale(scale, v, event)
        }
    }

    private fun playClickScale(
        scale: Float,
        v: View,
        event: MotionEvent
    ): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Clearing first restarts the effect on rapid repeat presses.
            v.clearAnimation()
            val animation: Animation =
                ScaleAnimation(1.0f, scale, 1.0f, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            animation.duration = 200
            // One REVERSE repeat plays the shrink and then the return, 400 ms in all; with 0.8f
            // the view goes to 80% size and back.
            animation.repeatCount = 1
            animation.repeatMode = Animation.REVERSE
            v.startAnimation(animation)
        }
        // Returning false leaves the event unconsumed, so normal click handling still runs.
        return false
    }
}
