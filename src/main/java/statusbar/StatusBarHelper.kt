package statusbar

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 * The app's one status-bar helper: transparent bar, dark icons, bar height, full screen.
 */
object StatusBarHelper {
    fun setTransparent(activity: Activity?) {
        activity ?: return
        QMUIStatusBarHelper.translucent(activity)
    }

    fun setLightMode(activity: Activity?) {
        activity ?: return
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
    }

    fun getStatusBarHeight(context: Context): Int = QMUIStatusBarHelper.getStatusbarHeight(context)

    fun setFullScreen(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
