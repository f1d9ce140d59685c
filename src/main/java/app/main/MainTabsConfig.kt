/*
 * Configures the main screen's two tabs, home and file, for TabConfig. It sets the container view,
 * a white tab color read from the context when the object is built, and per-tab fragment, icon and
 * title arrays.
 */
package app.main

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.ahzy.base.widget.tab.StableFragmentTabHost
import com.bririvik.ztht.R
import com.bririvik.ztht.module.file.FileTabFragment
import com.bririvik.ztht.module.home.HomeFragment
import tab.TabConfig

class MainTabsConfig(tabHost: StableFragmentTabHost, fragmentManager: FragmentManager, context: Context, current: Int = 0)
    : TabConfig(tabHost, fragmentManager, context, current) {

    override val containerId: Int = R.id.activityMainContent

    override val tabColor: Int = context.getColor(R.color.textColorWhite)

    /**
     * The four arrays are parallel: index 0 is the home tab and index 1 is the file tab. Adding a
     * tab means adding an entry at the same position in each of them.
     */
    override val fragmentClasses: Array<Class<*>> = mutableListOf<Class<*>>(
        HomeFragment::class.java,
        FileTabFragment::class.java
    ).toTypedArray()
    override val normalIcons: Array<Int> = arrayOf(
        R.drawable.ic_home_normal,
        R.drawable.ic_file_normal
    )
    override val selectedIcons: Array<Int> = arrayOf(
        R.drawable.ic_home_select,
        R.drawable.ic_file_select
    )
    override val titleIds: Array<Int> = arrayOf(
        R.string.tab_home,
        R.string.tab_file
    )

    override fun isTabEnabled(): Boolean {
        return true
    }

}
