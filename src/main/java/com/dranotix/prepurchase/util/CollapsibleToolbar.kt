/*
 * Drives a MotionLayout's progress from the collapse of its parent AppBarLayout. It registers as
 * that parent's offset listener on attach and unregisters on detach, so updates arrive only while
 * attached and only when the direct parent is an AppBarLayout.
 */
package com.dranotix.prepurchase.util

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.motion.widget.MotionLayout

import com.google.android.material.appbar.AppBarLayout

import timber.log.Timber

internal class CollapsibleToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val scrollRange = appBarLayout?.totalScrollRange?.toFloat() ?: 0f
        if (scrollRange == 0f) return
        val offsetProgress = (-verticalOffset).toFloat()/scrollRange
        Timber.i("Collapsible Toolbar Offset: $offsetProgress")
        // The offset goes from zero down to minus the scroll range as the bar collapses, so
        // negating it and dividing by the range gives 0 when expanded and 1 when collapsed; for
        // example, offset -150 over range 300 sets progress 0.5.
        progress = (-verticalOffset).toFloat()/ scrollRange
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Timber.i("XXX-PrePurchase SDK CollapsibleToolbar::onAttachedToWindow())invoked")
        (parent as? AppBarLayout)?.addOnOffsetChangedListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Timber.i("XXX-PrePurchase SDK CollapsibleToolbar::onDetachedFromWindow())invoked")
        (parent as? AppBarLayout)?.removeOnOffsetChangedListener(this)
    }

}
