/*
 * Row of dots under the tickets pager, one per page, with the selected page's dot in the branding
 * colour. count and selection can be set directly; setViewPager also follows the pager's page
 * changes.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.TMTicketsBrandingColor

class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Pixels per dp; with density 2 the dots get a 6 px radius and 12 px gaps.
     */
    private val density = resources.displayMetrics.density
    private val radius = DOT_RADIUS_DP * density
    private val spacing = DOT_SPACING_DP * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var count: Int = 0
        set(value) {
            // Negative counts become 0, and a selection past the new last dot moves onto it: count
            // 5 with selection 4, then count 3, gives selection 2; count 0 gives selection 0.
            field = value.coerceAtLeast(0)
            if (selection >= field) selection = (field - 1).coerceAtLeast(0)
            // The measured width depends on count, so layout is redone as well as the drawing.
            requestLayout()
            invalidate()
        }

    var selection: Int = 0
        set(value) {
            // Only redraws, since the measured size does not depend on which dot is selected.
            field = value
            invalidate()
        }

    fun setViewPager(viewPager: ViewPager) {
        // count is set before selection, so its clamping acts on the old selection and not on the
        // pager's current item.
        count = viewPager.adapter?.count ?: 0
        selection = viewPager.currentItem
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selection = position
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Dots and gaps side by side: count 3 at density 2 gives 3*12 + 2*12 = 60 px plus padding,
        // and the height is one dot, 12 px plus padding.
        val width = if (count == 0) 0 else (count * 2 * radius + (count - 1) * spacing).toInt()
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((2 * radius).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count == 0) return
        val selectedColor = TMTicketsBrandingColor.getBrandingOrTMColor(context)
        val otherColor = CommonUtils.getColorWithAlpha(selectedColor, 0.3f)
        val total = count * 2 * radius + (count - 1) * spacing
        // Centres the row: with width 100 and total 60 the first dot's centre is at 26, then 50
        // and 74.
        var x = (width - total) / 2 + radius
        val y = height / 2f
        for (index in 0 until count) {
            paint.color = if (index == selection) selectedColor else otherColor
            canvas.drawCircle(x, y, radius, paint)
            x += 2 * radius + spacing
        }
    }

    companion object {
        private const val DOT_RADIUS_DP = 3f
        private const val DOT_SPACING_DP = 6f
    }
}
