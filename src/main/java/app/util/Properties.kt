/*
 * Stores values by string key in a map, by default a thread-safe ConcurrentHashMap.
 */
package app.util

import java.util.concurrent.ConcurrentHashMap

data class Properties(val data: MutableMap<String, Any> = ConcurrentHashMap()) {

    fun <T> put(key: String, value: T) {
        data.put(key, value as Any)
    }
}
