package com.rainy.viewmodel

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.rainy.base.BaseViewModel

/**
 * Base class implementation for item adapter.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
abstract class RecyclerAndroidViewModel<T> : BaseViewModel() {

    /**
     * Each lambda forwards to an overridable hook, so a subclass override is what runs when one is
     * invoked.
     */
    init {
        // These are created on construction but no reference to them is kept.
        val liveData = MutableLiveData<Any?>()
        // Both comparison hooks are abstract, so every subclass must supply identity and content
        // checks.
        val itemsTheSame = { oldItem: T, newItem: T -> areItemsTheSame(oldItem, newItem) }
        val contentsTheSame = { oldItem: T, newItem: T -> areContentsTheSame(oldItem, newItem) }
        // Inserted and removed hooks default to Unit, so subclasses override only the events they
        // need.
        val inserted = { position: Int, item: T -> onItemInserted(position, item) }
        val removed = { position: Int, item: T -> onItemRemoved(position, item) }
        // Calls onBind, which is open; MultipleRecyclerViewModel overrides it to fan out to its
        // items.
        val bind = { dataBinding: ViewDataBinding, position: Int, item: T, viewHolder: RecyclerView.ViewHolder ->
            onBind(dataBinding, position, item, viewHolder)
        }
        // Changed receives a Bundle payload plus old and new items; the default ignores all three.
        val changed = { payload: Bundle, oldItem: T, newItem: T -> onItemChanged(payload, oldItem, newItem) }
        // Payload variant of bind; its default does nothing, so partial updates are dropped unless
        // overridden.
        val bindWithBundle = { dataBinding: ViewDataBinding, payload: Bundle, position: Int, item: T,
                               viewHolder: RecyclerView.ViewHolder ->
            onBindWithBundle(dataBinding, payload, position, item, viewHolder)
        }
    }

    /**
     * Optional check when any data changes
     */
    open fun onItemChanged(payload: Bundle, oldItem: T, newItem: T) = Unit

    /**
     * Reacts to item inserted in the list
     */
    open fun onItemInserted(position: Int, item: T) = Unit

    /**
     * Reacts to item removed from the list
     */
    open fun onItemRemoved(position: Int, item: T) = Unit

    /**
     * Checks if two items are the same
     */
    abstract fun areItemsTheSame(oldItem: T, newItem: T) : Boolean

    /**
     * Checks if two items have the same content
     */
    abstract fun areContentsTheSame(oldItem: T, newItem: T) : Boolean

    /**
     * Reacts when binding happens
     */
    open fun onBind(dataBinding: ViewDataBinding, position: Int, item: T, viewHolder: RecyclerView.ViewHolder) = Unit

    /**
     * Reacts when binding happens with a payload
     */
    open fun onBindWithBundle(
            dataBinding: ViewDataBinding,
            payload: Bundle,
            position: Int,
            item: T,
            viewHolder: RecyclerView.ViewHolder) = Unit
}
