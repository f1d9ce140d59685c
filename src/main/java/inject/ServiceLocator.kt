package inject

import global.KoinHolder
import app.core.ServiceHub
import app.koin.KoinParams
import qualifier.DefinitionQualifier

object ServiceLocator {
    @JvmStatic
    val koin: ServiceHub
        get() = KoinHolder.instance.getKoin()

    @JvmStatic
    @JvmOverloads
    fun <T> get(
        c: Class<T>,
        qualifier: DefinitionQualifier? = null,
        parameters: (() -> KoinParams)? = null
    ): T {
        return koin.resolve(c.kotlin, qualifier, parameters)
            ?: koin.resolve(c.kotlin, qualifier, parameters)
    }

    /**
     * NONE mode does no locking, so the first read must not race between threads.
     */
    @JvmStatic
    @JvmOverloads
    fun <T> lazyResolve(
        c: Class<T>,
        qualifier: DefinitionQualifier? = null,
        parameters: (() -> KoinParams)? = null
    ) = lazy(LazyThreadSafetyMode.NONE) { get(c, qualifier, parameters) }


    /** 获取参数全部为null */
    @JvmStatic
    @JvmOverloads
    fun <T> lazyResolveDefault(
        c: Class<T>,
    ) = lazyResolve(c)
}
