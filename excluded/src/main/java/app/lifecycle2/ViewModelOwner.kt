/*
 * Resolves a ViewModel where one owner supplies both the hub and the store that holds the
 * instance.
 */
package app.lifecycle2

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.core.ServiceHub
import app.di3.ViewModelResolver
import app.koin.KoinParams
import app.scope.ViewModelScopeFactory
import util.value.Qualifier

@PublishedApi
internal fun getViewModelScope(owner: ViewModelStoreOwner): ServiceHub {
    // The cast throws ClassCastException unless the owner also implements ComponentCallbacks, as
    // Activities and Fragments do.
    return ViewModelScopeFactory.scopeOf(owner as ComponentCallbacks)
}

@PublishedApi
internal fun <T : ViewModel> createViewModel(
    owner: ViewModelStoreOwner,
    kc: kotlin.reflect.KClass<T>,
    qualifier: Qualifier?,
    parameters: (() -> KoinParams)?
): T {
    // The same owner is used for scope lookup and storage.
    val hub = getViewModelScope(owner)
    return ViewModelResolver.resolveViewModel(hub, owner, kc, qualifier, parameters)
}
