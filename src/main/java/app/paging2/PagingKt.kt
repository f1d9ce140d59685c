/*
 * Builds a DefaultBindingAdapter for a PagedFragment that uses one layout for every row and takes
 * its diff callback, click listener and retry action from that fragment.
 */
package app.paging2

import app.recycler.DefaultBindingAdapter

/**
 * Each call creates a new adapter, so a getAdapter that calls this directly returns a different
 * instance every time.
 */
fun <T : Any> PagedFragment<*,*, T>.createPagedList(
    itemVariableId: Int,
    layoutId: Int,
    clickVariableId: Int = 0,
    longClickVariableId: Int = 0,
    extraBindings: Map<Int, Any>? = null
): DefaultBindingAdapter<T> {
    return object : DefaultBindingAdapter<T>(
        diffCallback = diffCallback,
        itemVariableId = itemVariableId,
        clickVariableId = clickVariableId,
        longClickVariableId = longClickVariableId,
        extraBindings = extraBindings,
        clickListener = this@createPagedList,
        retryHandler = loadMoreAction
    ) {
        override fun getLayoutForType(viewType: Int): Int {
            // Every view type maps to the same layoutId.
            return layoutId
        }
    }
}
