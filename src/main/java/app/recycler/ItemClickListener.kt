/*
 * Receives the clicked row's view, its bound item and its adapter position.
 */
package app.recycler

import android.view.View

fun interface ItemClickListener<T : Any> {
    fun onItemClick(view: View, item: T, position: Int)
}
