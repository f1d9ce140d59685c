/*
 * A base fragment that ties a BaseViewModel2 to a StateView. createView observes the view model's
 * page-state LiveData for the view's lifetime and sends each state to handlePageState. There,
 * ERROR goes to showErrorState and every other type goes to stateView. onActivityCreated passes
 * the arguments to the view model and builds stateView before calling super. onViewReady registers
 * EventBus when the view model asks for it.
 */
package app.base.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import stateview.StateView
import com.ahzy.base.arch.PageStateType
import logging.AppLogger

abstract class BaseVmFragment<VB : ViewBinding, VM : BaseViewModel2> : BaseFragment<VB>() {

    /**
     * Assigned in onActivityCreated; it must exist before any non-error state reaches
     * handlePageState.
     */
    lateinit var stateView: StateView

    abstract val viewModel: VM

    open fun createRetryListener(): View.OnClickListener {
        return View.OnClickListener { viewModel.onRetry() }
    }

    open fun createStateViewBuilder(): StateView.Config {
        return StateView.Config(
            this,
            retryClickListener = createRetryListener()
        )
    }

    /**
     * By default an error is not shown; the page is reset to NORMAL. Override to display it.
     */
    open fun showErrorState(pageState: PageState2) {
        viewModel.setStateNormal()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return super.createView(inflater, container).apply {
            // Using viewLifecycleOwner removes the observer when the view is destroyed.
            viewModel.pageStateLiveData.observe(viewLifecycleOwner) { pageState ->
                handlePageState(pageState)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        viewModel.onArgumentsReceived(arguments)
        stateView = createStateViewBuilder().build()

        if (activity is BaseActivity<*>) {
            (activity as BaseActivity<*>).setFinishWithoutAnim(
                arguments?.getBoolean("finish_without_anim", false) ?: false
            )
        }

        super.onActivityCreated(savedInstanceState)
    }

    @CallSuper
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        if (viewModel.shouldRegisterEventBus()){
            viewModel.registerEventBus()
        }
    }


    open fun handlePageState(pageState: PageState2?) {
        AppLogger.log("$pageState")
        // A null state is only logged.
        if (pageState!=null){
            when (pageState.pageStateType) {
                PageStateType.ERROR -> {
                    showErrorState(pageState)
                }
                else->stateView.showPageState(pageState)
            }
        }
    }

}
