/*
 * Factory functions that build a binding dialog or a binding bottom-sheet fragment with preset
 * defaults, then run the caller's block on it.
 */
package ui.dialog

import androidx.databinding.ViewDataBinding
import app.dialog.BindingBottomSheetFragment

fun <T : ViewDataBinding> newBindingDialog(
    block: BindingDialogFragment<T>.() -> Unit,
): BindingDialogFragment<T> {
    return BindingDialogFragment<T>().apply {
        setRadius(10f)
        setAlpha(1f)
        setDimAmount(0.2f)
        setWidthRatio(0.8f)
        setCancelableFlag(true)
        setCanceledOnTouchOutside(true)
        setTag(System.currentTimeMillis().toString())
        // The block runs last, so anything it sets overrides these defaults; the tag is the
        // creation time in milliseconds.
        this.block()
    }
}

fun <T : ViewDataBinding> newDialog(
    block: BindingBottomSheetFragment<T>.() -> Unit,
): BindingBottomSheetFragment<T> {
    return BindingBottomSheetFragment<T>().apply {
        setElevation(10f)
        setAlpha(1f)
        setDimAmount(0.2f)
        setWidthFraction(1f)
        setDialogCancelable(true)
        setCanceledOnTouchOutside(true)
        setDialogTag(System.currentTimeMillis().toString())
        this.block()
    }
}
