/*
 * Data-binding adapters that let layout XML round a view's corners, paint a rounded or plain
 * background, toggle visibility and throttle clicks. Radius values arrive in dp and pass through
 * dpToPx before they reach the outline or the drawable. Color attributes accept either a color int
 * or a string given to Color.parseColor.
 */
package ui.binding3

import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import app.ui.click.DebouncedClickListener
import util.ui.dpToPx as toPx

object ViewBindingAdapters {

    /**
     * 指定一个 Float 为圆角属性
     */
    @BindingAdapter("radius")
    @JvmStatic
    fun View.setRadius(radius: Float) {
        // The outline is computed each time the view asks for it, so the rounded rect follows the
        // view's current width and height.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, toPx(radius))
            }
        }
        // Without clipping, the outline only shapes the shadow; with it, the content and
        // background follow the rounded corners.
        clipToOutline = true
    }

    @BindingAdapter(
        requireAll = false,
        value = ["radius_color", "radius_tl", "radius_tr", "radius_bl", "radius_br"]
    )
    @JvmStatic
    fun View.setRadiusColor(
        color: Any,
        tl: Float, tr: Float, bl: Float, br: Float
    ) {
        val shape = GradientDrawable()
        // cornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so br comes before bl; an unset corner attribute binds as 0 and stays
        // square.
        val radii = floatArrayOf(
            toPx(tl), toPx(tl),
            toPx(tr), toPx(tr),
            toPx(br), toPx(br),
            toPx(bl), toPx(bl)
        )
        // 设置圆角半径
        shape.cornerRadii = radii
        // A color that is neither Int nor String leaves the drawable without a fill.
        when (color) {
            is Int -> {
                shape.setColor(color)
            }
            is String -> {
                shape.setColor(Color.parseColor(color))
            }
        }
        background = shape
    }

    @BindingAdapter(
        requireAll = false,
        value = ["bg_color"]
    )
    @JvmStatic
    fun View.setBgColor(color: Any) {
        // Unrecognised types return early and keep the existing background; a malformed string
        // makes parseColor throw.
        val colorInt = when (color) {
            is String -> {
                Color.parseColor(color)
            }
            is Int -> {
                color
            }
            else -> {
                return
            }
        }
        setBackgroundColor(colorInt)

    }

    @BindingAdapter(
        requireAll = false,
        value = ["bg_res"]
    )
    @JvmStatic
    fun View.setBgRes(@DrawableRes resId: Int) {
        setBackgroundResource(resId)
    }

    /**
     * 根据gone属性设置View的隐藏显示
     */
    @BindingAdapter(
        requireAll = false,
        value = ["gone"]
    )
    @JvmStatic
    fun View.setGone(gone: Boolean) {
        // GONE frees the layout space, unlike setVisible, which uses INVISIBLE and keeps it.
        visibility = if (gone) View.GONE else View.VISIBLE
    }

    /**
     * 根据visible属性设置View的显示隐藏
     */
    @BindingAdapter("visible")
    @JvmStatic
    fun View.setVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    @BindingAdapter(
        requireAll = false,
        value = ["android:onClick", "interval"]
    )
    @JvmStatic
    fun View.setClickInterval(clickListener: View.OnClickListener?, interval: Int?) {
        // The interval may be null when the attribute is absent; that case is passed through to
        // DebouncedClickListener as is. A null listener (no page bound yet) clears the click.
        setOnClickListener(clickListener?.let { DebouncedClickListener(interval, it) })
    }
}
