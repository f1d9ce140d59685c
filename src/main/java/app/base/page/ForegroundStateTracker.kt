package app.base.page

import android.app.Activity
import android.os.Handler
import app.lifecycle.ActivityLifecycleAdapter

abstract class ForegroundStateTracker : ActivityLifecycleAdapter() {

    var currentActivity: Activity? = null
        private set
    /**
     * Starts paused and not resumed, so the first resume counts as a newly shown activity.
     */
    private var isPaused = true
    private var wasResumed = false

    private var pendingCheck: Runnable? = null
    private val delayMillis = 500L
    /**
     * Handler() with no Looper binds to the thread that builds the tracker, which has to be a
     * Looper thread such as main.
     */
    private val handler = Handler()

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)

        currentActivity = activity

        // Reports onActivityShown only while no resumed state is recorded, so switching between
        // two activities does not report it again.
        if (!wasResumed)
            onActivityShown(activity)

        isPaused = false
        wasResumed = true

        // A resume within the 500 ms window cancels the pending check from the previous pause.
        pendingCheck?.let { handler.removeCallbacks(it) }
    }

    override fun onActivityPaused(activity: Activity) {
        isPaused = true

        pendingCheck?.let { handler.removeCallbacks(it) }

        // Replaces any earlier check, so only the most recent pause is evaluated.
        pendingCheck = Runnable { runDelayedCheck(activity) }

        handler.postDelayed(pendingCheck!!, delayMillis)
    }

    // Runs after the pause delay unless another activity was resumed in between.
    private fun runDelayedCheck(activity: Activity) {
        // Still paused after the delay means no activity resumed; wasResumed is cleared so the
        // next resume reports onActivityShown again.
        if (wasResumed && isPaused) {
            wasResumed = false
            onReturnToForeground(activity)
        } else {
            onActivityShown(activity)
        }
    }

    abstract fun onReturnToForeground(activity: Activity)
    abstract fun onActivityShown(activity: Activity)
}
