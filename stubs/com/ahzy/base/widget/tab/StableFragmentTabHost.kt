// Stand-in for the maker's closed widget library (com.ahzy.base): a TabHost whose tab fragments are
// added once and then only shown or hidden, so every tab page stays alive while another is shown.
package com.ahzy.base.widget.tab

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TabHost
import android.widget.TabWidget
import androidx.fragment.app.FragmentManager

class StableFragmentTabHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TabHost(context, attrs), TabHost.OnTabChangeListener {

    private class TabInfo(val tag: String, val cls: Class<*>, val args: Bundle?)

    private val tabs = mutableListOf<TabInfo>()
    private lateinit var manager: FragmentManager
    private var containerId = 0
    private var listener: OnTabChangeListener? = null

    fun setup(context: Context, manager: FragmentManager, containerId: Int) {
        if (findViewById<View?>(android.R.id.tabs) == null) {
            // No tab widget in the layout: a bottom bar with an empty tab content frame is added.
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(FrameLayout(context).apply { id = android.R.id.tabcontent }, 0, 0)
                addView(TabWidget(context).apply { id = android.R.id.tabs },
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        }
        super.setup()
        this.manager = manager
        this.containerId = containerId
        super.setOnTabChangedListener(this)
    }

    fun addTab(tabSpec: TabSpec, cls: Class<*>, args: Bundle?) {
        tabSpec.setContent { View(context) }
        tabs += TabInfo(tabSpec.tag, cls, args)
        addTab(tabSpec)
    }

    override fun setOnTabChangedListener(l: OnTabChangeListener?) {
        listener = l
    }

    override fun onTabChanged(tabId: String) {
        val transaction = manager.beginTransaction()
        for (info in tabs) {
            val fragment = manager.findFragmentByTag(info.tag)
            if (info.tag != tabId) {
                fragment?.let { transaction.hide(it) }
            } else if (fragment == null) {
                val created = manager.fragmentFactory.instantiate(context.classLoader, info.cls.name)
                created.arguments = info.args
                transaction.add(containerId, created, info.tag)
            } else {
                transaction.show(fragment)
            }
        }
        transaction.commitAllowingStateLoss()
        listener?.onTabChanged(tabId)
    }
}
