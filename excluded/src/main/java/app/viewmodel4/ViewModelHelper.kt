/*
 * Obtains a ViewModel through the lifecycle library. A provider is built over the params' store
 * with a scope-backed factory. The instance is then fetched by class alone, or by class plus the
 * qualifier's string as key when a qualifier is set, so the store keeps one cached instance per
 * key.
 */
package app.viewmodel4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import scope.Scope
import util.value.Qualifier

inline fun <reified T : ViewModel> createViewModelProvider(
    scope: Scope,
    params: ViewModelParams<T>
): ViewModelProvider {
    return ViewModelProvider(
        params.store,
        createFactory(scope, params)
    )
}

inline fun <reified T : ViewModel> resolveViewModel(
    provider: ViewModelProvider,
    params: ViewModelParams<T>,
    qualifier: Qualifier?,
    javaClass: Class<T>
): T {
    return if (params.qualifier != null) {
        provider.get(qualifier.toString(), javaClass)
    } else {
        provider.get(javaClass)
    }
}

inline fun <reified T : ViewModel> getViewModel(
    provider: ViewModelProvider,
    params: ViewModelParams<T>
): T {
    return resolveViewModel(provider, params, params.qualifier, params.kClass.java)
}
