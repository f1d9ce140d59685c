/*
 * Carries a scope qualifier plus options resolved once at construction, so getOptions never
 * re-runs the parameters supplier.
 */
package di.scope

import app.core.ServiceHub
import app.koin.KoinParams
import app.koin.KoinParamsFactory
import scope.Scope

internal class Definition(
    serviceHub: ServiceHub,
    private val qualifier: Scope,
    private val parameters: (() -> KoinParams)?
) {
    private val options = parameters?.invoke() ?: KoinParamsFactory.empty()

    fun getOptions(): KoinParams = options

    fun getQualifier(): Scope = qualifier
}
