// Stand-in for the maker's closed widget library (com.ahzy.base): a bottom tab bar whose tab fragments are
// added once and then only shown or hidden, so every tab page stays alive while another is shown.
package com.ahzy.base.widget.tab

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager

class StableFragmentTabHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private class Tab(val tag: String, val cls: Class<*>, val args: Bundle?)

    private val tabs = mutableListOf<Tab>()
    private lateinit var manager: FragmentManager
    private var containerId = 0
    private var listener: ((String) -> Unit)? = null

    /** Index of the shown tab; setting another index shows that tab's page and tells the listener. */
    var currentTab = -1
        set(value) {
            if (value == field || value !in tabs.indices) return
            field = value
            showCurrentTab()
            listener?.invoke(tabs[value].tag)
        }

    fun setup(manager: FragmentManager, containerId: Int) {
        this.manager = manager
        this.containerId = containerId
    }

    /** Adds a tab: [indicator] in the bar (tapping it selects the tab), [cls] its page, [args] the page's arguments. */
    fun addTab(tag: String, indicator: View, cls: Class<*>, args: Bundle?) {
        val index = tabs.size
        tabs += Tab(tag, cls, args)
        addView(indicator, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        indicator.setOnClickListener { currentTab = index }
    }

    fun setOnTabChangedListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    private fun showCurrentTab() {
        val transaction = manager.beginTransaction()
        tabs.forEachIndexed { index, tab ->
            getChildAt(index).isSelected = index == currentTab
            val fragment = manager.findFragmentByTag(tab.tag)
            if (index != currentTab) {
                fragment?.let { transaction.hide(it) }
            } else if (fragment == null) {
                val created = manager.fragmentFactory.instantiate(context.classLoader, tab.cls.name)
                created.arguments = tab.args
                transaction.add(containerId, created, tab.tag)
            } else {
                transaction.show(fragment)
            }
        }
        transaction.commitAllowingStateLoss()
    }
}
