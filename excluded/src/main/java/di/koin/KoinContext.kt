/*
 * Contract for a holder that starts a KoinApplication and returns its ServiceHub.
 */
package di.koin

import app.core.KoinApplication
import app.core.ServiceHub

interface KoinContext {
    fun get(): ServiceHub
    fun start(koinApp: KoinApplication)
}
