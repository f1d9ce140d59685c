package request

import java.lang.reflect.Type

/**
 * Runs a request for a url through fetch, handing a cached value to onCache and the fresh one to
 * onSuccess.
 */
interface RequestMeta {
    suspend fun <T> load(url: String, type: Type, fetch: suspend () -> T, onCache: suspend (T) -> Unit, onSuccess: suspend (T) -> Unit)
}
