/*
 * Contract that supplies the app's id and version and uploads batches of statistics entities.
 */
package app.statistics.core

import app.stats.StatisticsEntity

interface StatisticsUploader {
    val appId: String
    suspend fun upload(entities: List<StatisticsEntity>): Boolean
    val versionCode: Int
}
