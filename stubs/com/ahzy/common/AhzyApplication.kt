// Stand-in for the maker's common app library (closed): the base Application; its start-up step hands on the ad
// options that the maker's config server would answer, read from this stand-in's data file.
package com.ahzy.common

import android.app.Application
import app.ad.config.AdConfigCache
import com.ahzy.common.data.AhzyData

open class AhzyApplication : Application() {

    /** Loads the ad options into [AdConfigCache], then runs [block]. */
    fun j(block: () -> Unit) {
        AdConfigCache.setAdOptionInfo(AhzyData.adOption())
        block()
    }

    /** There is no background (hot-start) splash ad here, so pausing and resuming change nothing. */
    fun pauseSplashAd() {}

    fun resumeSplashAd() {}
}
