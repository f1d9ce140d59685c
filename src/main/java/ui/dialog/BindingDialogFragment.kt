/*
 * A BaseDialogFragment that inflates a data-binding layout from a layout id and hands the binding
 * and the dialog to a callback once the view exists.
 */
package ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kotlin.properties.Delegates

class BindingDialogFragment<T : ViewDataBinding> : BaseDialogFragment() {

    /**
     * The renamed setter avoids a JVM signature clash with setLayoutId; the notNull delegate
     * throws if onCreateView reads the id before it is set.
     */
    @set:JvmName("storeLayoutId")
    private var layoutId: Int by Delegates.notNull()
    private var bindingCallback: ((binding: T, dialog: Dialog?) -> Unit)? = null

    private lateinit var binding: T

    fun setLayoutId(@LayoutRes layoutId: Int) {
        updateLayoutId(layoutId)
    }

    fun updateLayoutId(layoutId: Int) {
        this.layoutId = layoutId
    }

    fun setBindingCallback(callback: (binding: T, dialog: Dialog?) -> Unit) {
        bindingCallback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base setup, so the radius, cancel rules and viewCreatedListener have
        // already been applied.
        bindingCallback?.invoke(binding, dialog)
    }
}
