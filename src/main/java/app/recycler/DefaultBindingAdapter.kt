/*
 * Implements every configuration getter of BaseBindingAdapter except getLayoutForType by returning
 * its constructor values unchanged, and passes the same values to the base constructor. A subclass
 * only needs to map view types to layouts. The null and zero defaults mean no click variables,
 * listeners, extra bindings or retry handler.
 */
package app.recycler

import androidx.databinding.ViewDataBinding
import app.base.util.Callback
import app.paging2.ItemDiffCallback

abstract class DefaultBindingAdapter<T : Any>(
    private val diffCallback: ItemDiffCallback<T>,
    private val itemVariableId: Int,
    private val clickVariableId: Int = 0,
    private val longClickVariableId: Int = 0,
    private val extraBindings: Map<Int, Any>? = null,
    private val clickListener: ItemClickListener<T>? = null,
    private val longClickListener: ItemLongClickListener<T>? = null,
    private val retryHandler: Callback? = null,
) : BaseBindingAdapter<T, ViewDataBinding>(diffCallback,itemVariableId, clickVariableId, longClickVariableId, extraBindings, clickListener, longClickListener,retryHandler) {

    override fun getDiffCallback(): ItemDiffCallback<T> = diffCallback

    override fun getExtraBindings(): Map<Int, Any>? = extraBindings

    override fun getClickVariableId(): Int = clickVariableId

    override fun getClickListener(): ItemClickListener<T>? = clickListener

    override fun getLongClickVariableId(): Int = longClickVariableId

    override fun getLongClickListener(): ItemLongClickListener<T>? = longClickListener

    /**
     * Returns 0 when no item variable is to be bound, and onBindViewHolder skips it then.
     */
    override fun getItemVariableId(): Int = itemVariableId

    override fun getRetryHandler(): Callback? = retryHandler
}
