/*
 * Keeps one HTTP logging interceptor whose level can be changed at runtime.
 */
package app.log

import okhttp3.logging.HttpLoggingInterceptor

object LogConfigurator {

    private val mInterceptor = HttpLoggingInterceptor()

    fun setLogLevel(loggingLevel: HttpLoggingInterceptor.Level) {
        mInterceptor.setLevel(loggingLevel)
    }

}
