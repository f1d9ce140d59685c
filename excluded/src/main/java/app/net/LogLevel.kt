/*
 * Maps integer log codes to OkHttp logging levels; the annotation marks Int parameters carrying
 * such a code.
 */
package app.net

import okhttp3.logging.HttpLoggingInterceptor

@Retention(AnnotationRetention.RUNTIME)
annotation class LogLevel {
    companion object {

        fun toLogLevel(@LogLevel level: Int): HttpLoggingInterceptor.Level {
            // Codes 1 to 4 give rising detail; any other value, such as 0 or 5, falls back to
            // NONE.
            return when (level) {
                1 -> HttpLoggingInterceptor.Level.NONE

                2 -> HttpLoggingInterceptor.Level.BASIC

                3 -> HttpLoggingInterceptor.Level.HEADERS

                4 -> HttpLoggingInterceptor.Level.BODY

                else -> HttpLoggingInterceptor.Level.NONE

            }
        }
    }

}
