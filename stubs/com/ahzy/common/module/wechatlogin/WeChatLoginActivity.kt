// Stand-in for the maker's common app library (closed): WeChat sign-in. There is no sign-in
// service here, so starting it only says so.
package com.ahzy.common.module.wechatlogin

import android.content.Context
import android.widget.Toast

object WeChatLoginActivity {
    fun start(context: Context) {
        Toast.makeText(context, "暂不支持登录", Toast.LENGTH_SHORT).show()
    }
}
