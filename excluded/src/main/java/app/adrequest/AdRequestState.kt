package app.adrequest

import app.cache.AdCache
import app.params.AdParams

import java.util.ArrayList

class AdRequestState(
    allowCache: Boolean,
    allowLoadSimulate: Boolean,
) {
    val cache: AdCache = AdCache.getInstance()
    private val allowCache: Boolean = allowCache
    private val allowLoadSimulate: Boolean = allowLoadSimulate
    var loaded: Boolean = false
    val pendingItems: ArrayList<AdCache> = arrayListOf()

    /**
     * Either flag can widen the result: forceCache turns on allowCache, and forceLoadSimulate
     * turns on allowLoadSimulate, even when the constructor values are false.
     */
    fun buildParams(forceLoadSimulate: Boolean, forceCache: Boolean = false): AdParams =
        AdParams(
            allowCache = allowCache || forceCache,
            allowLoadSimulate = allowLoadSimulate || forceLoadSimulate,
        )
}
