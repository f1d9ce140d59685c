package app.util

/**
 * Holds an optional close callback that receives a value of type T.
 */
data class Callbacks<T>(
    val onClose: ((T) -> Unit)? = null,
)
