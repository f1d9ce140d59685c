/*
 * Base activity that reads dark mode at creation and then adds every ActivityHooks observer and
 * runs every initializer with itself. On each resume it applies the immersive fullscreen flags
 * again. On a configuration change it calls the empty, overridable onDarkThemeChanged only when
 * night mode differs from the cached value.
 */
package app.main2

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.resource.isDarkMode

open class MainActivity2 : AppCompatActivity() {

    /**
     * Cached night-mode flag, seeded from isDarkMode() in onCreate and updated only in
     * onConfigurationChanged.
     */
    private var darkTheme: Boolean = false

    fun applyFullscreenFlags() {
        // 设置沉浸式+导航栏背景透明
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    )

        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The flag is taken from newConfig's night mode; onDarkThemeChanged fires only when that
        // value differs from the one cached.
        val nowDark = (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        if (darkTheme != nowDark) {
            darkTheme = nowDark
            onDarkThemeChanged(nowDark)
        }
    }

    open fun onDarkThemeChanged(isDark: Boolean) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        darkTheme = isDarkMode()
        // The sets are read on each onCreate, so entries added later affect only activities
        // created after that.
        ActivityHooks.lifecycleObservers.forEach { lifecycle.addObserver(it) }
        ActivityHooks.activityInitializers.forEach { it(this) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the flags are set again each time the activity returns to the
        // foreground.
        applyFullscreenFlags()
    }

    companion object
}
