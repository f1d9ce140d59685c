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

        // Reports onActivityShown only while no resumed state is recorded, so switching between
        // two activities does not report it again; after a stay in the background (an activity
        // was current before) it reports onReturnToForeground as well.
        if (!wasResumed) {
            onActivityShown(activity)
            if (currentActivity != null) onReturnToForeground(activity)
        }

        currentActivity = activity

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
        // Still paused after the delay means no activity resumed: the app is in the background.
        // wasResumed is cleared so the next resume reports onActivityShown and onReturnToForeground.
        if (wasResumed && isPaused) {
            wasResumed = false
        } else {
            onActivityShown(activity)
        }
    }

    abstract fun onReturnToForeground(activity: Activity)
    abstract fun onActivityShown(activity: Activity)
}
