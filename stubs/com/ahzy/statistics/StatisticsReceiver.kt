// Stand-in for the maker's statistics collection server (closed, cannot be had): it takes each uploaded batch,
// keeps it in memory and reports success.
package com.ahzy.statistics

import app.statistics.core.StatisticsUploader
import app.stats.StatisticsEntity
import java.util.Collections

class StatisticsReceiver(override val appId: String, override val versionCode: Int) : StatisticsUploader {

    /** Every entity received so far, in arrival order. */
    val received: MutableList<StatisticsEntity> = Collections.synchronizedList(mutableListOf())

    override suspend fun upload(entities: List<StatisticsEntity>): Boolean = received.addAll(entities).let { true }
}
