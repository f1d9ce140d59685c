/*
 * Base screen for view-binding activities. onCreate reads the no-animation flag, builds the
 * binding, optionally wraps it under a QMUI top bar, sets it as content, registers an optional
 * back callback and then hands off to initView. The top-bar back button calls onBackPressed, where
 * a current BaseFragment may consume the event. The activity is its own coroutine scope, backed by
 * a MainScope that is cancelled in onDestroy. Subclasses steer the flow by overriding the
 * usesTopBar, hasTopBar, needsBackCallback and getCurrentFragment hooks.
 */
package app.base.page

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.bririvik.ztht.R
import com.qmuiteam.qmui.widget.QMUITopBar
import app.util2.inflateViewBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import logging.AppLogger

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), CoroutineScope {
    /**
     * Shared through coroutineContext below, so launches on the activity and on scope run on the
     * main dispatcher under one job.
     */
    val scope= MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Prefix for lifecycle log lines; javaClass is the runtime subclass, so each screen logs under
     * its own name.
     */
    private var tag: String = "aty-lifecycle: ${javaClass.simpleName}"

    /**
     * Gates the lifecycle log lines below; only this class can change it.
     */
    var logEnabled = false
        private set

    /**
     * Set from the intent extra in onCreate and read in finish(); see setFinishWithoutAnim for why
     * it only ever turns on.
     */
    private var finishWithoutAnim = false

    /**
     * lateinit: reading binding before setupContentView has assigned it throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mViewBinding: VB
    val binding: VB get() = mViewBinding

    val logTag: String get() = tag

    @CallSuper
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (logEnabled)
            AppLogger.log("$tag onCreate() called with: savedInstanceState = [$savedInstanceState]")
        // A missing extra counts as false and leaves the flag unchanged.
        setFinishWithoutAnim(intent.getBooleanExtra("finish_without_anim", false))

        // The binding must exist before initView runs, because subclasses read binding and
        // find views there.
        setupContentView()

        initBackCallback()
        initView(savedInstanceState)
    }

    /**
     * Overrides must still assign mViewBinding, since initView and binding read it.
     */
    open fun setupContentView() {
        mViewBinding = createBinding()
        val root = mViewBinding.root

        // With usesTopBar false, the binding root becomes the content as it is and topBar stays
        // null, so initTopBar is never called.
        if (usesTopBar()) {
            val contentRoot = attachTopBar(root, null)

            // hasTopBar false keeps a top bar in the layout but skips initTopBar, so no back
            // button is added.
            if (topBar != null && hasTopBar()) {
                initTopBar()
            }
            setContentView(contentRoot)
        } else {
            setContentView(root)
        }
    }

    open fun usesTopBar(): Boolean = true
    open fun needsBackCallback(): Boolean = false
    open fun hasTopBar(): Boolean = true
    open fun onBackTriggered() {}

    override fun onResume() {
        super.onResume()
        if (logEnabled)
            AppLogger.log("$tag onResume() called")
    }

    override fun onStop() {
        super.onStop()
        if (logEnabled)
            AppLogger.log("$tag onStop() called")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (logEnabled)
            AppLogger.log("$tag onDestroy() called")

        // Cancels the scope's job, stopping every coroutine launched on this activity or on scope.
        cancel()
    }

    override fun onBackPressed() {
        // getCurrentFragment returns null by default, so without an override every back press goes
        // straight to super.
        val currentFrag = getCurrentFragment()
        if (currentFrag != null && currentFrag is BaseFragment<*>) {
            // Passing false tells the fragment the call comes from the activity;
            // BaseFragment.handleBackPress passes true for its own back handling.
            if (currentFrag.onBackIntercepted(false)) {
                AppLogger.log("")
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun finish() {
        super.finish()
        if (finishWithoutAnim) {
            overridePendingTransition(0, 0)
        }
    }

    open fun getCurrentFragment(): Fragment? = null

    // Transitions are not applied here; the call is only logged.
    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        AppLogger.log("overridePendingTransition: ")
    }

    var topBar: QMUITopBar? = null

    /**
     * Returns the view to set as content. If contentView already holds a QMUITopBar with id
     * appToolbar, it is returned as is. Otherwise the result is a wrapper from
     * base_root_with_qmuitopbar_layout, with contentView filling its appContent frame. Either way
     * topBar is updated.
     */
    fun attachTopBar(contentView: View, container: ViewGroup?): View? {
        val topBar = contentView.findViewById<View>(R.id.appToolbar)
        if (topBar is QMUITopBar) {
            this.topBar = topBar
            return contentView // already contains top bar
        }

        // container only supplies layout params; with false the wrapper is not attached to it, and
        // setupContentView passes null.
        val wrapper = layoutInflater
            .inflate(R.layout.base_root_with_qmuitopbar_layout, container, false) as LinearLayout

        this.topBar = wrapper.findViewById(R.id.appToolbar)

        val contentWrapper = wrapper.findViewById<FrameLayout>(R.id.appContent)
        contentWrapper.addView(
            contentView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        return wrapper
    }

    open fun initTopBar() {
        // topBar!! relies on setupContentView having checked it. The button's click runs
        // onTopBarClick, then goBack, then onBackPressed, so it meets the same fragment
        // interception as other back presses.
        topBar!!.addLeftBackImageButton().setOnClickListener { view: View -> onTopBarClick(view) }
    }

    fun onTopBarClick(view: View) {
        goBack()
    }

    open fun goBack() {
        onBackPressed()
    }

    /**
     * 执行流程：由于super 在 setContentView 之后，因此，您可在 initView 里获取，并 findViewById
     */
    abstract fun initView(savedInstanceState: Bundle?)

    fun createBinding() =
        inflateViewBinding<VB>(this, layoutInflater)

    /**
     * Only a false-to-true change is applied: once set, a later call with false leaves it true for
     * the rest of the activity.
     */
    fun setFinishWithoutAnim(value: Boolean) {
        if (!finishWithoutAnim && value)
            finishWithoutAnim = value
    }

    fun setBinding(value: VB) {
        mViewBinding = value
    }

    /**
     * Called from onCreate after the content view is set. With this activity as owner, the
     * dispatcher removes the callback on destroy. While the callback is enabled it takes the back
     * events the dispatcher handles, so default finishing is replaced by onBackTriggered, which
     * does nothing unless overridden.
     */
    fun initBackCallback() {
        if (! needsBackCallback()) return
        onBackPressedDispatcher.addCallback(this) {
            onBackTriggered()
        }
    }
}
