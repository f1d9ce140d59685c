/*
 * Supplies a base bottom-sheet dialog fragment whose look and behaviour are set through setters
 * before it is shown, then applied at fixed lifecycle points. Setters only store values, and the
 * lifecycle hooks apply them. onCreate caches the default display. onViewCreated wires the
 * back-key listener, elevation and the cancel flags. onStart writes width, alpha and dim into the
 * window attributes, so the display must already be cached when it runs. Callers open the sheet
 * through showIn, which does nothing while the dialog is already visible.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Display
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.FloatRange
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.R
import ext.setViewElevation
import logging.AppLogger

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    // 私有变量
    private var widthFraction: Float? = null
    /**
     * Cached in onCreate and read by computeWidth for fraction widths; because it is lateinit,
     * reading it before onCreate throws.
     */
    private lateinit var mDisplay: Display
    /**
     * In computeWidth, 1 selects widthFraction and 2 selects fixedWidth; any other value,
     * including null, gives WRAP_CONTENT.
     */
    private var widthMode: Int? = null
    private var fixedWidth: Int? = null
    /**
     * These settings stay null until their setters run, and a null value leaves the matching
     * dialog or window setting at its default.
     */
    private var cancelable: Boolean? = null
    private var canceledOnTouchOutside: Boolean? = null
    private var elevation: Float? = null
    private var tag: String? = null
    private var dimAmount: Float? = null
    private var alpha: Float? = null

    // 回调函数
    private var viewCreatedCallback: ((View, Dialog?) -> Unit)? = null
    private var destroyCallback: (() -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null
    private var configurationChangedCallback: ((newConfig: Configuration) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 绑定返回键监听
        bindKeyListener()
        // 设置elevation
        elevation?.let { view.setViewElevation(it) }
        viewCreatedCallback?.invoke(view, dialog)
        // 设置是否可以被取消、点击外部关闭
        cancelable?.let { dialog?.setCancelable(it) }
        canceledOnTouchOutside?.let { dialog?.setCanceledOnTouchOutside(it) }
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are set here rather than in onViewCreated, and only here, so a setter
        // called after this point takes effect only at the next start.
        applyWindowAttributes()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val windowManager = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mDisplay = windowManager.defaultDisplay
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyCallback?.invoke()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configurationChangedCallback?.invoke(newConfig)
    }

    /**
     * 监听返回键
     */
    private fun onKeyBack(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-up half of a back press fires the callback, so one press calls it once.
        // Returning false lets the dialog still handle back itself.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // 返回键抬起时执行回调
            cancelCallback?.invoke()
        }
        // 不消费事件，传递给其他监听器
        return false
    }

    private fun bindKeyListener() {
        dialog?.setOnKeyListener { dialogInterface, keyCode, event -> onKeyBack(dialogInterface, keyCode, event) }
    }

    /**
     * 计算宽度
     */
    private fun computeWidth(): Int {
        val widthFraction = widthFraction
        val fixedWidth = fixedWidth
        val widthMode = widthMode
        return when {
            // Example: a display 1080 pixels wide with fraction 0.9 gives 972. Mode 1 without a
            // fraction falls through to WRAP_CONTENT.
            widthMode == 1 && widthFraction != null -> (mDisplay.width * widthFraction).toInt()
            widthMode == 2 && fixedWidth != null -> fixedWidth
            else -> ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * 应用窗口属性
     *
     */
    private fun applyWindowAttributes() {
        // Does nothing when the dialog or its window is null. It clears the background of the
        // Material sheet container so the inflated layout's own background is what shows.
        dialog?.window?.let { window ->
            // 底部背景透明
            window.findViewById<View>(R.id.design_bottom_sheet).background = ColorDrawable(Color.TRANSPARENT)
            val attributes = window.attributes
            // 窗口宽度
            attributes.width = computeWidth()
            // 透明度
            alpha?.let { attributes.alpha = it }
            // 背景昏暗度
            dimAmount?.let { attributes.dimAmount = it }
            // Assigning the attributes object back is what pushes the changed values to the
            // window.
            window.attributes = attributes
        }
    }

    /**
     * 设置窗口透明度，值从0.0到1.0之间，0表示完全透明，1表示完全不透明
     */
    fun setAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        this.alpha = alpha
    }

    /**
     * 设置背景黑暗度，值从0.0到1.0之间，0表示无黑暗效果，1表示完全黑暗
     */
    fun setDimAmount(@FloatRange(from = 0.0, to = 1.0) dimAmount: Float) {
        this.dimAmount = dimAmount
    }

    fun setElevation(elevation: Float) {
        this.elevation = elevation
    }

    /**
     * 设置是否可以被取消，比如点击返回键可以取消
     */
    fun setDialogCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    /**
     * 设置点击空白是否可以取消
     */
    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        this.canceledOnTouchOutside = canceledOnTouchOutside
    }

    fun setDialogTag(tag: String) {
        this.tag = tag
    }

    /**
     * 根据屏幕宽度比例设置宽度
     */
    fun setWidthFraction(@FloatRange(from = 0.0, to = 1.0) widthFraction: Float) {
        this.widthFraction = widthFraction
        // Setting the mode here makes computeWidth use the fraction.
        widthMode = 1
    }

    /**
     * 显示弹窗
     */
    open fun showIn(context: Fragment) {
        // Returns early while the dialog is visible, so a repeated call does not start a second
        // show.
        if (dialog?.isShowing == true) {
            return
        }
        // Shows on the given fragment's child fragment manager under the stored tag; any exception
        // is logged and swallowed instead of crashing.
        runCatching { show(context.childFragmentManager, tag) }
            .onFailure {
                AppLogger.log("show dialog failed:$it")
            }
    }

    companion object {

    }
}
