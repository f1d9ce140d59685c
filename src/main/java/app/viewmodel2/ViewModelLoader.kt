/*
 * Fetches or creates view models in a chosen owner's ViewModelStore through a reflective factory;
 * withOwner must run before getViewModel, or reading the lateinit store throws.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import java.util.ArrayList

class ViewModelLoader {

    private lateinit var mViewModelStore: ViewModelStore

    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        // A new provider on each call still returns the instance already stored for modelClass.
        return ViewModelProvider(
            mViewModelStore,
            ArgsViewModelFactory()
        ).get(modelClass)
    }

    fun withOwner(viewModelStoreOwner: ViewModelStoreOwner): ViewModelLoader {
        mViewModelStore = viewModelStoreOwner.viewModelStore
        return this
    }


    class ArgsViewModelFactory constructor(
        private val constructorParamTypes: ArrayList<Class<*>>? = null,
        private val constructorArgs: Array<Any?>? = null
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // A matching public constructor is used only when both lists are given; getViewModel
            // passes neither, so a public no-arg constructor is required.
            return (if (constructorParamTypes != null && constructorArgs != null) {
                modelClass.getConstructor(*constructorParamTypes.toTypedArray()).newInstance(*constructorArgs)
            } else {
                modelClass.getConstructor().newInstance()
            }) as T
        }
    }
}
