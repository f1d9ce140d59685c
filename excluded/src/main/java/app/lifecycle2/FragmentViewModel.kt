/*
 * Creates a ViewModel from a Fragment but keeps it in the host Activity, so fragments of one
 * Activity can share it.
 */
package app.lifecycle2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.di3.ViewModelResolver
import app.koin.KoinParams
import app.scope.ViewModelScopeFactory
import util.value.Qualifier

/**
 * 在 Fragment 内创建与所在 Activity 共享的 ViewModel。
 */
@PublishedApi
internal fun <T : ViewModel> createFragmentViewModel(
    fragment: Fragment,
    kc: kotlin.reflect.KClass<T>,
    qualifier: Qualifier?,
    parameters: (() -> KoinParams)?
): T {
    // The hub is taken from the fragment, while the activity below is the store owner.
    val hub = ViewModelScopeFactory.scopeOf(fragment)
    // Throws IllegalStateException if the fragment is not attached to an activity.
    val activity = fragment.requireActivity()
    return ViewModelResolver.resolveViewModel(hub, activity, kc, qualifier, parameters)
}
