/*
 * Loads a list page by page through the subclass's fetch(), which comes from PageSource, and
 * exposes the results as LiveData. loadData wraps fetch() in a request from execute() and attaches
 * handlers for its lifecycle. The start handler sets isLoading and posts a page state. The success
 * handler dispatches on the LoadType to replace, append, refresh or prepend. Each of those mutates
 * items, posts the list, updates isEnd and pageIndex, and posts a page state. The finish handler
 * clears isLoading, so canLoadMore reflects both the load in progress and whether the end was
 * reached.
 */
package app.paging2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.page.BaseViewModel2
import app.base.page.PageState2
import app.loader.CoroutineRequest
import com.ahzy.base.arch.LoadType
import com.ahzy.base.arch.PageStateType
import logging.AppLogger

abstract class BasePagingViewModel<T>(application: Application) : BaseViewModel2(application),PageSource<T> {

    //分页信息
    private var startIndex = 0
    /**
     * Counts pages held: +1 after each non-empty FETCH or MORE, -1 after a non-empty PRE, set to 1
     * by a non-empty REFRESH and to 0 by initialFetch; e.g. initialFetch then two successful
     * loadMore calls gives 3.
     */
    private var pageIndex = 0
    private var savedPageIndex = 0

    /**
     * 正在加载的flag
     */
    open var isLoading = false
        set(value) {
            field = value
        }

    /**
     * 分页后是否到底了
     */
    private var isEnd = false

    // 所有条目，可能是多种 item类型
    val items = mutableListOf<T>()
    /**
     * postItems assigns the items list itself, not a copy, so observers see later mutations of
     * items through the posted value.
     */
    val itemsLiveData = MutableLiveData<List<T>>()
    val stateLiveData = MutableLiveData(false)


    /**
     * 判断数据是空的
     * @param list 数据
     */
    fun isListEmpty(list: List<T>?) = list.isNullOrEmpty()

    /**
     * 是否还可以自动加载更多
     */
    open fun canLoadMore(): Boolean {
        // Reads both flags under a lock on this instance; false while a load runs or after an
        // empty FETCH, MORE or PRE has set isEnd.
        return synchronized(this) { !isEnd && !isLoading }
    }

    /**
     * 加载数据，会自动分发各类事件，包含生命周期和异常
     */
    open fun loadData(loadType: LoadType): CoroutineRequest<List<T>?> {
        // isLoading is set before onLoadStart runs, and it is cleared only in the finish handler,
        // after success or error.
        return execute { fetch() }
            .setOnStart {
                synchronized(this) { isLoading = true }
                onLoadStart(loadType)
            }.setOnSuccess { data -> onLoadSuccess(data, loadType) }
            .setOnError { e -> onLoadFail(e, loadType) }
            .setOnFinish { synchronized(this) { isLoading = false } }
    }

    override fun onRetry() {
        // A retry restarts from scratch as a FETCH, resetting every page counter.
        initialFetch()
    }

    /**
     * 列表刷新
     */
    open fun refresh() {
        // pageIndex is left alone here; refreshItems sets it to 1 only when data arrives, so an
        // empty refresh keeps the old count.
        startIndex = 0
        savedPageIndex = 0
        loadData(LoadType.REFRESH)
    }

    /**
     * 初始化获取数据
     */
    open fun initialFetch() {
        startIndex = 0
        savedPageIndex = 0
        pageIndex = 0
        loadData(LoadType.FETCH)
    }

    /**
     * 刷新视图
     */
    fun postItems() {
        // Setting LiveData.value must happen on the main thread.
        itemsLiveData.value = items
    }

    /**
     * 是否达到结尾
     */
    fun setEnd(end: Boolean) {
        isEnd = end
    }

    /**
     * 上拉加载更多
     */
    open fun loadMore() {
        // startIndex becomes the offset of the next item, e.g. 20 when 20 items are held; both
        // values are only logged by onLoadStart.
        savedPageIndex = pageIndex
        startIndex = items.size
        loadData(LoadType.MORE)
    }

    /**
     * 加载前一页数据
     */
    open fun loadPrevious() {
        savedPageIndex = pageIndex
        startIndex = items.size
        loadData(LoadType.PRE)
    }

    /**
     * 处理错误事件
     */
    open fun onLoadFail(throwable: Throwable?, loadType: LoadType) {
        AppLogger.d(String.format("onLoadFail:@%s loadType %s fail %s", this.hashCode(), loadType, throwable!!.message))
        pageStateLiveData.value = PageState2(PageStateType.ERROR, throwable = throwable).setLoadType(loadType)
    }

