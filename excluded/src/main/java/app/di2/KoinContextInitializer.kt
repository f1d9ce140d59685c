package app.di2

import android.app.Application
import android.content.Context
import org.koin.core.definition.Kind
import org.koin.core.logger.Level

/**
 * 向 Koin 容器注册 Android 上下文。
 */
object KoinContextInitializer {
    /**
     * 向当前 Koin 容器注入应用级上下文。
     */
    @JvmStatic
    fun declareAndroidContext(koin: y5.b, context: Context): y5.b {
        // The log text is built only when INFO level is enabled.
        if (koin.c().e().f(Level.INFO)) koin.c().e().e("[init] declare Android Context")
        // Application 额外以自身类型注册一次。
        if (context is Application) {
            // An Application is registered under its own type as well as under Context, so it can
            // be resolved by either type.
            koin.c().g(listOf(j6.b {
                // 在根作用域中以单例形式保存定义。
                val scope = b()
                // Both definitions hold the same instance, created once as a Single in the root
                // scope.
                val options = d(false, false)
                scope.g(
                    a6.a_2<Application>(
                        scope, Application::class, null, { _: h6.a_2, _: e6.a_2 -> context },
                        Kind.Single, emptyList(), options
                    )
                )
            }))
        }

        // Every context, Application or not, is registered under Context.
        koin.c().g(listOf(j6.b {
            val scope = b()
            val options = d(false, false)
            scope.g(
                a6.a_2<Context>(
                    scope, Context::class, null, { _: h6.a_2, _: e6.a_2 -> context },
                    Kind.Single, emptyList(), options
                )
            )
        }))
        return koin
    }
}
