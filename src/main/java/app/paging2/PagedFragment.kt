/*
 * Shows a view model's paged items in a RecyclerView, with swipe refresh and paging that starts
 * when scrolling stops at either end. onViewReady wires the views and a scroll listener that asks
 * the view model for the next or previous page. It also adds observers that pass each new item
 * list through submitItems into the adapter's diffing. handlePageState routes each page state by
 * its load type: first loads go to the base page, loads of more items set the adapter's footer
 * state, refreshes stop the spinner, and previous-page loads rebind the top row. Footer and row
 * updates reach the attached list only if getAdapter returns the same adapter that onViewReady
 * installed.
 */
package app.paging2

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.base.page.BaseVmFragment
import app.base.page.PageState2
import app.base.util.Callback
import app.recycler.DefaultBindingAdapter
import app.recycler.ItemClickListener
import app.recycler.ItemLongClickListener
import com.bririvik.ztht.R
import com.ahzy.base.arch.LoadType
import com.ahzy.base.arch.PageStateType
import com.ahzy.base.arch.list.loadmore.LoadMoreState
import com.ahzy.base.arch.list.loadmore.LoadMoreType

/**
 * 适用于 RecyclerView + ViewModel 分页列表页面基类，提供通用的列表加载、刷新、分页状态处理逻辑。
 *
 * @param VB ViewBinding类型，显示UI用
 * @param VM 分页列表的 ViewModel 类型
 * @param T 列表中 ITEM 的数据类型
 */
