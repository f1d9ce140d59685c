// Stand-in for the maker's common app library (closed): the ad-option answer of its config server.
package com.ahzy.common.data.bean

class AdOptionInfo(
    val appStatus: String? = null,
    val adOpList: List<AdOp>? = null,
    val adExtraVos: List<AdExtraVo>? = null,
) {
    /** One ad switch: "1" means on, per app state (store review, VIP member, online). */
    class AdOp(
        val operation: String = "",
        val auditStatus: String? = null,
        val memberStatus: String? = null,
        val onlineStatus: String? = null,
        val numValue: Int? = null,
    )

    class AdExtraVo(val adSource: String? = null, val adUrl: String? = null)
}
