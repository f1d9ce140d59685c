/*
 * Bottom sheet that inflates a data-binding layout chosen at runtime and hands the binding to a
 * caller callback once the view exists; setLayoutResId must run before the view is created.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kotlin.properties.Delegates

class BindingBottomSheetFragment<T : ViewDataBinding> : BaseBottomSheetFragment() {
    /**
     * Delegates.notNull makes a read before assignment throw, so onCreateView fails unless
     * setLayoutResId was called first.
     */
    var layoutId: Int by Delegates.notNull()
    private lateinit var binding: T
    private var bindingCallback: ((T, Dialog?) -> Unit)? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base onViewCreated, so the back listener, elevation and cancel flags are
        // already applied when the callback receives the binding.
        bindingCallback?.invoke(binding, dialog)
    }

    /**
     * 设置binding回调
     */
    fun setBindingCallback(action: (T, Dialog?) -> Unit) {
        this.bindingCallback = action
    }

    /**
     * Set the layout resource ID for this BottomSheetDialogFragment.
     *
     * @param layoutResId The layout resource ID to set.
     */
    fun setLayoutResId(@LayoutRes layoutResId: Int) {
        layoutId = layoutResId
    }
}
