package tabindicator

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable

/**
 * The file tab's selected-tab marker: a rounded blue bar as tall as the tab bar, behind the selected title. It
 * keeps its colour when the tab bar tints it with the (white) selected text colour.
 */
class TabIndicatorDrawable(context: Context) : GradientDrawable() {
    init {
        val density = context.resources.displayMetrics.density
        setColor(0xFF1D6FFD.toInt())
        cornerRadius = 22 * density
        setSize(0, (44 * density).toInt())
    }

    override fun setTintList(tint: ColorStateList?) {}
}
