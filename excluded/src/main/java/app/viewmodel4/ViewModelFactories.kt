/*
 * Builds a ViewModelProvider.Factory that ignores the class the provider asks for and instead
 * resolves an instance from the given scope. It uses the params' class, qualifier and parameter
 * supplier, then casts the result to the requested type.
 */
package app.viewmodel4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import scope.Scope

inline fun <reified T : ViewModel> createFactory(
    scope: Scope,
    params: ViewModelParams<T>
): ViewModelProvider.Factory {
    return object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
            return scope.get<T>(
                clazz = params.kClass,
                qualifier = params.qualifier,
                parameters = params.parameters
            ) as VM
        }
    }
}
