// Stand-in for the maker's WeChat sign-in/pay library (closed): handles the intent WeChat sends
// back to the app's entry activities. No sign-in or payment ever took place, so it reports none
// and closes the activity.
package com.ahzy.wechatloginpay

import android.app.Activity
import logging.AppLogger

object WeChatEntryHandler {
    fun handle(activity: Activity) {
        AppLogger.log("WeChat entry: ${activity.intent?.action}, no sign-in or payment")
        activity.finish()
    }
}
