// Stand-in for the maker's common app library (closed): a feedback message for its server.
package com.ahzy.common.data.bean

class Feedback(
    val appKey: String,
    val channel: String,
    val content: String,
    val deviceId: String,
    val versionCode: Int,
    val contact: String?,
)
