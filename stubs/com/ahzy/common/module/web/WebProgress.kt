// Stand-in for the maker's common app library (closed): the thin loading bar over a web page.
package com.ahzy.common.module.web

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class WebProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint().apply { color = Color.parseColor("#2483D9") }
    private var progress = 0

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    /** Loading progress, 0 to 100; the bar hides itself at 100. */
    fun setWebProgress(value: Int) {
        progress = value.coerceIn(0, 100)
        visibility = if (progress < 100) VISIBLE else GONE
        invalidate()
    }

    fun show() {
        setWebProgress(0)
    }

    fun hide() {
        setWebProgress(100)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width * progress / 100f, height.toFloat(), paint)
    }
}
