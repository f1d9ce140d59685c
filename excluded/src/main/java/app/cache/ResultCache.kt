/*
 * Keeps query results in a thread-safe map keyed by any object.
 */
package app.cache

import app.core.ServiceHub
import java.util.concurrent.ConcurrentHashMap

class ResultCache(serviceHub: ServiceHub) {

    private val queryResult = ConcurrentHashMap<Any, Any>()


}
