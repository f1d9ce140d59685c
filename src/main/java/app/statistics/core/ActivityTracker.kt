/*
 * Keeps the set of activities that have been created and not yet destroyed, so finishAll can
 * finish them all at once, for example after a crash. registerLifecycle must run on the
 * Application before the first activity is created, since earlier activities are never tracked.
 */
package app.statistics.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArraySet

object ActivityTracker {

    // Copy-on-write: the crash handler may iterate on another thread while activities come and go.
    private val activities = CopyOnWriteArraySet<Activity>()

    class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
        }
    }

    fun finishAll() {
        // finish() only requests teardown; each activity leaves the set later through
        // onActivityDestroyed.
        activities.forEach { activity ->
            activity.finish()
        }
    }


    fun registerLifecycle(context: Application) {
        context.registerActivityLifecycleCallbacks(ActivityLifecycleListener())
    }
}
