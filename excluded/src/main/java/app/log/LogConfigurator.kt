package app.log

import okhttp3.logging.HttpLoggingInterceptor

object LogConfigurator {

    private lateinit var mInterceptor: HttpLoggingInterceptor

    fun setLogLevel(loggingLevel: HttpLoggingInterceptor.Level) {
        // Throws if mInterceptor was never assigned.
        mInterceptor.setLevel(loggingLevel)
    }

}
