/*
 * Gives Java callers static access to Koin's global container: get resolves a dependency at once,
 * and lazyResolve defers the lookup until first access.
 */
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
        clazz: Class<T>,
        qualifier: Qualifier? = null,
        parameters: (() -> ParametersHolder)? = null
    ): T {
        return KoinJavaComponent.get(clazz, qualifier, parameters)
    }

    /**
     * LazyThreadSafetyMode.NONE resolves on first access without locking, so concurrent first
     * reads may resolve more than once.
     */
    @JvmStatic
    @JvmOverloads
    fun <T> lazyResolve(
        clazz: Class<T>,
        qualifier: Qualifier? = null,
        parameters: (() -> ParametersHolder)? = null
    ) = lazy(LazyThreadSafetyMode.NONE) { get(clazz, qualifier, parameters) }


    /** 获取参数全部为null */
    @JvmStatic
    @JvmOverloads
    fun <T> lazyResolveDefault(
        clazz: Class<T>,
    ) = lazyResolve(clazz)
}
