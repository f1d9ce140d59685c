package app.paging2

import androidx.recyclerview.widget.DiffUtil

/**
 * A DiffUtil item callback that also hears when the adapter commits a new list.
 */
abstract class ItemDiffCallback<T> : DiffUtil.ItemCallback<T>() {
    open fun onCurrentListChanged(previousList: List<T>, currentList: List<T>) {}
}
