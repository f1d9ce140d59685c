// Stand-in for the maker's closed widget library (com.ahzy.base): its tab bar over QMUI's
// QMUITabSegment, with the scroll mode, indicator and colour setters the screens call.
package com.ahzy.base.widget.itab

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator
import com.qmuiteam.qmui.widget.tab.QMUITabSegment

class IQMUITabSegment @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    QMUITabSegment(context, attrs) {

    enum class ScrollMode { Scrollable, Fixed }

    private var normalColor: Int? = null
    private var selectedColor: Int? = null
    private var normalDarkColor: Int? = null
    private var selectedDarkColor: Int? = null

    fun setScrollMode(mode: ScrollMode) {
        setMode(if (mode == ScrollMode.Fixed) MODE_FIXED else MODE_SCROLLABLE)
    }

    fun setIndicatorDrawable(drawable: Drawable) {
        setIndicator(QMUITabIndicator(drawable, false, true))
    }

    fun setNormalColor(color: Int) = updateColors { normalColor = color }

    fun setSelectedColor(color: Int) = updateColors { selectedColor = color }

    fun setNormalDarkColor(color: Int) = updateColors { normalDarkColor = color }

    fun setSelectedDarkColor(color: Int) = updateColors { selectedDarkColor = color }

    private fun updateColors(change: () -> Unit) {
        change()
        val dark = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
        (if (dark) normalDarkColor else normalColor)?.let { mTabBuilder.setNormalColor(it) }
        (if (dark) selectedDarkColor else selectedColor)?.let { mTabBuilder.setSelectColor(it) }
        // Tabs already built from the pager take the new colours when they are built again.
        if (tabCount > 0) notifyDataChanged()
    }
}
