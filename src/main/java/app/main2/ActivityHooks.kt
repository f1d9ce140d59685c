/*
 * Global sets that MainActivity2.onCreate adds as lifecycle observers and calls as initializers.
 */
package app.main2

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver

object ActivityHooks {
    val lifecycleObservers: MutableSet<DefaultLifecycleObserver> = mutableSetOf()
    var activityInitializers: MutableSet<(AppCompatActivity) -> Unit> = mutableSetOf()
}
