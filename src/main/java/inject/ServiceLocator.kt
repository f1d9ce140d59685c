package inject

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.java.KoinJavaComponent

object ServiceLocator {
    @JvmStatic
    val koin: Koin
        get() = KoinJavaComponent.getKoin()

    @JvmStatic
    @JvmOverloads
    fun <T> get(
        c: Class<T>,
        qualifier: Qualifier? = null,
        parameters: (() -> ParametersHolder)? = null
    ): T {
        return KoinJavaComponent.get(c, qualifier, parameters)
    }

    /**
     * NONE mode does no locking, so the first read must not race between threads.
     */
    @JvmStatic
    @JvmOverloads
    fun <T> lazyResolve(
        c: Class<T>,
        qualifier: Qualifier? = null,
        parameters: (() -> ParametersHolder)? = null
    ) = lazy(LazyThreadSafetyMode.NONE) { get(c, qualifier, parameters) }


    /** 获取参数全部为null */
    @JvmStatic
    @JvmOverloads
    fun <T> lazyResolveDefault(
        c: Class<T>,
    ) = lazyResolve(c)
}
