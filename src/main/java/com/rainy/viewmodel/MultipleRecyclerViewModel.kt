/*
 * Fans each item binding out to a list of bindable items after the base class's own onBind.
 */
package com.rainy.viewmodel

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.BindableItem

@Suppress("UNCHECKED_CAST")
abstract class MultipleRecyclerViewModel<T> : RecyclerAndroidViewModel<T>() {

    /**
     * Must be assigned before the first bind, or accessing this lateinit property throws.
     */
    lateinit var list: List<BindableItem<T>>

    override fun onBind(dataBinding: ViewDataBinding, position: Int, item: T, viewHolder: RecyclerView.ViewHolder) {
        super.onBind(dataBinding, position, item, viewHolder)
        list.forEach { bindableItem ->
            bindableItem.bind(dataBinding, position, item, viewHolder)
        }
    }
}
