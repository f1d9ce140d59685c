/*
 * Bundles what is needed to resolve a ViewModel: its class, optional qualifier, lazy parameters
 * and owning store.
 */
package app.viewmodel4

import androidx.lifecycle.ViewModelStore
import app.koin.KoinParams
import kotlin.reflect.KClass
import util.value.Qualifier

class ViewModelParams<T : Any>(
    val kClass: KClass<T>,
    val qualifier: Qualifier?,
    val parameters: (() -> KoinParams)?,
    val store: ViewModelStore
)
