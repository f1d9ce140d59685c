// Stand-in for the maker's common app library (closed): the latest-version answer of its update server.
package com.ahzy.common.data.bean

class UpdateInfo(
    val versionCode: Int = 0,
    val content: String? = null,
    val url: String? = null,
    val installPackageSwitch: Boolean = false,
    val forceStatus: Boolean = false,
    val lowerLimit: Int? = null,
    val upperLimit: Int? = null,
    val recommendStatus: Boolean = false,
    val remindCount: Int = 0,
    val tipsStatus: Boolean? = null,
)
