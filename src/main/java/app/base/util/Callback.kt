package app.base.util

/**
 * Retry hook of a list's load-more footer.
 */
fun interface Callback {
    fun onRetry()
}
