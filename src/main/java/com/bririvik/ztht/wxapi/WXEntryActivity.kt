/*
 * Follows the WeChat SDK's wxapi callback convention, and onCreate hands this activity to
 * WeChatEntryHandler.
 */
package com.bririvik.ztht.wxapi

import android.app.Activity
import android.os.Bundle

import com.ahzy.wechatloginpay.WeChatEntryHandler

class WXEntryActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WeChatEntryHandler.handle(this)
    }
}