    /**
     * 处理开始事件
     */
    fun onLoadStart(loadType: LoadType) {
        AppLogger.d("onLoadStart:${this.hashCode()} loadType $loadType savedPageIndex $savedPageIndex startIndex $startIndex")
        // REFRESH is the only type that posts NORMAL at start; every other type posts LOADING
        // tagged with its load type.
        when (loadType) {
            LoadType.FETCH-> {
                pageStateLiveData.value = PageState2(PageStateType.LOADING).setLoadType(loadType)
            }
            LoadType.MORE-> {
                pageStateLiveData.value = PageState2(PageStateType.LOADING).setLoadType(loadType)
            }
            LoadType.REFRESH-> {
                pageStateLiveData.value = PageState2(PageStateType.NORMAL).setLoadType(loadType)
            }
            LoadType.PRE-> {
                pageStateLiveData.value = PageState2(PageStateType.LOADING).setLoadType(loadType)
            }
        }

    }

    /**
     * 处理成功事件
     */
    open fun onLoadSuccess(data: List<T>?, loadType: LoadType) {
        AppLogger.d(String.format("onLoadSuccess:@%s loadType %s datasize %s", this.hashCode(), loadType, data!!.size))
        val isEmpty = isListEmpty(data)
        when (loadType) {
            LoadType.FETCH -> {
                replaceItems(data, isEmpty)
            }
            LoadType.MORE -> {
                appendItems(data, isEmpty)
            }
            LoadType.REFRESH -> {
                refreshItems(data, isEmpty)
            }
            LoadType.PRE -> {
                prependItems(data, isEmpty)
            }
        }
    }

    /**
     * 替换数据
     */
    open fun replaceItems(items: List<T>, isEmpty: Boolean) {
        // An empty first load clears and posts the list, then sets isEnd so canLoadMore stops
        // further paging, and finally posts EMPTY.
        if (isEmpty) {
            //无数据
            this.items.clear()
            postItems()
            setEnd(true)
            pageStateLiveData.value = PageState2(PageStateType.EMPTY).setLoadType(LoadType.FETCH)
        } else {
            setEnd(false)
            this.items.clear()
            insertData(items)
            postItems()
            //页数
            pageIndex++
            pageStateLiveData.value = PageState2(PageStateType.NORMAL).setLoadType(LoadType.FETCH)
        }
    }

    /**
     * 追加数据
     */
    open fun appendItems(items: List<T>, isEmpty: Boolean) {
        // An empty MORE keeps the existing items but marks the end.
        if (isEmpty) {
            //无数据
            setEnd(true)
            pageStateLiveData.value = PageState2(PageStateType.EMPTY).setLoadType(LoadType.MORE)
        } else {
            setEnd(false)
            insertData(items)
            //页数
            pageIndex++
            postItems()
            pageStateLiveData.value = PageState2(PageStateType.NORMAL).setLoadType(LoadType.MORE)
        }
    }

    /**
     * 往前加数据
     */
    open fun prependItems(items: List<T>, isEmpty: Boolean) {
        if (isEmpty) {
            //无数据
            setEnd(true)
            pageStateLiveData.value = PageState2(PageStateType.EMPTY).setLoadType(LoadType.PRE)
        } else {
            setEnd(false)
            // A non-empty PRE lowers pageIndex, and it posts the page state before the list.
            insertData(items, true)
            //页数
            pageIndex--
            pageStateLiveData.value = PageState2(PageStateType.NORMAL).setLoadType(LoadType.PRE)
            postItems()
        }
    }


    /**
     * 刷新数据
     */
    open fun refreshItems(items: List<T>, isEmpty: Boolean) {
        // Unlike FETCH, an empty REFRESH leaves isEnd false, so canLoadMore can still allow
        // loading more.
        if (isEmpty) {
            //无数据
            this.items.clear()
            postItems()
            setEnd(false)
            pageStateLiveData.value = PageState2(PageStateType.EMPTY).setLoadType(LoadType.REFRESH)
        } else {
            this.items.clear()
            insertData(items)
            setEnd(false)
            postItems()
            //页数
            pageIndex = 1
            pageStateLiveData.value = PageState2(PageStateType.NORMAL).setLoadType(LoadType.REFRESH)
        }

    }


    /**
     * 添加item
     */
    open fun insertData(items: List<T>, atFront: Boolean = false) {
        // addAll at index 0 keeps the batch in order: [3,4] before [5,6] gives [3,4,5,6].
        if (atFront) {
            this.items.addAll(0, items)
        } else {
            this.items.addAll(items)
        }
    }

    fun onDataChanged(previousList: List<T>, currentList: List<T>) {
    }
}
