/*
 * Entry points that install a context on the shared KoinHolder, start it, then run the caller's
 * declarations; loadModules works only after that.
 */
package di.koin

import app.adrequest.AdRequestState
import app.core.KoinApplication

fun loadModules(modules:List<AdRequestState>) {
    KoinHolder.instance.getKoin().registerAll(modules)
}

/**
 * Order matters: setContext precedes startKoin, which builds the hub before appDeclaration runs,
 * and a second call throws from setContext.
 */
inline fun koinApplication(
    context: KoinContext = DefaultKoinContext(),
    crossinline appDeclaration: KoinApplication.() -> Unit
): KoinApplication {
    val koinHolder = KoinHolder.instance
    koinHolder.setContext(context)
    val koinApplication = KoinApplication.initKoinApplication()
    koinHolder.startKoin(koinApplication)
    koinApplication.appDeclaration()
    koinApplication.start()
    return koinApplication
}
