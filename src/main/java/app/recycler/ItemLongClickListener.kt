/*
 * Returning true marks the long click as consumed by the row.
 */
package app.recycler

import android.view.View

fun interface ItemLongClickListener<T : Any> {
    fun onItemLongClick(view: View, item: T, position: Int): Boolean
}
