package ui.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Item contract for adapters: subclasses fill a data-binding view with item T at position, using
 * its holder.
 */
abstract class BindableItem<T> : BaseItem<T>() {

    abstract fun bind(binding: ViewDataBinding, position: Int, item: T, holder: RecyclerView.ViewHolder)

    companion object {

    }
}
