/*
 * A base Android ViewModel that is also a main-thread coroutine scope and holds a lazily created
 * LiveData of page states. execute and executeWithPageState both default to this scope and
 * Dispatchers.IO, and both pass each new CoroutineRequest to onCoroutineStarted before returning
 * it. executeWithPageState also hands a page-state LiveData to the request. setStateLoading and
 * setStateNormal post LOADING or NORMAL states, moving to the main thread first when needed.
 * onCleared cancels the scope and unregisters from EventBus.
 */
package app.base.page

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.annotation.CallSuper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.loader.CoroutineRequest
import com.ahzy.base.arch.PageStateType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

open class BaseViewModel2(application: Application) : AndroidViewModel(application), CoroutineScope by MainScope() {

    companion object {
        /**
         * equal to setValue(...), but need call in MainThread
         */
        private fun setLoadingState(vm: BaseViewModel2, msg: String?) {
            // A fresh PageState2 is built on every call, so observers always receive a new object;
            // callers must already be on the main thread.
            vm.pageStateLiveData.value = PageState2(PageStateType.LOADING).setMsg(msg)
        }

        /**
         * equal to setValue(...), but need call in MainThread
         */
        private fun setNormalState(vm: BaseViewModel2) {
            vm.pageStateLiveData.value = PageState2(PageStateType.NORMAL)
        }
    }

    /**
     * Returning true makes BaseVmFragment call registerEventBus from onViewReady.
     */
    open fun shouldRegisterEventBus():Boolean{
        return false
    }

    /*** arguments is arguments in Fragment */
    open fun onArgumentsReceived(args: Bundle?) {
        /** Nothing to do */
    }

    /**
     * Called by the fragment's default retry click listener.
     */
    open fun onRetry() {
        /** Nothing to do */
    }

    fun <T> execute(
        scope: CoroutineScope = this,
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> T
    ): CoroutineRequest<T> {
        // The request is handed to onCoroutineStarted before it is returned, so the hook sees it
        // first.
        return CoroutineRequest.create(scope, context, block = { block() }).also { onCoroutineStarted(it) }
    }

    /**
     * Empty by default; override it to track or configure every request these methods create.
     */
    open fun <T> onCoroutineStarted(coroutine: CoroutineRequest<T>) {

    }

    fun <T> executeWithPageState(
        scope: CoroutineScope = this,
        context: CoroutineContext = Dispatchers.IO,
        pageState: MutableLiveData<PageState2> = pageStateLiveData,
        block: suspend CoroutineScope.() -> T
    ): CoroutineRequest<T> {
        // By default the view model's own pageStateLiveData is passed as data, which is the
        // LiveData that BaseVmFragment observes.
        return CoroutineRequest.create(scope, context, data = pageState, block = { block() })
            .also { onCoroutineStarted(it) }
    }


    fun registerEventBus() {
        // With this check, a second call while already registered does nothing instead of
        // registering again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }



    open fun setStateLoading(msg: String? = null) {
        // setValue needs the main thread, so calls from other threads go through a MainScope
        // launch instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setLoadingState(this, msg)
        } else {
            MainScope().launch {
                setLoadingState(
                    this@BaseViewModel2,
                    msg
                )
            }
        }
    }

    @CallSuper
    override fun onCleared() {
        super.onCleared()
        // Cancels the delegated MainScope, which stops requests that used the default scope.
        cancel()
        EventBus.getDefault().unregister(this)
    }

    open fun setStateNormal() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setNormalState(this)
        } else {
            MainScope().launch { setNormalState(this@BaseViewModel2) }
        }
    }


    /**
     * Created on first access, usually when the fragment observes it in createView.
     */
    val pageStateLiveData: MutableLiveData<PageState2> by lazy {
        MutableLiveData<PageState2>()
    }


    private val appProvider: BaseApplication by lazy {
        getApplication<BaseApplication>()
    }

    fun getApp(): Application = getApplication()

}