abstract class PagedFragment<VB : ViewBinding, VM : BasePagingViewModel<T>, T : Any> : BaseVmFragment<VB, VM>(),
    ItemClickListener<T>, ItemLongClickListener<T>{

    /**
     * Holds the layout manager state captured just before a submit when shouldRestoreScroll is
     * true, and is reapplied once that list is committed. When restoring is off it keeps whatever
     * value it last held.
     */
    var savedLayoutState: Parcelable? = null

    // 提交列表时是否保存并恢复滚动位置
    open fun shouldRestoreScroll(): Boolean = false

    /**
     * 加载更多的回调，首次使用时创建
     */
    open val loadMoreAction: Callback by lazy {
        // createPagedList passes this as the adapter's retryHandler, so a retry from the adapter
        // asks the view model for the next page. It is built on first read and reused after that.
        Callback {
            viewModel.loadMore()
        }
    }


    /**
     * With MORE the bottom edge is checked when scrolling stops, and with PRE the top edge; any
     * other value turns off scroll-triggered loading.
     */
    open fun getLoadMoreType(): LoadMoreType = LoadMoreType.MORE

    /**
     * createPagedList hands this to the adapter, so besides diffing it reports every committed
     * list change back to the view model.
     */
    open val diffCallback: ItemDiffCallback<T> = object : ItemDiffCallback<T>() {

        override fun onCurrentListChanged(
            previousList: List<T>,
            currentList: List<T>
        ) {
            super.onCurrentListChanged(previousList, currentList)
            // This runs after the parent's handling, so the view model receives the same previous
            // and current lists the adapter has just committed.
            viewModel.onDataChanged(previousList, currentList)
        }
        // KeyedItem pairs match by key, so an edited item with the same key is updated in place
        // rather than removed and reinserted. Mixed or unkeyed pairs fall back to plain equality.
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return if (oldItem is KeyedItem && newItem is KeyedItem) {
                oldItem.key == newItem.key
            } else {
                oldItem == newItem
            }
        }

        // Keyed items have the same contents when they are equal, so one whose key is unchanged
        // but whose fields changed is rebound. Unkeyed items always report changed contents and
        // are rebound on every submit.
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return if (oldItem is KeyedItem && newItem is KeyedItem) {
                oldItem == newItem
            } else {
                false
            }
        }
    }

    open fun isRefreshEnabled(): Boolean = true

    /**
     * 提供适配器
     */
    abstract fun getAdapter(): DefaultBindingAdapter<T>

    /**
     * 设置布局管理器，默认线性
     */
    open fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext())
    }

    /**
     * 设置分页触发加载的阈值
     */
    open fun getLoadMoreThreshold(): Int = 0

    /**
     * This is assigned in onViewReady, so submitItems and the scroll code must not run before the
     * view is ready.
     */
    lateinit var mRecyclerView: RecyclerView

    // 页面中 ID 为 refreshLayoutView 的 SwipeRefreshLayout，可能不存在
    var refreshLayout: SwipeRefreshLayout? = null

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        // Each subclass layout must contain a RecyclerView with the id recyclerView.
        mRecyclerView = mViewBinding.root.findViewById(R.id.recyclerView)

        // 刷新
        refreshLayout = mViewBinding.root.findViewById(R.id.refresh_layout_view)

        // The scroll listener below pages only when this manager is a LinearLayoutManager, which
        // also covers GridLayoutManager.
        mRecyclerView.layoutManager = getLayoutManager()
        mRecyclerView.adapter = getAdapter()

        // 在RecyclerView的添加滚动监听器
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

            }


            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val loadMoreType = getLoadMoreType()

                // The check runs only when scrolling settles, not on every scroll frame.
                // canLoadMore lets the view model decide whether another page may be requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && viewModel.canLoadMore()) {
                    val layoutManager = recyclerView.layoutManager

                    if (layoutManager is LinearLayoutManager) {
                        when (loadMoreType) {
                            LoadMoreType.MORE -> {
                                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                                val totalItemCount = recyclerView.adapter?.itemCount!!
                                // With 20 items and a threshold of 0, a request starts once
                                // position 19 is visible; with a threshold of 3, it starts once
                                // position 16 is visible (20 - 1 - 3).
                                if (lastVisiblePosition >= totalItemCount - 1 - getLoadMoreThreshold()) {
                                    requestNextPage()
                                }
                            }

                            LoadMoreType.PRE -> {
                                // Only a visible position 0 asks for the previous page; stopping
                                // with position 1 at the top does nothing.
                                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                                    requestPreviousPage()
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }
        })


        // If the layout has no refresh_layout_view, this whole block is skipped and
        // pull-to-refresh does not exist.
        refreshLayout?.apply {
            isEnabled = isRefreshEnabled() // 根据条件启用或禁用SwipeRefreshLayout
            if (isEnabled) {
                setOnRefreshListener {
                    // 正在加载时不再发起刷新
                    if (viewModel.isLoading) {
                        // A pull during a load starts no new request, so the spinner is cleared
                        // here at once.
                        isRefreshing = false
                    } else {
                        viewModel.refresh()
                    }
                }
            }
        }

        // 订阅数据变化
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { submitItems(it.toMutableList()) }
        // Each non-null value turns the spinner on or off; null values are ignored.
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            // 控制 refreshLayout 的刷新状态
            it?.let { refreshing -> refreshLayout?.isRefreshing = refreshing }
        }
    }

    /**
     * A null state is ignored. Load types other than FETCH, MORE, REFRESH and PRE, and page state
     * types outside the four handled here, change nothing.
     */
    override fun handlePageState(pageState: PageState2?) {
        pageState ?: return

        when (pageState.pageStateType) {
            PageStateType.LOADING -> {
                when (pageState.getLoadType()) {
                    LoadType.FETCH -> {
                        // LOADING：FETCH => 全页状态交由父类处理
                        super.handlePageState(pageState)
                    }

                    LoadType.MORE -> {
                        // LOADING：MORE => 上拉，底部显示加载中状态
                        getAdapter().setLoadMoreState(LoadMoreState.STATE_LOADING)
                    }

                    LoadType.REFRESH -> {
                        // LOADING：REFRESH => 关闭下拉刷新动画
                        refreshLayout?.setRefreshing(false)
                    }

                    LoadType.PRE -> notifyPageStateChanged(pageState)
                    else -> {}
                }
            }

            PageStateType.ERROR -> {
                when (pageState.getLoadType()) {
                    LoadType.FETCH -> {
                        // ERROR：FETCH => 全页状态交由父类处理
                        super.handlePageState(pageState)
                    }

                    LoadType.MORE -> {
                        // ERROR：MORE => 上拉，底部显示加载失败状态
                        getAdapter().setLoadMoreState(LoadMoreState.STATE_ERROR)
                    }

                    LoadType.REFRESH -> {
                        // ERROR：REFRESH => 下拉刷新失败，关闭刷新动画
                        refreshLayout?.setRefreshing(false)
                    }

                    LoadType.PRE -> notifyPageStateChanged(pageState)
                    else -> {}
                }
            }

            PageStateType.EMPTY -> {
                when (pageState.getLoadType()) {
                    LoadType.FETCH -> {
                        // EMPTY：FETCH => 全页状态交由父类处理
                        super.handlePageState(pageState)
                    }

                    LoadType.MORE -> {
                        // EMPTY：MORE => 上拉，底部显示没有更多数据
                        getAdapter().setLoadMoreState(LoadMoreState.STATE_END)
                    }

                    LoadType.REFRESH -> {
                        // EMPTY：REFRESH => 下拉 刷新，交由父类处理并关闭刷新动画
                        super.handlePageState(pageState)
                        // The base page first shows its empty state for the refreshed list, then
                        // the spinner is stopped.
                        refreshLayout?.setRefreshing(false)
                    }

                    LoadType.PRE -> notifyPageStateChanged(pageState)
                    else -> {}
                }
            }

            PageStateType.NORMAL -> {
                when (pageState.getLoadType()) {
                    LoadType.FETCH -> {
                        // NORMAL：FETCH => 全页状态交由父类处理
                        super.handlePageState(pageState)
                    }

                    LoadType.MORE -> {
                        // NORMAL：MORE => 上拉，加载完成
                        super.handlePageState(pageState)
                        // The base page handles the normal state first, then the footer is marked
                        // finished.
                        getAdapter().setLoadMoreState(LoadMoreState.STATE_FINISHED)
                    }

                    LoadType.REFRESH -> {
                        // NORMAL：REFRESH => 下拉 刷新，隐藏刷新动画，正常显示列表
                        super.handlePageState(pageState)
                        refreshLayout?.setRefreshing(false)
                        // Resetting the footer after a good refresh clears any end or error footer
                        // left from the pages that were replaced.
                        getAdapter().setLoadMoreState(LoadMoreState.STATE_NONE)
                    }

                    LoadType.PRE -> notifyPageStateChanged(pageState)
                    else -> {}
                }
            }

            else -> {}
        }

    }
    /**
     * For previous-page loads, ERROR, EMPTY and NORMAL each rebind only the item at position 0;
     * LOADING and any other type change nothing here.
     */
    fun notifyPageStateChanged(pageState: PageState2) {
        when (pageState.pageStateType) {
            PageStateType.ERROR -> {
                // 刷新位置 0 的条目
                getAdapter().notifyItemChanged(0)
            }

            PageStateType.EMPTY -> {
                getAdapter().notifyItemChanged(0)
            }

            PageStateType.NORMAL -> {
                getAdapter().notifyItemChanged(0)
            }

            else -> {}
        }
    }

    override fun showErrorState(pageState: PageState2) {
        // Errors are drawn on stateView with the full page state passed along.
        stateView.showPageState(pageState)
    }

    fun submitItems(items: MutableList<T>?) {
        if (shouldRestoreScroll()){
            // 保存当前滚动位置
            val layoutManager = mRecyclerView.layoutManager
            // The position is captured before submitting because the diff may insert or move rows
            // above the current viewport.
            savedLayoutState = layoutManager?.onSaveInstanceState()

            // 列表提交完成后恢复滚动位置
            getAdapter().submitList(items) {
                // This callback runs after the new list is committed, so the saved state is
                // applied to the updated rows.
                savedLayoutState?.let {
                    mRecyclerView.layoutManager?.onRestoreInstanceState(it)
                }
            }

        }else{
            // 提交列表
            getAdapter().submitList(items)
        }
    }

    // 请求下一页
    private fun requestNextPage() {
        viewModel.loadMore()
    }

    // 请求上一页
    private fun requestPreviousPage() {
        viewModel.loadPrevious()
    }

    override fun onItemLongClick(view: View, item: T, position: Int): Boolean {
        // Long clicks are not consumed by default; a subclass returns true to consume them.
        return false
    }
}
