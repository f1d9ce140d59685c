package app.statistics.core

import android.util.Log

/** Logs this text as an error under the statistics tag. */
internal fun String.loge() {
    Log.e("StatisticsManager", this)
}
