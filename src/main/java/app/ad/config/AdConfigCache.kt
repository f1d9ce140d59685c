/*
 * Keeps the last ad option info in one process-wide field and answers lookups by matching
 * operation or ad source. Until setAdOptionInfo supplies data, every lookup yields false or null.
 */
package app.ad.config

import app.user.UserPrefs
import android.app.Application
import com.ahzy.common.data.bean.AdOptionInfo

/**
 * 广告配置缓存与开关判定。
 */
object AdConfigCache {
    @JvmField
    var adOptionInfo: AdOptionInfo? = null

    /**
     * 根据当前配置和用户状态判断某个广告能力是否开启。
     */
    fun isOptionEnabled(operation: String): Boolean {
        val info = adOptionInfo ?: return false
        // The first entry with a matching operation wins, so later duplicates are ignored.
        val option = info.adOpList?.find { it.operation == operation } ?: return false
        // While the app status is AUDITING, only the audit flag decides, whatever the user's
        // membership.
        if (adOptionInfo?.appStatus == "AUDITING") {
            return option.auditStatus == "1"
        }
        // A stored user with mStatus true counts as a member, while a missing user counts as a
        // non-member.
        val isVip = UserPrefs.getUser(inject.ServiceLocator.lazyResolve(Application::class.java).value)?.mStatus == true
        return if (isVip) {
            option.memberStatus == "1"
        } else {
            option.onlineStatus == "1"
        }
    }

    /**
     * 读取某个广告动作对应的数值配置。
     */
    fun getOptionNumValue(operation: String): Int? {
        return adOptionInfo?.adOpList?.find { it.operation == operation }?.numValue
    }

    fun setAdOptionInfo(info: AdOptionInfo?) {
        adOptionInfo = info
    }

    fun getAdSourceUrl(key: String): String? {
        return adOptionInfo?.adExtraVos?.find { it.adSource == key }?.adUrl
    }

}
