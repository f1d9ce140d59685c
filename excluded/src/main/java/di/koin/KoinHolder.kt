/*
 * Process-wide access point whose single instance delegates to a KoinContext kept in the
 * companion, so every KoinHolder shares it. setContext must run once before startKoin or getKoin,
 * which fail otherwise.
 */
package di.koin

import app.core.KoinApplication
import app.core.ServiceHub

class KoinHolder {

    companion object {
        val instance: KoinHolder = KoinHolder()

        private var context: KoinContext? = null
    }

    private fun getContext(): KoinContext {
        return checkNotNull(context) { "No Koin Context configured. Please use startKoin or koinApplication DSL. " }
    }

    fun getKoin(): ServiceHub {
        return getContext().get()
    }

    fun setContext(context: KoinContext) {
        // A second call throws rather than replacing the stored context.
        synchronized(this) {
            if (Companion.context != null) {
                throw IllegalStateException("A KoinContext is already started")
            }
            Companion.context = context
        }
    }

    fun startKoin(koinApp: KoinApplication) {
        return getContext().start(koinApp)
    }
}
