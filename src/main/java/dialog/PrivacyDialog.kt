package dialog

import android.app.Dialog
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ad.config.UserUrls
import com.ahzy.common.module.web.WebPageFragment
import com.bririvik.ztht.R

/**
 * The first-start privacy agreement: links to the user agreement and the privacy policy, then
 * agree (runs [onAgree]) or decline (closes the screen, so the app does not start).
 */
class PrivacyDialog(private val activity: FragmentActivity, private val onAgree: () -> Unit) :
    Dialog(activity, R.style.mydialog) {

    init {
        setContentView(R.layout.dialog_clock_user)
        findViewById<TextView>(R.id.tvUser).apply {
            movementMethod = LinkMovementMethod.getInstance()
            append("欢迎使用！请您阅读并同意")
            append(buildClickableText(activity, "《用户协议》", UserUrls.getUserUrl(activity), null))
            append("和")
            append(buildClickableText(activity, "《隐私政策》", UserUrls.getPrivacyUrl(activity), null))
            append("，同意后开始使用。")
        }
        findViewById<View>(R.id.tvAgree).setOnClickListener {
            dismiss()
            onAgree()
        }
        findViewById<View>(R.id.tvRefresh).setOnClickListener {
            dismiss()
            activity.finish()
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    companion object {
        /** [text] as a link that opens [url] in the web page screen, titled with the text. */
        fun buildClickableText(activity: FragmentActivity, text: String, url: String, color: Int?): CharSequence =
            SpannableString(text).apply {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebPageFragment.start(activity, url, text.trim('《', '》'))
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = color ?: ds.linkColor
                        ds.isUnderlineText = false
                    }
                }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
    }
}
