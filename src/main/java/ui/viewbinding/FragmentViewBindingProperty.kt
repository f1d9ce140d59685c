/*
 * Read-only delegate for a Fragment property that hands back the binding kept in its private
 * field; getValue requires that field to be non-null.
 */
package ui.viewbinding

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingProperty<VB : ViewBinding> : ReadOnlyProperty<Fragment, VB> {
    private var binding: VB? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB = binding!!

    fun setBinding(binding: ViewBinding) {
        throw NullPointerException()
    }
}
