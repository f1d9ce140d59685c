package logging

import android.util.Log

/**
 * The app's one debug logger.
 */
object AppLogger {
    private const val TAG = "AppLogger"

    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    fun d(msg: String) = log(msg)

    fun debug(msg: String) = log(msg)

    object AppLog {
        fun d(msg: String) = log(msg)

        fun log(msg: String) = AppLogger.log(msg)
    }
}
