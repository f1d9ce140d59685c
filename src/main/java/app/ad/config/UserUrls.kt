package app.ad.config

import android.content.Context
import com.bririvik.ztht.R

/**
 * The user agreement and privacy policy are pages the app ships (assets/web); the channel name is an
 * app setting (R.string.umeng_channel).
 */
object UserUrls {
    fun getUserUrl(context: Context?): String = "file:///android_asset/web/user_agreement.html"

    fun getPrivacyUrl(context: Context?): String = "file:///android_asset/web/privacy_policy.html"

    fun getUmengChannel(context: Context): String = context.getString(R.string.umeng_channel)
}
