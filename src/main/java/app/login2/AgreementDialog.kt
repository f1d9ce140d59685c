/*
 * Shows a full-width, bottom-aligned agreement prompt that back presses and outside taps cannot
 * close, only its two buttons. show configures a BindingDialogFragment, and bindViews fills the
 * text with two clickable links and wires the buttons to the optional callbacks.
 */
package app.login2

import android.app.Dialog
import android.text.method.LinkMovementMethod
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import app.ad.config.UserUrls
import com.ahzy.common.R
import com.ahzy.common.databinding.DialogClockUserBinding
import dialog.PrivacyDialog
import ui.dialog.BindingDialogFragment

class AgreementDialog {

    fun show(
        context: FragmentActivity,
        onRefreshClick: (() -> Unit)? = null,
        onAgreeClick: (() -> Unit)? = null
    ) {
        val dialog = BindingDialogFragment<DialogClockUserBinding>().apply {
            setLayoutId(R.layout.dialog_clock_user)
            setBindingCallback { binding, dialog ->
                bindViews(binding, dialog, context, onRefreshClick, onAgreeClick)
            }
            setCanceledOnTouchOutside(false)
            // With both cancel paths off, the buttons wired in bindViews are the only way to close
            // the dialog.
            setCancelableFlag(false)
            setGravity(Gravity.BOTTOM)
            setBottomSheetStyle()
            setWidthRatio(1.0F)
            setAlpha(1.0f)
            setDimAmount(0.2f)
        }
        dialog.showFromActivity(context)
    }

    private fun bindViews(
        binding: DialogClockUserBinding,
        dialog: Dialog?,
        activity: FragmentActivity,
        onRefreshClick: (() -> Unit)?,
        onAgreeClick: (() -> Unit)?,
    ) {
        // Without LinkMovementMethod, the clickable spans appended below would not respond to
        // taps.
        binding.tvUser.movementMethod = LinkMovementMethod.getInstance()
        // Cleared first so that binding again does not append the text a second time.
        binding.tvUser.text = ""
        binding.tvUser.append("请阅读并同意")
        binding.tvUser.append(PrivacyDialog.buildClickableText(activity, "《用户协议》", UserUrls.getUserUrl(activity), null))
        binding.tvUser.append("和")
        binding.tvUser.append(PrivacyDialog.buildClickableText(activity, "《隐私政策》", UserUrls.getPrivacyUrl(activity), null))
        binding.tvRefresh.setOnClickListener {
            // Each button dismisses first and then calls its callback; a null callback just closes
            // the dialog.
            dialog?.dismiss()
            onRefreshClick?.invoke()
        }
        binding.tvAgree.setOnClickListener {
            dialog?.dismiss()
            onAgreeClick?.invoke()
        }
    }
}
