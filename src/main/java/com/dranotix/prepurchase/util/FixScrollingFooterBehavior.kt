/*
 * A scrolling-view behavior that, besides the normal positioning below an AppBarLayout, gives the
 * child a bottom margin equal to the app bar's remaining scroll range. Each dependency change
 * computes the new margin. The margin is applied on the main thread after 200 ms, and only if no
 * newer value arrives first.
 */
package com.dranotix.prepurchase.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

public class FixScrollingFooterBehavior : AppBarLayout.ScrollingViewBehavior {
    private var appBarLayout: AppBarLayout? = null
    /**
     * Starts at -1, a value calculateBottomMargin never returns, so the first change always
     * schedules an update.
     */
    private var lastBottomMargin = -1
    private val handler = Handler(Looper.getMainLooper())

    constructor() : super()
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (dependency is AppBarLayout) {
            appBarLayout = dependency
            // Calls super first so the child is positioned before its margin is adjusted.
            val consumed = super.onDependentViewChanged(parent, child, dependency)
            adjustChildBottomMargin(child, dependency)
            return consumed
        }
        return false
    }

    private fun adjustChildBottomMargin(child: View, appBarLayout: AppBarLayout) {
        val newBottomMargin = calculateBottomMargin(appBarLayout)
        if (newBottomMargin != lastBottomMargin) {
            lastBottomMargin = newBottomMargin
            // Drops any pending update so rapid scroll events collapse into one margin change with
            // the latest value.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                updateBottomMargin(child, newBottomMargin)
            }, 200)
        }
    }

    private fun updateBottomMargin(child: View, bottomMargin: Int) {
        (child.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
            this.bottomMargin = bottomMargin
            child.layoutParams = this
        }
    }

    /**
     * With a total range of 300 and top at -100 the margin is 200; fully collapsed (top -300)
     * gives 0.
     */
    private fun calculateBottomMargin(appBarLayout: AppBarLayout): Int {
        val totalRange = appBarLayout.totalScrollRange
        return if (appBarLayout.top + totalRange == 0) {
            0 // AppBarLayout is fully collapsed
        } else {
            appBarLayout.top + totalRange // Remaining scroll range of the AppBarLayout
        }
    }
}
