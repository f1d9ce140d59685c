package com.bririvik.ztht

import com.ahzy.common.data.AhzyData
import com.google.gson.JsonObject
import org.robolectric.shadows.ShadowLooper

/** Test-only: edits, for one block, what the server stand-in answers from its data file (restored after). */
object ServerData {
    private val data: JsonObject
        get() = (AhzyData::class.java.getDeclaredField("data\$delegate").apply { isAccessible = true }
            .get(null) as Lazy<*>).value as JsonObject

    fun <T> edit(change: (JsonObject) -> Unit, block: () -> T): T {
        val saved = data.deepCopy()
        change(data)
        try {
            return block()
        } finally {
            data.keySet().toList().forEach { data.remove(it) }
            saved.entrySet().forEach { data.add(it.key, it.value) }
        }
    }

    /** Switches the ad option [name] on for non-VIP users. */
    fun optionOn(data: JsonObject, name: String) = data["adOption"].asJsonObject["adOpList"].asJsonArray
        .map { it.asJsonObject }.first { it["operation"].asString == name }.addProperty("onlineStatus", "1")

    /** Idles the main looper until [done] (work on the IO dispatcher finishes meanwhile). */
    @JvmStatic
    fun waitFor(done: () -> Boolean) {
        repeat(300) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
