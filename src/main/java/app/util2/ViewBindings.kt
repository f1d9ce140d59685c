/*
 * Inflates a component's ViewBinding by reflection. The binding class is the first generic type
 * argument whose simple name ends in "Binding", searched up the superclass chain. Its static
 * inflate method is then invoked, either without a parent or with a container and attachToParent
 * false.
 */
package app.util2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.io.InvalidClassException
import java.lang.reflect.ParameterizedType
import logging.AppLogger

/**================BEGIN Inflate Helpers================**/
@Suppress("UNCHECKED_CAST")
@Throws(InvalidClassException::class)
fun <VB : ViewBinding> getViewBindingClass(clazz: Class<Any>): Class<VB> {
    val superclass = clazz.genericSuperclass
    // Classes without generic arguments are passed over toward their superclass; reaching Object,
    // whose superclass is null, makes the !! throw NullPointerException.
    if (superclass !is ParameterizedType) return getViewBindingClass(clazz.superclass!! as Class<Any>)

    val actualTypeArguments = superclass.actualTypeArguments
    if (actualTypeArguments.isNotEmpty()) {
        // Only the first argument is examined, e.g. for BaseActivity<MainBinding, Vm> it yields
        // MainBinding; the cast throws if that argument is itself a parameterized type.
        val firstClass = actualTypeArguments[0] as Class<*>
        val firstClassName = firstClass.simpleName
        if (firstClassName.endsWith("Binding")) {
            return firstClass as Class<VB>
        }
    }
    if (clazz.superclass == null) throw InvalidClassException("The first generic type a class must be ViewBinding")
    return getViewBindingClass(clazz.superclass!! as Class<Any>)
}

@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> inflateViewBinding(component: Any, inflater: LayoutInflater): VB {
    val bindingClass = getViewBindingClass<VB>(component.javaClass)
    // Looks up the generated static inflate(LayoutInflater); passing bindingClass as receiver is
    // harmless because static invocation ignores it.
    val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java)
    AppLogger.log("invokeInflate() called with: component = [$component], inflater = [$inflater], bindingClass = [$bindingClass]")
    return inflate.invoke(bindingClass, inflater) as VB
}

@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> inflateViewBindingWithContainer(component: Any, inflater: LayoutInflater, container: ViewGroup?): VB {
    val bindingClass = getViewBindingClass<VB>(component.javaClass)
    val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
    AppLogger.log("invokeInflate() called with: component = [$component], inflater = [$inflater], container = [$container], bindingClass = [$bindingClass]")
    // attachToParent is false so the caller decides when the inflated view is added to the
    // container.
    return inflate.invoke(bindingClass, inflater, container, false) as VB
}
