/*
 * Application base that adds nothing beyond calling the platform onCreate.
 */
package app.base.page

import android.app.Application

abstract class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
    }
}
