/*
 * Holds positional parameters; get casts the value at an index unchecked and throws
 * NoParameterFoundException when the index is past the end.
 */
package app.koin

import org.koin.core.error.NoParameterFoundException

class KoinParams(
    vararg val values: Any?
) {
    fun <T> getFirst(): T = get<T>(0)

    @Suppress("UNCHECKED_CAST")
    fun <T> get(index: Int): T {
        if (values.size <= index) {
            throw NoParameterFoundException("Can't get parameter value #$index from $this")
        }
        return values[index] as T
    }

    companion object Defaults
}
