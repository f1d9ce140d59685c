/*
 * Settings for statistics collection: upload interval in milliseconds, batch and stored-entry
 * limits, crash and device-info flags, and the uploader, the only field without a default.
 */
package app.statistics.core

import androidx.annotation.IntRange

data class StatisticsConfig constructor(
    @IntRange(from = 1) val gapMillSeconds: Long = 1 * 60 * 1000, // 默认间隔1分钟
    @IntRange(from = 1, to = 200) val maxCountOfUpload: Int = 100,
    @IntRange(from = 1) val maxCountOfLive: Int = 1000,
    val isNeedCloseActivityWhenCrash: Boolean = true, // 默认开启crash之后关闭activity
    val isNeedDeviceInfo: Boolean = false, // 是否需要设备信息
    val statisticsHelper: StatisticsUploader,
)
