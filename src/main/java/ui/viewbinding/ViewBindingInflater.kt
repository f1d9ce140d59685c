/*
 * Looks up the binding class's static inflate(LayoutInflater) method by reflection, invokes it
 * with a null receiver and casts the result to VB.
 */
package ui.viewbinding

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

@JvmName("inflate")
inline fun <reified VB : ViewBinding> inflateBinding(
    clazz: Class<VB>,
    layoutInflater: LayoutInflater
) = clazz.getMethod("inflate", LayoutInflater::class.java)
    .invoke(null, layoutInflater) as VB
