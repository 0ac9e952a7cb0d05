package com.app.storytimeai.reader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The reader's end page (root of last_page and new_last_page): a FrameLayout that
 * ReaderActivity.PageCurlPageTransformer holds in place while the pager scrolls and curls through
 * setCurlFactor. At curl 0 the page is drawn whole; at curl c in (0, 1] only the part right of
 * (1 - c) * width is drawn, so the page is uncovered from the right as the page before it slides
 * away; a negative c uncovers it from the left. A shadow line marks the edge of the curl.
 */
class PageCurlFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PageCurl {

    private var curl = 0f
    private val shadow = Paint().apply {
        color = 0x40000000
        strokeWidth = 4 * resources.displayMetrics.density
    }

    override fun setCurlFactor(curl: Float) {
        this.curl = curl.coerceIn(-1f, 1f)
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        if (curl == 0f) {
            super.draw(canvas)
            return
        }
        val w = width.toFloat()
        val h = height.toFloat()
        val edge = if (curl > 0f) w * (1f - curl) else w * (1f + curl)
        canvas.save()
        if (curl > 0f) canvas.clipRect(edge, 0f, w, h) else canvas.clipRect(0f, 0f, edge, h)
        super.draw(canvas)
        canvas.restore()
        canvas.drawLine(edge, 0f, edge, h, shadow)
    }
}
