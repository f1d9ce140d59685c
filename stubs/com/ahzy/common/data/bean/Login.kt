// Stand-in for the maker's common app library (closed): sign-in beans.
package com.ahzy.common.data.bean

enum class LoginChannel { QQ, WECHAT }

class LoginReq(
    val accessToken: String?,
    val channel: String,
    val deviceId: String,
    val openId: String?,
    val identity: String,
    val loginType: String,
    val unionId: String?,
    val versionCode: Int,
    val nickName: String,
    val headUrl: String,
    val appId: String? = null,
)

class LoginResp<T>(val user: T, val token: String?)

class QqLoginInfoBean(
    val access_token: String?,
    val openid: String?,
    val unionid: String?,
    val nickname: String?,
    val figureurl_qq: String?,
    val appId: String?,
)

class WxTokenBean(val access_token: String?, val openid: String?, val unionid: String?)

class WxUserInfoBean(val nickname: String?, val headimgurl: String?)

enum class StoreType { HCJ }
