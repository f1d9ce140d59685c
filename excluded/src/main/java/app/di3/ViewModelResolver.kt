/*
 * Resolves a ViewModel of the given class by handing the store owner, qualifier and lazy parameter
 * supplier to ViewModelProviderFactory. It always uses the hub container's root scope. Callers
 * only choose which owner holds the instance.
 */
package app.di3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.core.ServiceHub
import app.koin.KoinParams
import app.viewmodel.ViewModelProviderFactory
import util.value.Qualifier

/**
 * ViewModel 获取入口。
 *
 * 从 ViewModelStoreOwner 解析出 ViewModel。
 */
internal object ViewModelResolver {

    fun <T : ViewModel> resolveViewModel(
        hub: ServiceHub,
        owner: ViewModelStoreOwner,
        kc: kotlin.reflect.KClass<T>,
        qualifier: Qualifier?,
        parameters: (() -> KoinParams)?
    ): T {
        return ViewModelProviderFactory.provide(
            scope = hub.container.rootScope(),
            owner = owner,
            kc = kc,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
