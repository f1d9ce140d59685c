/*
 * Payment counterpart of WXEntryActivity, with the same WeChat SDK naming and WeChatEntryHandler
 * hand-off.
 */
package com.bririvik.ztht.wxapi

import android.app.Activity
import android.os.Bundle

import com.ahzy.wechatloginpay.WeChatEntryHandler

class WXPayEntryActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WeChatEntryHandler.handle(this)
    }
}
