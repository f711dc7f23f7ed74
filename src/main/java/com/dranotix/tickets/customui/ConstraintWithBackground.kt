/*
 * Gives a ConstraintLayout a filled rounded-rectangle background, taken from XML attributes or set
 * in code, and tints that background while a touch is held down. The constructor first reads the
 * styled attributes, which builds the drawable through setCustomBackground, and only then installs
 * the touch listener. The listener works on whatever drawable is the background when the touch
 * happens.
 */
package com.dranotix.tickets.customui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.dranotix.tickets.R

@SuppressLint("ClickableViewAccessibility")
class ConstraintWithBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        // Only attrs and the styleable are passed here, so defStyle reaches the superclass but
        // plays no part in reading these attributes.
        val styledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.ConstraintWithBackground)
        // This runs before the listener is set, so the view already has a background drawable by
        // the time the first touch arrives.
        setAttributes(styledAttributes)
        styledAttributes.recycle()

        // Darkens the background while pressed and restores it on release.
        setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // SRC_ATOP paints the filter colour only where the drawable already has
                    // pixels, so the rounded corners stay transparent.
                    v.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        0x77000000,
                        BlendModeCompat.SRC_ATOP
                    )
                    v.invalidate()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.background.clearColorFilter()
                    v.invalidate()
                }
            }
            // Returning false leaves the event unconsumed, so normal click handling still runs
            // after the tint changes.
            false
        }
    }

    private fun setAttributes(typedArray: TypedArray?) {
        typedArray?.run {
            // The fallback 8 is read as raw pixels, not dp, so the default corners look smaller on
            // dense screens.
            val cornerRadius =
                getDimensionPixelSize(R.styleable.ConstraintWithBackground_cornerRadius, 8)
            val backgroundColor = getColor(
                R.styleable.ConstraintWithBackground_boxBackgroundColor,
                Color.BLACK
            )
            setCustomBackground(backgroundColor, cornerRadius)
        }
    }

    @JvmOverloads
    fun setCustomBackground(@ColorInt color: Int = Color.BLACK, @Px rad: Int = 8) {
        // RoundRectShape takes x and y radii for each of the four corners, so rad = 8 gives eight
        // 8f values. The null inset and inner radii produce one solid rounded rectangle with no
        // hole.
        val shape = ShapeDrawable(
                RoundRectShape(
                        floatArrayOf(
                                rad.toFloat(), rad.toFloat(), rad.toFloat(), rad.toFloat(),
                                rad.toFloat(), rad.toFloat(), rad.toFloat(), rad.toFloat()
                        ), null, null
                )
        )
        shape.paint.color = color
        // A new drawable replaces the old one, so any pressed-state filter on the previous
        // background is dropped.
        background = shape
    }


}
