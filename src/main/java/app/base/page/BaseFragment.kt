/*
 * Base fragment that inflates its view binding in onCreateView, wraps the root under a QMUI top
 * bar when a container is given, and passes the ready view to onViewReady. Back handling for the
 * top-bar button and for an optional dispatcher callback runs through handleBackPress. There
 * onBackIntercepted may consume the event before ExitHelper.finish is called. The fragment serves
 * as a main-dispatcher coroutine scope whose job is created on first use and cancelled in
 * onDestroy.
 */
package app.base.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.bririvik.ztht.R
import com.qmuiteam.qmui.widget.QMUITopBar
import app.util2.ExitHelper
import app.util2.inflateViewBindingWithContainer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import logging.AppLogger

abstract class BaseFragment<VB : ViewBinding> : Fragment(), CoroutineScope {
    /**
     * JobProvider makes a fresh Job the first time getJob runs; after that the lazy returns that
     * same job for the fragment's lifetime, across view recreations.
     */
    private val jobLazy = lazy(JobProvider)
    fun getJob(): Job {
        return jobLazy.value
    }

    /**
     * Built once from the job plus Dispatchers.Main, so every coroutine launched on the fragment
     * is a child of that job and runs on the main thread.
     */
    private val contextLazy: Lazy<CoroutineContext> = lazy {
        getJob() + Dispatchers.Main
    }
    override val coroutineContext: CoroutineContext
        get() = contextLazy.value

    private var tag: String = "frag-lifecycle: ${javaClass.simpleName}"
    var topBar: QMUITopBar? = null
        private set

    /**
     * lateinit; assigned in createView, so it can be read from onViewReady on but not earlier.
     */
    protected lateinit var mViewBinding: VB
    val binding: VB get() = mViewBinding

    fun logTag(): String {
        return tag
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // isLogEnabled is false unless a subclass overrides it.
        if (isLogEnabled())
            AppLogger.log(
                "$tag onCreateView() called with: inflater = [$inflater], container = [$container], savedInstanceState = [$savedInstanceState]"
            )

        val contentView = createView(inflater, container)
        // Registered on every onCreateView, each time with that view's lifecycle as the owner.
        registerBackCallback()
        return contentView
    }

    private fun registerBackCallback() {
        if (! needsBackCallback()) return
        // Because the owner is the view's lifecycle, the dispatcher drops the callback when the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackRequested()
            // Keeps the callback enabled, so it goes on taking back events after each one it
            // handles.
            isEnabled = true
        }
    }

    open fun needsBackCallback(): Boolean = false

    open fun hasTopBar(): Boolean = true

    /**
     * Called by the dispatcher callback; by default it routes to handleBackPress.
     */
    open fun onBackRequested() {
        handleBackPress()
    }

    open fun wrapsInTopBar(): Boolean = true

    /**
     * Wraps in a top bar only if wrapsInTopBar is true and container is non-null. With a null
     * container the bare binding root is returned and no back button is added.
     */
    open fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        setBinding(inflateBinding(inflater, container))
        var contentRoot: View? = mViewBinding.root

        if (wrapsInTopBar()) {
            if (container != null) {
                contentRoot = wrapWithTopBar(contentRoot!!, container)

                if (topBar != null && hasTopBar()) {
                    initTopBar()
                }
            }
        }

        return contentRoot
    }

    fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        inflateViewBindingWithContainer<VB>(this, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewReady runs after createView, so binding and any topBar are already set.
        onViewReady(view, savedInstanceState)
    }

    abstract fun onViewReady(view: View, savedInstanceState: Bundle?)

    override fun onResume() {
        super.onResume()
        if (isLogEnabled())
            AppLogger.log("$tag onResume() called")
    }

    override fun onPause() {
        super.onPause()
        if (isLogEnabled())
            AppLogger.log("$tag onPause() called")
    }

    override fun onStop() {
        super.onStop()
        if (isLogEnabled())
            AppLogger.log("$tag onStop() called")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isLogEnabled())
            AppLogger.log("$tag onDestroy() called")
        // Cancels at fragment destroy, not view destroy. Because the lazy keeps this job, any
        // later launch on the fragment starts already cancelled.
        getJob().cancel()
    }

    /**
     * Return true to consume the back event. fromBackPress is true when called from
     * handleBackPress and false when BaseActivity.onBackPressed asks.
     */
    open fun onBackIntercepted(fromBackPress: Boolean): Boolean {
        return false
    }

    open fun handleBackPress() {
        if (onBackIntercepted(true))
            return // Already handled the back click
        // Reached only when onBackIntercepted(true) returned false.
        ExitHelper.finish(this)
    }

    /**
     * Mirrors BaseActivity.attachTopBar. An existing QMUITopBar with id appToolbar is reused.
     * Otherwise the wrapper is inflated with container as its layout-params parent, not attached,
     * and contentView fills its appContent frame.
     */
    fun wrapWithTopBar(contentView: View, container: View): View? {
        val existingTopBar = contentView.findViewById<View?>(R.id.appToolbar)
        if (existingTopBar is QMUITopBar) {
            topBar = existingTopBar
            return contentView
        }
        val wrapper = LayoutInflater.from(context).inflate(R.layout.base_root_with_qmuitopbar_layout, container as ViewGroup?, false) as LinearLayout?
        topBar = wrapper!!.findViewById(R.id.appToolbar)
        val contentWrapper = wrapper.findViewById<FrameLayout?>(R.id.appContent)
        contentWrapper!!.addView(contentView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return wrapper
    }

    open fun initTopBar() {
        // Requires topBar to be set, which createView checks before calling it; the back button
        // reaches handleBackPress through onTopBarClick.
        topBar!!.addLeftBackImageButton().setOnClickListener { view: View -> onTopBarClick(view) }
    }

    fun onTopBarClick(view: View) {
        handleBackPress()
    }

    open fun isLogEnabled() = false

    fun setBinding(value: VB) {
        mViewBinding = value
    }

    /**
     * Function object handed to lazy; each call returns a new, active CompletableJob.
     */
    private object JobProvider : () -> CompletableJob {
        override fun invoke() = Job()
    }
}
