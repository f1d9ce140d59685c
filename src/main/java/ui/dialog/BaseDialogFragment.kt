/*
 * A dialog fragment base whose setters only record window and behaviour options in nullable
 * fields, which lifecycle callbacks apply later. onCreate grabs the default display, onViewCreated
 * wires the back-key listener, corner radius, cancel rules and animations, and onStart sizes and
 * positions the window from the stored ratios or pixel sizes. A null option leaves the platform
 * default in place. Callers show it through showFromActivity or showFromFragment, which skip the
 * call when the dialog is already showing and log a failed show instead of throwing.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Display
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.annotation.FloatRange
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ui.binding3.ViewBindingAdapters.setRadius as setViewRadius
import com.bririvik.ztht.R
import logging.AppLogger

abstract class BaseDialogFragment : DialogFragment() {

    // ----------------------------------- Window configuration -----------------------------------

    private var widthMode: Int? = null
    /**
     * The modes choose how computeWidth and computeHeight size the window: 1 uses a ratio of the
     * display size, 2 a fixed pixel value, and anything else WRAP_CONTENT.
     */
    private var heightMode: Int? = null
    private var widthRatio: Float? = null
    private var heightRatio: Float? = null
    private var fixedWidth: Int? = null
    /**
     * Public so callers can assign a pixel height; computeHeight uses it only when heightMode is
     * 2.
     */
    var fixedHeight: Int? = null
    private var dimAmount: Float? = null
    private var gravity: Int? = null
    private var alpha: Float? = null
    private var radius: Float? = null
    private var cancelableFlag: Boolean? = null
    private var canceledOnTouchOutside: Boolean? = null
    private var windowAnimations: Int? = null

    // ----------------------------------- Callbacks/events -----------------------------------
    var configurationListener: ((Configuration) -> Unit)? = null
    var backKeyListener: (() -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null
    var viewCreatedListener: ((View, Dialog?) -> Unit)? = null

    /**
     * Set in onCreate; computeWidth and computeHeight read it, so they must not run before then.
     */
    private lateinit var display: Display

    private var tag: String? = null

    /**
     * 设置点击外部是否自动关闭
     */
    fun setCanceledOnTouchOutside(cancel: Boolean) {
        this.canceledOnTouchOutside = cancel
    }

    // ----------------------------------- Public API -----------------------------------

    fun setTag(tag: String) {
        this.tag = tag
    }

    fun setRadius(radius: Float) {
        this.radius = radius
    }

    fun setWidthRatio(@FloatRange(from = 0.0, to = 1.0) widthPercent: Float) {
        this.widthRatio = widthPercent
        // Selects ratio mode; a later setFixedWidth switches to mode 2, so the last call wins.
        this.widthMode = 1
    }

    fun setFixedWidth(widthPx: Int) {
        this.fixedWidth = widthPx
        this.widthMode = 2
    }

    fun setHeightRatio(@FloatRange(from = 0.0, to = 1.0) heightPercent: Float) {
        this.heightRatio = heightPercent
        this.heightMode = 1
    }

    fun setDimAmount(@FloatRange(from = 0.0, to = 1.0) dimAmount: Float) {
        this.dimAmount = dimAmount
    }

    fun setAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        this.alpha = alpha
    }

    /**
     * 设置动画风格
     */
    fun setWindowAnimations(animationStyle: Int) {
        this.windowAnimations = animationStyle
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun setOnDismiss(listener: () -> Unit) {
        this.dismissListener = listener
    }

    fun setCancelableFlag(flag: Boolean) {
        this.cancelableFlag = flag
    }

    fun setBottomSheetStyle() {
        setWindowAnimations(R.style.SheetDialogAnimation)
        setGravity(Gravity.BOTTOM)
    }

    open fun showFromActivity(activity: FragmentActivity) {
        // Returns without showing again when the dialog is already on screen.
        dialog?.takeIf { it.isShowing }?.let { return }
        // show can throw, for example once the host has saved its state; the failure is logged and
        // swallowed.
        runCatching {
            show(activity.supportFragmentManager, tag)
        }.onFailure {
            AppLogger.log("show dialog failed:$it")
        }
    }

    open fun showFromFragment(fragment: Fragment) {
        dialog?.takeIf { it.isShowing }?.let { return }
        runCatching {
            show(fragment.childFragmentManager, tag)
        }.onFailure {
            AppLogger.log("show dialog failed:$it")
        }
    }

    // ----------------------------------- Lifecycle -----------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        display = (activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dismiss callback runs when the fragment is destroyed, not from the dialog's own
        // dismiss event.
        dismissListener?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are applied here because the dialog and its window exist by onStart,
        // and they are re-applied on every start.
        applyWindowAttributes()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindKeyListener()

        // Rounds the content view itself; the transparent window background set in
        // applyWindowAttributes keeps the corners visible.
        radius?.let {
            view.setViewRadius(it)
        }

        // Runs before the cancel and animation settings below, so any non-null stored value
        // overrides what a listener sets on the dialog for those options.
        viewCreatedListener?.invoke(view, dialog)

        cancelableFlag?.let {
            dialog?.setCancelable(it)
        }
        canceledOnTouchOutside?.let {
            dialog?.setCanceledOnTouchOutside(it)
        }

        windowAnimations?.let {
            dialog?.window?.setWindowAnimations(it)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configurationListener?.invoke(newConfig)
    }

    // ----------------------------------- Helpers -----------------------------------

    fun bindKeyListener() {
        // Returning false leaves the back key to the dialog's default handling, so it still
        // cancels when cancelable; the listener fires only on key up, once per press.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                backKeyListener?.invoke()
            }
            false
        }
    }

    fun applyWindowAttributes() {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                height = computeHeight()
                width = computeWidth()
                this@BaseDialogFragment.gravity?.let { this.gravity = it }
                this@BaseDialogFragment.alpha?.let { this.alpha = it }
                this@BaseDialogFragment.dimAmount?.let { this.dimAmount = it }
            }
        }
    }

    fun computeWidth(): Int {
        val ratio = widthRatio
        val fixWidth = fixedWidth
        return when {
            // Example: a 1080 px wide display with ratio 0.8 gives 864 px; toInt truncates any
            // fraction.
            widthMode == 1 && ratio != null -> (display.width * ratio).toInt()
            widthMode == 2 && fixWidth != null -> fixWidth
            else -> WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    fun computeHeight(): Int {
        val ratio = heightRatio
        val fixHeight = fixedHeight
        return when {
            // Same rules as computeWidth against the display height, e.g. 2400 px × 0.5 gives 1200
            // px.
            heightMode == 1 && ratio != null -> (display.height * ratio).toInt()
            heightMode == 2 && fixHeight != null -> fixHeight
            else -> WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    companion object
}
