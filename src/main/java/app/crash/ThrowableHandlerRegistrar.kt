package app.crash

/**
 * Installs a process-wide uncaught-exception handler that runs the given block, then hands the throwable on to the
 * handler that was installed before it (the platform's, which ends the process).
 */
class ThrowableHandlerRegistrar {

    fun registerExceptionHandler(handler: (Throwable) -> Unit) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            try {
                handler(throwable)
            } finally {
                previous?.uncaughtException(thread, throwable)
            }
        }
    }
}
