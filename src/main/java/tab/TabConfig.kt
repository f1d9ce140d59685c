package tab

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.ahzy.base.widget.tab.StableFragmentTabHost
import com.bririvik.ztht.R

/**
 * Builds the tabs of a [StableFragmentTabHost]: tab i shows fragmentClasses[i] in containerId, with
 * its icon and title; the selected tab shows its selected icon and colour. Tab tags are the indexes.
 */
abstract class TabConfig(
    private val tabHost: StableFragmentTabHost,
    private val fragmentManager: FragmentManager,
    private val context: Context,
    private val current: Int = 0
) {
    abstract val containerId: Int
    abstract val tabColor: Int
    abstract val fragmentClasses: Array<Class<*>>
    abstract val normalIcons: Array<Int>
    abstract val selectedIcons: Array<Int>
    abstract val titleIds: Array<Int>

    open fun isTabEnabled(): Boolean = true

    private var onTabSelect: ((String) -> Unit)? = null

    fun setOnTabSelectListener(listener: (String) -> Unit) {
        onTabSelect = listener
    }

    fun attach() {
        tabHost.setup(fragmentManager, containerId)
        tabHost.setBackgroundColor(tabColor)
        fragmentClasses.forEachIndexed { index, cls ->
            tabHost.addTab(index.toString(), createIndicator(index), cls, null)
        }
        tabHost.currentTab = current
        tabHost.setOnTabChangedListener { tabId -> onTabSelect?.invoke(tabId) }
    }

    private fun createIndicator(index: Int) = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        isEnabled = isTabEnabled()
        val padding = (6 * resources.displayMetrics.density).toInt()
        setPadding(0, padding, 0, padding)
        addView(ImageView(context).apply {
            setImageDrawable(StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_selected), context.getDrawable(selectedIcons[index]))
                addState(intArrayOf(), context.getDrawable(normalIcons[index]))
            })
        })
        addView(TextView(context).apply {
            setText(titleIds[index])
            textSize = 12f
            setTextColor(ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(context.getColor(R.color.tabTextSelected), context.getColor(R.color.tabTextNormal))
            ))
        })
    }
}
