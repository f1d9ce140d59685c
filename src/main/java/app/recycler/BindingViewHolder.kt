/*
 * A ViewHolder that owns a data binding and serves as its LifecycleOwner. The registry starts at
 * INITIALIZED and moves to STARTED when markStarted is called after each bind.
 */
package app.recycler

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder<V : ViewDataBinding>(val binding: V) :
    RecyclerView.ViewHolder(binding.root), LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)
    fun markStarted(){
        this.lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)
    }
    override fun getLifecycle(): Lifecycle = lifecycleRegistry

}
