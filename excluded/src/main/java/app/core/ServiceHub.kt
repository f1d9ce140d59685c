/*
 * Owns a KoinContainer and the app settings, and exposes start-up, typed lookup and ad-request
 * registration on top of them. The container must be started through ensureInitialized, start or
 * initialize before resolve can reach its service locator.
 */
package app.core

import app.adrequest.AdRequestState
import app.cache.HubRegistry
import app.cache.KoinContainer
import app.koin.KoinParams
import app.settings.AppSettings
import app.settings.AppSettingsImpl
import kotlin.reflect.KClass
import util.value.Qualifier

class ServiceHub {
    val container: KoinContainer = KoinContainer(this)

    /**
     * Order matters here: container is built before this block runs, while settings and registered
     * are assigned only after it.
     */
    init {
        // The instance is not kept.
        HubRegistry(this)
    }

    var settings: AppSettings = AppSettingsImpl()
        internal set

    private val registered = HashSet<AdRequestState>()

    /**
     * Starts Koin only when the container has none yet, whereas initialize starts it every time it
     * is called.
     */
    fun ensureInitialized() {
        if (container.getKoinOrNull() == null) {
            container.startKoin()
        }
    }

    fun start() {
        ensureInitialized()
        container.serviceLocator.start()
    }

    fun initialize() {
        container.startKoin()
    }

    fun <T> resolve(kc: KClass<*>, qualifier: Qualifier?, parameters: (() -> KoinParams)?): T {
        return container.serviceLocator.get(kc, qualifier, parameters)
    }

    /**
     * The lock keeps the local set and the container in step across threads; the set drops entries
     * equal to ones already held, while the container receives the list exactly as passed.
     */
    fun registerAll(adRequests: List<AdRequestState>) {
        synchronized(this) {
            registered += adRequests
            container.registerAll(adRequests)
        }
    }
}
