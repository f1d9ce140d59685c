/*
 * A ListAdapter that inflates data-bound rows and adds one load-more footer row after the items
 * while the load-more state is anything but STATE_NONE. Subclasses supply the layout, variable
 * ids, listeners, extra bindings and retry handler through abstract getters, and onBindViewHolder
 * reads them again on every bind. setLoadMoreState updates the state and an observable bound into
 * the footer, then sends only the insert, remove or change notice for the footer. Each view holder
 * is the lifecycle owner of its binding and is marked STARTED after each bind.
 */
package app.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bririvik.ztht.BR
import app.base.util.Callback
import logging.AppLogger
import app.paging2.ItemDiffCallback
import com.bririvik.ztht.R
import com.ahzy.base.arch.list.loadmore.LoadMoreState
import com.ahzy.base.arch.list.loadmore.LoadMoreState.STATE_ERROR
import com.ahzy.base.arch.list.loadmore.LoadMoreState.STATE_NONE

abstract class BaseBindingAdapter<T : Any, V : ViewDataBinding> @JvmOverloads constructor(
    diffCallback: ItemDiffCallback<T>,
    itemVariableId: Int,
    clickVariableId: Int = 0,
    longClickVariableId: Int = 0,
    extraBindings: Map<Int, Any>? = null,
    clickListener: ItemClickListener<T>? = null,
    longClickListener: ItemLongClickListener<T>? = null,
    retryHandler: Callback? = null,
) : ListAdapter<T, BindingViewHolder<V>>(diffCallback) {
    private val clickListener: ItemClickListener<T>? = clickListener
    private val longClickListener: ItemLongClickListener<T>? = longClickListener
    private val retryHandler: Callback? = retryHandler
    private val extraBindings: Map<Int, Any>? = extraBindings

    /**
     * Current footer state; STATE_NONE hides the footer and removes its position from the count.
     */
    private var loadMoreState: LoadMoreState = STATE_NONE
    /**
     * One observable instance is bound into every footer and updated with set(), so a footer
     * already bound can follow state changes without being rebound.
     */
    private var loadMoreObservable = ObservableField(loadMoreState)

    init {
        // Logs each change notice the adapter sends; it does not alter any data.
        registerAdapterDataObserver(AdapterLogObserver())
    }

    // 通过视图上的位置标记找到对应条目并分发点击
    private val itemClickHandler: View.OnClickListener by lazy {
        View.OnClickListener { view ->
            val position = findPosition(view)
            val item = getItem(position)
            getClickListener()?.onItemClick(view, item, position)
        }
    }

    /**
     * Its onCurrentListChanged receives every list swap, after the ListAdapter's own handling.
     */
    abstract fun getDiffCallback(): ItemDiffCallback<T>
    abstract fun getExtraBindings(): Map<Int, Any>?
    abstract fun getClickVariableId(): Int
    /**
     * When this returns null at bind time, no click listener or click variable is set on the row.
     */
    abstract fun getClickListener(): ItemClickListener<T>?
    abstract fun getLongClickVariableId(): Int
    /**
     * When this returns null at bind time, no long-click listener or long-click variable is set on
     * the row.
     */
    abstract fun getLongClickListener(): ItemLongClickListener<T>?

    abstract fun getLayoutForType(viewType: Int): Int
    /**
     * A value of 0 means the item is not set as a binding variable.
     */
    abstract fun getItemVariableId(): Int
    /**
     * Called when the footer is clicked while the state is STATE_ERROR.
     */
    abstract fun getRetryHandler(): Callback?

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<V> {
        val inflater = LayoutInflater.from(parent.context)
        // The footer type always uses the shared load-more layout, so a subclass view type equal
        // to TYPE_FOOTER would also get that layout.
        val layoutId = when (viewType) {
            TYPE_FOOTER -> R.layout.base_load_more_layout
            else -> getLayoutForType(viewType)
        }
        val binding = DataBindingUtil.inflate<V>(inflater, layoutId, parent, false)
        val vh = BindingViewHolder(binding)
        // The binding observes through the holder's lifecycle, which only reaches STARTED when
        // markStarted runs after the first bind.
        binding.lifecycleOwner = vh
        return vh
    }

    override fun onViewRecycled(holder: BindingViewHolder<V>) {
        super.onViewRecycled(holder)
    }

    /**
     * Example: with 10 items and a state other than STATE_NONE, the count is 11 and the footer
     * sits at position 10.
     */
    override fun getItemCount(): Int {
        val extra = if (isLoadMoreVisible()) 1 else 0
        return super.getItemCount() + extra
    }

    override fun getItemViewType(position: Int): Int {
        // The footer takes only the last position, and only while it is visible; every other
        // position keeps the ListAdapter's view type.
        return if (isLoadMoreVisible() && position == itemCount - 1) {
            TYPE_FOOTER
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * Ids follow position, so an item's id changes when it moves within the list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * wasVisible is read before the state changes, so the notice matches the change in row count.
     * With 10 items, showing the footer makes itemCount 11 and inserts at 10. Hiding it makes
     * itemCount 10, so it removes position 10, the footer's old index. Setting the same state
     * again sends no notice.
     */
    open fun setLoadMoreState(state: LoadMoreState) {
        val old = loadMoreState
        val wasVisible = isLoadMoreVisible()
        loadMoreState = state
        loadMoreObservable.set(loadMoreState)
        val nowVisible = isLoadMoreVisible()

        if (wasVisible != nowVisible) {
            if (!wasVisible && nowVisible) {
                notifyItemInserted(itemCount - 1)
            } else if (wasVisible && !nowVisible) {
                notifyItemRemoved(itemCount)
            }
        } else if (nowVisible && old != loadMoreState) {
            // 状态变了但仍然可见：只更新脚部（避免整列表刷新）
            notifyItemChanged(itemCount - 1, loadMoreState)
        }
    }

    /**
     * Every state except STATE_NONE counts as active and shows the footer.
     */
    fun isActiveState(state: LoadMoreState): Boolean {
        return state != STATE_NONE
    }

    fun isLoadMoreVisible(): Boolean = isActiveState(loadMoreState)

    override fun onBindViewHolder(holder: BindingViewHolder<V>, position: Int) {
        val viewType = getItemViewType(position)
        val binding = holder.binding
        // Each row root is tagged with its bind position so that findPosition can resolve it from
        // any child view.
        holder.binding.root.setTag(R.id.item_data_tag, position)
        if (viewType == TYPE_FOOTER) {
            // Footer
            binding.setVariable(BR.loadMoreState, loadMoreObservable)
            // The retry listener is set only in the error state and removed in other states.
            if(loadMoreState == STATE_ERROR) {
                // A footer that is reused for another state has this listener cleared in the else
                // branch.
                binding.root.setOnClickListener{
                    getRetryHandler()?.onRetry()
                }
            } else {
                binding.root.setOnClickListener(null)
            }
        } else {
            // Normal item
            val item = getItem(position)
            // 绑定核心数据
            if (getItemVariableId() != 0) binding.setVariable(getItemVariableId(), item)
            // 设置点击事件
            if (getClickListener() != null) {
                // Each listener holds the item from this bind but reads holder.adapterPosition
                // when clicked, so the position passed is current at click time.
                binding.root.setOnClickListener { v ->
                    getClickListener()?.onItemClick(v, item, holder.adapterPosition)
                }
                if (getClickVariableId() > 0) {
                    binding.setVariable(getClickVariableId(), View.OnClickListener { v ->
                        getClickListener()?.onItemClick(v, item, holder.adapterPosition)
                    })
                }
            }
            // 设置长按事件
            if (getLongClickListener() != null) {
                // The long click is reported as not consumed if the getter returns null at click
                // time.
                binding.root.setOnLongClickListener { v ->
                    getLongClickListener()?.onItemLongClick(v, item, holder.adapterPosition) ?: false
                }
                if (getLongClickVariableId() > 0) {
                    binding.setVariable(getLongClickVariableId(), View.OnLongClickListener { v ->
                        getLongClickListener()?.onItemLongClick(v, item, holder.adapterPosition) ?: false
                    })
                }
            }

            // 绑定额外数据
            getExtraBindings()?.forEach { (id, value) ->
                binding.setVariable(id, value)
            }

            // 让子类可以在这里处理自己的控件绑定或监听
            onBindItem(binding, position, item)
        }
        // Runs the pending bindings now so the row shows its data before it is drawn, not on a
        // later frame.
        binding.executePendingBindings()
        // Moves the holder's lifecycle to STARTED so that lifecycle-aware bindings start
        // observing. Later calls leave it at STARTED.
        holder.markStarted()
    }

    open fun onBindItem(binding: V, position: Int, item: T) {}

    companion object {
        /**
         * View type reserved for the load-more footer.
         */
        private const val TYPE_FOOTER = 999
    }

    /**
     * Writes each notice and its arguments to AppLogger, after the base observer call.
     */
    internal class AdapterLogObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            AppLogger.AppLog.d("onChanged: ")
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            AppLogger.AppLog.d(
                "onItemRangeChanged() called with: positionStart = [" + positionStart + "], itemCount = [" + itemCount + "]")
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            AppLogger.AppLog.d(
                "onItemRangeInserted() called with: positionStart = [" + positionStart + "], itemCount = [" + itemCount + "]")
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            AppLogger.AppLog.d(
                "onItemRangeMoved() called with: fromPosition = [" + fromPosition + "], toPosition = [" + toPosition + "], itemCount = [" + itemCount + "]")
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            AppLogger.AppLog.d(
                "onItemRangeRemoved() called with: positionStart = [" + positionStart + "], itemCount = [" + itemCount + "]")
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            super.onItemRangeChanged(positionStart, itemCount, payload)
            AppLogger.AppLog.d(
                "onItemRangeChanged() called with: positionStart = [" + positionStart + "], itemCount = [" + itemCount + "], payload = [" + payload + "]")
        }
    }

    /**
     * Reads the position tag set in onBindViewHolder. When the tag is absent or negative, it
     * repeats the lookup on the parent, so a click on a nested view resolves to the row's position
     * from its last bind.
     */
    fun findPosition(v: View): Int {
        return v.getTag(R.id.item_data_tag)?.let {
            val pos = it as Int
            if(pos>=0) {
                pos
            }else{
                findPosition(v.parent as View)
            }
        } ?: findPosition(v.parent as View)
    }

    override fun onCurrentListChanged(
        previousList: MutableList<T>,
        currentList: MutableList<T>
    ) {
        super.onCurrentListChanged(previousList, currentList)
        // Passes the previous and new lists to the diff callback once ListAdapter has handled the
        // swap.
        getDiffCallback().onCurrentListChanged(previousList, currentList)
        AppLogger.AppLog.d("onCurrentListChanged called")
    }
}
