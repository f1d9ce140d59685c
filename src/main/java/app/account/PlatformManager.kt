/*
 * Gathers the app's account, analytics, update-prompt, payment-confirmation and ad helpers in one
 * singleton built around the Application resolved from ServiceLocator. A login runs from a
 * plugin's login callback to a server login through currentConfig.newApi(). The user is then saved
 * in UserPrefs, the token is set as the global Authorization header, and register and resume
 * events are reported before the caller's callback fires. The plugin fields are assigned from
 * outside, and every report helper does nothing while its plugin is null. updateInfo is shared by
 * checkAndShowUpdate and hasUpdateAvailable. splashJob holds the one pending splash-resume timer.
 */
package app.account

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ad.config.AdConfigCache
import app.ad.config.UserUrls
import app.auth.AnalyticsReporter
import app.auth.QqLoginClient
import app.auth.WxLoginClient
import app.statistics.core.StatisticsManager
import app.stats.StatisticsEntity
import app.update.UpdateDialog
import ads.interstitial.InterstitialLoader
import app.user.UserPrefs
import app.ui.state.PageStateProvider
import app.net.GlobalConfig
import logging.AppLogger
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import device.DeviceIdUtil
import ui.dialog.BindingDialogFragment
import com.ahzy.common.AhzyApplication
import com.ahzy.common.R
import com.ahzy.common.data.bean.GoodInfo
import com.ahzy.common.data.bean.LoginChannel
import com.ahzy.common.data.bean.LoginReq
import com.ahzy.common.data.bean.UpdateInfo
import com.ahzy.common.data.bean.User
import com.ahzy.common.databinding.AhzyDialogInterstitialAdBinding
import com.ahzy.common.module.web.WebPageFragment
import com.ahzy.common.net.AhzyApi
import com.ahzy.common.plugin.IGravityEnginePlugin
import com.ahzy.common.util.DesUtil
import com.ahzy.topon.TopOnGlobalCallBack
import com.anythink.core.api.ATAdInfo
import com.bumptech.glide.Glide
import com.umeng.analytics.MobclickAgent
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PlatformManager {
    // 应用商店广告统计插件
    @JvmField
    var storeAdPlugin: AnalyticsReporter? = null
    /**
     * Stays null until assigned from outside; while null, loginWithQq answers with code 10001,
     * isLoginChannelAvailable(QQ) is false and onActivityResult forwards nothing.
     */
    @JvmField
    var qqPlugin: QqLoginClient? = null
    /**
     * While null, loginWithWechat answers with code 10001 and isLoginChannelAvailable(WECHAT) is
     * false.
     */
    @JvmField
    var wechatPlugin: WxLoginClient? = null
    /**
     * All gravity reports go through safe calls, so with no plugin they are silent no-ops;
     * reportTopOnAd also returns before any mapping work.
     */
    @JvmField
    var gravityPlugin: IGravityEnginePlugin? = null
    /**
     * Cache filled by fetchUpdateInfo; once non-null it is never fetched again, while a failed
     * fetch leaves it null so the next check retries.
     */
    private var updateInfo: UpdateInfo? = null
    /**
     * Timer that calls resumeBackgroundSplashAd; each pauseBackgroundSplashAd cancels the previous
     * one before storing a new one.
     */
    @JvmField
    var splashJob: Job? = null

    private var config: StoreConfig = StoreConfig()

    val currentConfig: StoreConfig
        get() = config

    /**
     * The when has no else branch, so a new LoginChannel value will not compile until it is
     * handled here.
     */
    fun isLoginChannelAvailable(loginChannel: LoginChannel) = when (loginChannel) {
        LoginChannel.QQ -> qqPlugin != null
        LoginChannel.WECHAT -> wechatPlugin != null
    }

    // 获取用户信息
    suspend fun fetchUserIfLoggedIn(): User? {
        // Returns null without a network call when no user is stored or the stored token is null;
        // otherwise refreshUser runs and its exceptions reach the caller.
        val context = inject.ServiceLocator.lazyResolve(Application::class.java).value
        val loggedUser = UserPrefs.getUser(context)
        return if (loggedUser?.token == null) null else refreshUser(context)
    }

    suspend fun refreshUser(context: Context): User {
        // A null fetchUser result becomes an exception, so callers receive either a User or a
        // throw.
        val user = currentConfig.newApi().fetchUser() ?: throw Exception("no user manage proxy")
        // Puts the locally stored token on the refreshed user before saving, so saving does not
        // replace the stored token; with no stored user the token becomes null.
        user.token = loadUser(context)?.token
        UserPrefs.saveUser(context, user)
        return user
    }

    private suspend fun fetchUpdateInfo(application: Application, paramsProvider: AppInfo) {
        // Skips the request once a result is cached.
        if (updateInfo != null) return
        try {
            updateInfo =
                inject.ServiceLocator.lazyResolve(AhzyApi::class.java).value.getUpdateInfo(
                    paramsProvider.getPacketSha(),
                    application.umengChannel()
                )
        } catch (e: Exception) {
            // The failure is only logged; updateInfo stays null and both update checks then report
            // no update.
            AppLogger.log("isNeedTipUpdate, e: ${e.message}")
        }
    }

    // 注册广告统计插件
    fun registerStoreAdvertisingPlugin(iStoreAdvertisingPlugin: AnalyticsReporter) {
        val context = inject.ServiceLocator.lazyResolve(Application::class.java).value
        // Throws a Throwable, not an Exception, so a catch of Exception will not stop it; the
        // plugin is neither stored nor initialised in that case.
        if (!UserPrefs.isAgreed(context)) {// 这里必须先同意隐私协议
            throw Throwable("please register storeAdvertisingPlugin after privacy policy agreed")
        }
        storeAdPlugin = iStoreAdvertisingPlugin
        iStoreAdvertisingPlugin.init(context, "https://advertise.example")
    }

    // 用户登录
    fun loginWithWechat(callback: (success: Boolean, user: User?, errorCode: Int?, errorMsg: String?) -> Unit) {
        val app = inject.ServiceLocator.lazyResolve(Application::class.java).value
        // When wechatPlugin is null the safe call yields null and the trailing run block reports
        // code 10001; otherwise the callback receives a pair of token data and profile data.
        wechatPlugin?.login { success, info, errorCode, errorMsg ->
            val wxTokenBean = info?.first
            val wxUserInfoBean = info?.second
            // A plugin-side failure passes the plugin's own error code and message through and is
            // also logged as an "error" statistic.
            if (!success || wxTokenBean == null || wxUserInfoBean == null) {
                reportError("wechat_login", errorMsg)
                return@login callback(false, null, errorCode, errorMsg?.message)
            }
            // The server step runs in a coroutine on the main dispatcher, so the caller's callback
            // is always invoked on the main thread.
            MainScope().launch {
                try {
                    // A null login response, a failed request, or a ClassCastException when the
                    // Application is not an AppInfo all land in the catch below and yield code
                    // 10000.
                    val loginResp = currentConfig.newApi().login(
                        LoginReq(
                            accessToken = wxTokenBean.access_token,
                            channel = app.umengChannel(),
                            deviceId = DeviceIdUtil.getDeviceId(app),
                            openId = wxTokenBean.openid,
                            identity = DesUtil.desEncrypt(
                                (app as AppInfo).getPacketSha()
                            ),
                            loginType = "WECHAT",
                            unionId = wxTokenBean.unionid,
                            versionCode = app.getVersionCode(),
                            nickName = wxUserInfoBean.nickname ?: "",
                            headUrl = wxUserInfoBean.headimgurl ?: ""
                        )
                    ) ?: throw Exception("no user manage proxy")
                    // The token arrives beside the user, so it is copied onto the user before
                    // saving, which is what later lets refreshUser keep it.
                    val userInfo = loginResp.user
                    userInfo.token = loginResp.token
                    UserPrefs.saveUser(app, userInfo)
                    // Later requests carry this token through the shared headers; logout and
                    // clearUser set it back to null.
                    GlobalConfig.headers().put(
                        "Authorization",
                        userInfo.token
                    )
                    // consumeFirstLogin gives true at most once per stored flag, so REGISTER goes
                    // to the store plugin only on the first successful login.
                    if (UserPrefs.consumeFirstLogin(app)) {
                        reportRegister("WECHAT")
                    }
                    onAppResume()
                    callback(true, userInfo, null, null)
                } catch (e: Exception) {
                    AppLogger.log("login fail: ${e.message}")
                    reportError("wechat_login", e)
                    // Codes used here: 10000 for any failure after the plugin succeeded, 10001
                    // when no plugin is set, otherwise the plugin's own code.
                    callback(false, null, 10000, e.message)
                }
            }
        } ?: run {
            callback(false, null, 10001, "please register wechat plugin first!!!")
        }
    }

    // 用户登录
    fun loginWithQq(activity: Activity, callback: (success: Boolean, user: User?, errorCode: Int?, errorMsg: String?) -> Unit) {
        val app = inject.ServiceLocator.lazyResolve(Application::class.java).value
        // Same flow as loginWithWechat, but the plugin needs the Activity, and its results must be
        // routed back through onActivityResult.
        qqPlugin?.login(activity) { success, qqLoginInfoBean, errorCode, errorMsg ->
            if (!success || qqLoginInfoBean == null) {
                reportError("qq_login", errorMsg)
                return@login callback(false, null, errorCode, errorMsg?.message)
            }
            MainScope().launch {
                try {
                    // Differs from the other login request only in loginType "QQ", the
                    // figureurl_qq avatar and the extra appId field.
                    val loginResp = currentConfig.newApi().login(
                        LoginReq(
                            accessToken = qqLoginInfoBean.access_token,
                            channel = app.umengChannel(),
                            deviceId = DeviceIdUtil.getDeviceId(app),
                            openId = qqLoginInfoBean.openid,
                            identity = DesUtil.desEncrypt(
                                (app as AppInfo).getPacketSha()
                            ),
                            loginType = "QQ",
                            unionId = qqLoginInfoBean.unionid,
                            versionCode = app.getVersionCode(),
                            nickName = qqLoginInfoBean.nickname ?: "",
                            headUrl = qqLoginInfoBean.figureurl_qq ?: "",
                            appId = qqLoginInfoBean.appId
                        )
                    ) ?: throw Exception("no user manage proxy")
                    val userInfo = loginResp.user
                    userInfo.token = loginResp.token
                    UserPrefs.saveUser(app, userInfo)
                    GlobalConfig.headers().put(
                        "Authorization",
                        userInfo.token
                    )
                    // Same one-time REGISTER report, tagged with login_type "QQ".
                    if (UserPrefs.consumeFirstLogin(app)) {
                        reportRegister("QQ")
                    }
                    onAppResume()
                    callback(true, userInfo, null, null)
                } catch (e: Exception) {
                    AppLogger.log("login fail: ${e.message}")
                    reportError("qq_login", e)
                    callback(false, null, 10000, e.message)
                }
            }
        } ?: run {
            // Reached when qqPlugin is null.
            callback(false, null, 10001, "please register qq plugin first!!!")
        }
    }

    /**
     * Types without a gravity counterpart map to null, and reportTopOnAd then drops the event.
     */
    private fun toGravityAdType(adType: TopOnGlobalCallBack.AdType) = when (adType) {
        TopOnGlobalCallBack.AdType.SPLASH -> IGravityEnginePlugin.AdType.Splash
        TopOnGlobalCallBack.AdType.INTERSTITIAL -> IGravityEnginePlugin.AdType.Interstitial
        TopOnGlobalCallBack.AdType.REWARD -> IGravityEnginePlugin.AdType.Reward
        TopOnGlobalCallBack.AdType.BANNER -> IGravityEnginePlugin.AdType.Banner
        TopOnGlobalCallBack.AdType.NATIVE -> IGravityEnginePlugin.AdType.Native
        else -> null
    }

    /**
     * Firm ids not listed here give null, so events from those networks are not reported.
     */
    private fun toGravityAdPlatform(adPlatformCode: Int) = when (adPlatformCode) {
        // 8 广点通
        8 -> IGravityEnginePlugin.AdPlatform.Gdt
        // 15、46 穿山甲
        15, 46 -> IGravityEnginePlugin.AdPlatform.Csj
        // 22 百度联盟
        22 -> IGravityEnginePlugin.AdPlatform.Baidu
        // 28 快手联盟
        28 -> IGravityEnginePlugin.AdPlatform.Ks
        6 -> IGravityEnginePlugin.AdPlatform.Mint
        else -> null
    }

    // 上报广告事件
    fun sendGravityAdEvent(
        adPlacementId: String,
        adSourceId: String,
        adnType: IGravityEnginePlugin.AdPlatform,
        adType: IGravityEnginePlugin.AdType,
        adEvent: IGravityEnginePlugin.AdEvent,
        ecpm: Float?,
        playDuration: Int?,
        isAutoDelay: Boolean?,
    ) {
        // Every event is logged before forwarding, with isAutoDelay printed under the label
        // isPlayOver.
        AppLogger.log("gravityEngineTopOnAd, adPlacementId: $adPlacementId, adSourceId: $adSourceId, adnType: ${adnType.name}, adType: ${adType.name}, adEvent: ${adEvent.name}, ecpm:$ecpm, duration: ${playDuration}, isPlayOver: ${isAutoDelay}")
        // The source label is fixed to "topon"; like every report in this object, it is followed
        // by flush.
        gravityPlugin?.reportAdEvent(
            "topon",
            adPlacementId,
            adSourceId,
            adnType,
            adType,
            adEvent,
            ecpm,
            playDuration,
            isAutoDelay
        )
        gravityPlugin?.flush()
    }

    // 上报TopOn广告事件
    fun reportTopOnAd(
        info: ATAdInfo?,
        adType: TopOnGlobalCallBack.AdType,
        adEvent: IGravityEnginePlugin.AdEvent,
        playDuration: Int? = null,// 视频时长
        isAutoDelay: Boolean? = null,
    ) {
        // The guards run in order, and any miss drops the event silently: no plugin, no ad info,
        // unmapped network, then unmapped type. For example, firm id 15 with REWARD is sent as
        // Csj/Reward, while firm id 99 is dropped.
        if (gravityPlugin == null) return
        info ?: return
        val adPlatform = toGravityAdPlatform(info.networkFirmId) ?: return
        val adTypeGravity = toGravityAdType(adType) ?: return
        val adPlacementId = info.topOnPlacementId
        val adSourceId = info.adsourceId
        sendGravityAdEvent(adPlacementId, adSourceId, adPlatform, adTypeGravity, adEvent, info.ecpm.toFloat(), playDuration, isAutoDelay)
    }

    // 程序启动
    fun onAppLaunch() {
        // Reports a launch, then flushes.
        gravityPlugin?.reportLaunch()
        gravityPlugin?.flush()
    }

    fun onAppResume() {
        gravityPlugin?.reportResume()
        gravityPlugin?.flush()
    }

    // 登出
    fun onLogout() {
        gravityPlugin?.reportLogout()
        gravityPlugin?.flush()
    }

    // 充值
    fun reportPayment(price: Int, orderId: String, payReason: String, payMethod: String) {
        // price is an integer amount; payWithAlipay passes realPrice times 100, so 12.5 becomes
        // 1250.
        gravityPlugin?.reportPay(price, orderId, payReason, payMethod)
        gravityPlugin?.flush()
    }

    // 注销
    suspend fun logout() {
        // The server call comes first; if it throws, the stored user, the header and the gravity
        // logout report are all left untouched.
        currentConfig.newApi().logout()
        UserPrefs.clearUser(inject.ServiceLocator.lazyResolve(Application::class.java).value)
        GlobalConfig.headers().put("Authorization", null)
        onLogout()
    }

    /**
     * Returns true only when a dialog was shown.
     */
    suspend fun checkAndShowUpdate(activity: Activity, alwaysShowDialog: Boolean = false): Boolean {
        val app = inject.ServiceLocator.lazyResolve(Application::class.java).value
        fetchUpdateInfo(app, app as AppInfo)
        if (updateInfo == null) return false
        // The dialog must be built on the main thread, so the decision runs there too.
        return withContext(Dispatchers.Main) {
            val info = updateInfo!!
            val currentVersionCode = app.getVersionCode()
            // Branches are tried in order: not newer means false; alwaysShowDialog shows a
            // non-forced dialog whatever the flags; a forced update applies only inside
            // [lowerLimit, upperLimit], which default to 0 and Int.MAX_VALUE. For example, current
            // 5, remote 8, limits 3..6 forces the update, while current 7 falls through to the
            // recommend checks.
            when {
                info.versionCode <= currentVersionCode -> false
                alwaysShowDialog -> {
                    UpdateDialog(
                        context = activity,
                        content = info.content,
                        versionCode = info.versionCode,
                        forceUpdate = false,
                        checkUrl = info.installPackageSwitch,
                        apkUrl = info.url,
                    ).show()
                    // 弹窗
                    true
                }

                (info.forceStatus
                        && currentVersionCode >= (info.lowerLimit ?: 0)
                        && currentVersionCode <= (info.upperLimit ?: Int.MAX_VALUE)) -> {
                    UpdateDialog(
                        context = activity,
                        content = info.content,
                        versionCode = info.versionCode,
                        forceUpdate = true,
                        checkUrl = info.installPackageSwitch,
                        apkUrl = info.url,
                    ).show()
                    // 弹窗
                    true
                }
                // With recommendation off and no force match, nothing is shown.
                !info.recommendStatus -> false
                // UserPrefs decides, from remindCount, whether this optional prompt may appear
                // again.
                UserPrefs.shouldShowUpdateTip(
                    activity,
                    info.remindCount
                ) -> {
                    UpdateDialog(
                        context = activity,
                        content = info.content,
                        versionCode = info.versionCode,
                        forceUpdate = false,
                        checkUrl = info.installPackageSwitch,
                        apkUrl = info.url,
                    ).show()
                    // 弹窗
                    true
                }
                else -> false
            }
        }
    }

    suspend fun payWithAlipay(info: GoodInfo, orderId: Long): Boolean {
        // Steps in order: the order must have status NORMAL, a stored user and an outTradeNo; then
        // a 2000 ms wait, then server confirmation. Any missing piece returns false before
        // confirming.
        val api = inject.ServiceLocator.lazyResolve(AhzyApi::class.java).value
        // 查询订单
        val orderInfo = api.getAlipaySignStatus(orderId)
        // 订单正常
        if (orderInfo.status != "NORMAL") return false
        val context = inject.ServiceLocator.lazyResolve(Application::class.java).value
        // 检查用户数据
        val user = UserPrefs.getUser(context) ?: return false
        // 检查订单号
        val outTradeNo = orderInfo.outTradeNo ?: return false
        // 等待两秒
        delay(2000)
        // 完成支付
        val success = api.confirmAlipaySign(user.packetId.toString(), outTradeNo)
        // A false confirmation returns without reporting anything.
        if (!success) return false
        // After success, the store plugin gets API_PAY, gravity gets the payment, then the user is
        // reloaded; a throw from refreshUser reaches the caller after payment was confirmed.
        reportApiPay()
        reportPayment(
            (info.realPrice * 100).toInt(),
            orderId.toString(),
            payReason = "${info.id}",
            payMethod = "支付宝",
        )
        refreshUser(context)
        return true
    }

    /**
     * Local-only counterpart of logout: no server call and no gravity logout report.
     */
    fun clearUser(context: Context) {
        UserPrefs.clearUser(context)
        GlobalConfig.headers().put("Authorization", null)
    }

    suspend fun fetchVisibleGoods(appKey: String, channel: String): List<GoodInfo> {
        // Sorts by sort, then keeps only goods whose displaySwitch is true; a null switch counts
        // as hidden.
        return inject.ServiceLocator.lazyResolve(AhzyApi::class.java).value.getGoodList(appKey, channel).sortedBy { it.sort }
            .filter { it.displaySwitch ?: false }
    }

    /**
     * Same ordering and filtering, applied to the getGoodListAlt endpoint.
     */
    suspend fun fetchVisibleGoodsAlt(appKey: String, channel: String): List<GoodInfo> {
        return inject.ServiceLocator.lazyResolve(AhzyApi::class.java).value.getGoodListAlt(appKey, channel)
            .sortedBy { it.sort }
            .filter { it.displaySwitch ?: false }
    }

    fun loadUser(context: Context): User? {
        return UserPrefs.getUser(context)
    }

    /**
     * Channel string used in update checks and login requests.
     */
    fun Context.umengChannel(): String = UserUrls.getUmengChannel(this)

    /**
     * With a null error, JSONObject.put with a null value stores no key, so the remark is the
     * empty object "{}".
     */
    fun reportError(action: String, error: Throwable?) {
        addStatistics(
            "error",
            action,
            null,
            JSONObject().put("exception", error?.stackTraceToString())
        )
    }

    /**
     * Fire-and-forget on GlobalScope, so callers never wait. name, action and obj are cut to 50
     * characters each, while extra is stored in full as JSON text.
     */
    fun addStatistics(name: String, action: String? = null, obj: String? = null, extra: JSONObject? = null) {
        GlobalScope.launch {
            AppLogger.log("addStatistics, action: $action")
            StatisticsManager.addStatistics(StatisticsEntity().also {
                it.name = name.take(50)
                it.message = action?.take(50)
                it.description = obj?.take(50)
                it.remark = extra?.toString()
            })
        }
    }

    /**
     * Only qqPlugin receives activity results.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        qqPlugin?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Takes one of two paths. If the interactive option is on and an image URL exists, the image
     * ad is shown and the method returns, so the placement interstitial is skipped. Otherwise a
     * non-empty placementId loads a regular interstitial.
     */
    fun initInteractiveAdInterstitial(
        activity: FragmentActivity,
        pageStateProvider: PageStateProvider,
        placementId: String?,
    ) {
        try {
            if (AdConfigCache.isOptionEnabled("interactive_ad_interstitial") && AdConfigCache.getAdSourceUrl("interactive_ad_interstitial_image").isNullOrEmpty().not()) {
                val imageUrl = AdConfigCache.getAdSourceUrl("interactive_ad_interstitial_image")
                // The dialog appears only after the bitmap is ready; a failed load shows nothing.
                // onResourceReady runs later, outside the surrounding try.
                Glide.with(activity).asBitmap().load(imageUrl).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val dialog = BindingDialogFragment<AhzyDialogInterstitialAdBinding>().apply {
                            setLayoutId(R.layout.ahzy_dialog_interstitial_ad)
                            // With cancel and outside-touch disabled, the dialog closes only
                            // through the back or jump click handlers.
                            setCancelableFlag(false)
                            setCanceledOnTouchOutside(false)
                            setGravity(Gravity.CENTER)
                            setWindowAnimations(R.style.bottom_menu_animation)
                            setBindingCallback { binding, dialog ->
                                binding.url = imageUrl
                                binding.onClickBack = View.OnClickListener {
                                    dialog?.dismiss()
                                }
                                // The show event is logged when the binding is set up. A null
                                // target URL is passed on as an empty string to WebPageFragment.
                                val params = mapOf("url" to AdConfigCache.getAdSourceUrl("interactive_ad_interstitial_url"))
                                MobclickAgent.onEvent(activity, "interactive_ad_interstitial_show", params)
                                binding.onClickJump = View.OnClickListener {
                                    MobclickAgent.onEvent(activity, "interactive_ad_interstitial_click", params)
                                    WebPageFragment.start(activity, params["url"] ?: "")
                                    dialog?.dismiss()
                                }
                            }
                        }
                        dialog.showFromActivity(activity)
                    }
                })
                return
            }
            if (!placementId.isNullOrEmpty()) {
                InterstitialLoader(activity, pageStateProvider = pageStateProvider).loadAd(placementId)
            }
        } catch (e: Exception) {
            AppLogger.log("initInteractiveAdInterstitial error: ${e.message}")
        }
    }

    /**
     * Events sent before registerStoreAdvertisingPlugin succeeds are dropped, since storeAdPlugin
     * is still null.
     */
    suspend fun sendEvent(event: String, map: Map<String, Any>? = null) {
        storeAdPlugin?.track(event, map)
    }

    suspend fun reportAdUp() {
        sendEvent("AD_UP")
    }

    // 应用激活
    suspend fun reportActivation() {
        sendEvent("ACTIVATION")
    }

    // API支付
    private suspend fun reportApiPay() {
        sendEvent("API_PAY")
    }

    // 注册
    private suspend fun reportRegister(loginType: String) {
        sendEvent("REGISTER", mapOf("login_type" to loginType))
    }

    /**
     * True only when a newer version exists and tipsStatus is true; with no cached info the
     * version counts as 0, so the result is false.
     */
    suspend fun hasUpdateAvailable(): Boolean {
        val app = inject.ServiceLocator.lazyResolve(Application::class.java).value
        fetchUpdateInfo(app, app as AppInfo)
        return (updateInfo?.versionCode
            ?: 0) > app.getVersionCode() && updateInfo?.tipsStatus == true
    }

    /**
     * Each call restarts the 30-second window: the previous timer is cancelled, splash is paused,
     * and a new resume is scheduled. The cast throws if the Application is not an AhzyApplication.
     */
    fun pauseBackgroundSplashAd() {
        AppLogger.log("pauseBgSplashAd")
        splashJob?.cancel()
        val context = inject.ServiceLocator.lazyResolve(Application::class.java).value
        (context as AhzyApplication).pauseSplashAd()
        splashJob = GlobalScope.launch {
            delay(30000)  // 延迟30秒后恢复开屏
            resumeBackgroundSplashAd()
        }
    }

    /**
     * Does not cancel splashJob, so a pending timer still calls this again when it fires.
     */
    fun resumeBackgroundSplashAd() {
        AppLogger.log("resumeBgSplashAd")
        val context = inject.ServiceLocator.lazyResolve(Application::class.java).value
        (context as AhzyApplication).resumeSplashAd()
    }
}
