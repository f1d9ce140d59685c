package app.adrequest

import app.cache.AdCache
import app.params.AdParams

import java.util.ArrayList

class AdRequestState(
    allowCache: Boolean,
    allowPreload: Boolean,
) {
    val cache: AdCache = AdCache.getInstance()
    private val allowCache: Boolean = allowCache
    private val allowPreload: Boolean = allowPreload
    var loaded: Boolean = false
    val pendingItems: ArrayList<AdCache> = arrayListOf()

    /**
     * Either flag can widen the result: forcePreload turns on allowCache, and skipLoadSimulate
     * turns on allowLoadSimulate, even when the constructor values are false.
     */
    fun buildParams(skipLoadSimulate: Boolean, forcePreload: Boolean = false): AdParams =
        AdParams(
            allowCache = allowCache || forcePreload,
            allowLoadSimulate = allowPreload || skipLoadSimulate,
        )
}
