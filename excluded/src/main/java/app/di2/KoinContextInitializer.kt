/*
 * Registers the given context in the Koin application as a single definition whose factory returns
 * that same instance. When it is an Application, it is also registered under the Application type,
 * in a module loaded before the Context one. The same KoinApplication is returned, so the call can
 * be chained.
 */
package app.di2

import android.app.Application
import android.content.Context
import org.koin.core.KoinApplication
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * 向 Koin 容器注册 Android 上下文。
 */
object KoinContextInitializer {
    /**
     * 向当前 Koin 容器注入应用级上下文。
     */
    @JvmStatic
    fun declareAndroidContext(koinApplication: KoinApplication, context: Context): KoinApplication {
        // The message is only produced when the logger is at INFO level.
        if (koinApplication.koin.logger.isAt(Level.INFO)) koinApplication.koin.logger.info("[init] declare Android Context")
        // Application 额外以自身类型注册一次。
        if (context is Application) {
            koinApplication.koin.loadModules(listOf(module {
                // 在根作用域中以单例形式保存定义。
                val scope = b()
                val options = d(false, false)
                scope.g(
                    BeanDefinition<Application>(
                        scope, Application::class, null, { _: Scope, _: ParametersHolder -> context },
                        Kind.Single, emptyList(), options
                    )
                )
            }))
        }

        // Every context, Application or not, is registered under Context. The factory ignores
        // scope and parameters and hands back the captured instance each time.
        koinApplication.koin.loadModules(listOf(module {
            val scope = b()
            val options = d(false, false)
            scope.g(
                BeanDefinition<Context>(
                    scope, Context::class, null, { _: Scope, _: ParametersHolder -> context },
                    Kind.Single, emptyList(), options
                )
            )
        }))
        return koinApplication
    }
}
