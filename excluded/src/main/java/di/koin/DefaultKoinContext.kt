/*
 * Holds the single ServiceHub built from a KoinApplication; start builds it once under a lock, and
 * get fails until start has run.
 */
package di.koin

import app.core.KoinApplication
import app.core.ServiceHub
import org.koin.core.error.KoinAppAlreadyStartedException

class DefaultKoinContext : KoinContext {
    var koinApplication: ServiceHub? = null

    override fun start(koinApp: KoinApplication) {
        synchronized(this) {
            // A second start throws instead of replacing the existing hub.
            if (koinApplication != null) {
                throw KoinAppAlreadyStartedException("A Koin Application has already been started")
            }
            koinApplication = koinApp.build()
        }
    }

    override fun get(): ServiceHub {
        return checkNotNull(koinApplication) { "KoinApplication has not been started" }
    }
}
