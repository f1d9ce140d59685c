/*
 * Activity base that ties a view model's page state to a StateView. During setupContentView it
 * passes the intent extras to the view model, builds the normal content, creates the StateView and
 * starts observing the page-state LiveData. After that, onCreate registers the event bus when the
 * view model asks for it. Each observed state is dispatched: null is ignored, ERROR goes to
 * onErrorState, and any other state is shown on the StateView.
 */
package app.base.page

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.ahzy.base.arch.PageStateType
import logging.AppLogger
import stateview.StateView

abstract class VmActivity<VB : ViewBinding, VM : BaseViewModel2> : BaseActivity<VB>() {
    abstract val viewModel: VM

    /**
     * The default retry click forwards to viewModel.onRetry; the state-view config takes this
     * listener.
     */
    open val retryListener: View.OnClickListener
        get() = View.OnClickListener { view: View -> onRetryClick(view) }

    fun onRetryClick(view: View?) {
        viewModel.onRetry()
    }

    /**
     * lateinit: set in setupContentView, so calling getStateView before onCreate throws.
     */
    private lateinit var mStateView: StateView
    fun getStateView(): StateView {
        return mStateView
    }

    fun setStateView(value: StateView) {
        mStateView = value
    }

    open fun createStateViewConfig() =
        StateView.Config(this, null, false, retryListener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // super.onCreate has already run setupContentView, so registration comes after the
        // observer is attached.
        if (viewModel.shouldRegisterEventBus()) {
            viewModel.registerEventBus()
        }
    }

    override fun setupContentView() {
        // Arguments go to the view model once the activity is created (a saved-state view model
        // cannot be made earlier) and before the state is observed.
        viewModel.onArgumentsReceived(intent.extras)
        super.setupContentView()

        setStateView(createStateViewConfig().build())
        // With this activity as owner, LiveData delivers only while the activity is started and
        // drops the observer on destroy.
        viewModel.pageStateLiveData
            .observe(this) { pageState: PageState2? ->
                onPageStateChanged(pageState)
            }
    }

    open fun dispatchPageState(pageState: PageState2?) {
        AppLogger.log("dispatchPageState() called with: pageState = [$pageState]")

        pageState ?: return

        if (pageState.pageStateType == PageStateType.ERROR) {
            onErrorState(pageState)
            return
        }

        getStateView().showPageState(pageState)
    }

    open fun onErrorState(pageState: PageState2) {
        // 错误页面，自动恢复到 无状态
        viewModel.setStateNormal()
    }

    protected fun onPageStateChanged(pageState: PageState2?) {
        dispatchPageState(pageState)
    }
}
