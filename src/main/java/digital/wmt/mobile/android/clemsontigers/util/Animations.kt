/*
 * Animates expandable sections: toggleArrow rotates an indicator, expand grows a view from zero to
 * its measured height, and collapse shrinks a view to nothing and then hides it. Both height
 * animations rewrite layoutParams.height on every frame and call requestLayout. Their duration is
 * the view's height in dp taken as milliseconds, so taller views animate for longer.
 */
package digital.wmt.mobile.android.clemsontigers.util

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class Animations {
    companion object {
        /**
         * Rotates to 90 degrees when expanded and back to 0 otherwise, over 200 ms. A view
         * property animation starts on its own, so no start call is needed.
         */
        fun toggleArrow(view: View, isExpanded: Boolean) {
            if (isExpanded) {
                view.animate()
                    .setDuration(200)
                    .rotation(90f)
            } else {
                view.animate().setDuration(200).rotation(0f)
            }
        }

        fun expand(view: View) {
            val animation = expandAction(view)
            view.startAnimation(animation)
        }

        fun collapse(view: View) {
            // The start height is the current measured height, so the view must already have been
            // measured. An unmeasured view reads 0 and collapses with zero duration.
            val initialHeight = view.measuredHeight
            val animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    // On the last frame the view is hidden instead of being set to height 0.
                    // layoutParams.height keeps the last small value, which expandAction later
                    // overwrites.
                    if (interpolatedTime == 1f) {
                        view.visibility = View.GONE
                    } else {
                        view.layoutParams.height =
                            (initialHeight * (1 - interpolatedTime)).toInt()
                        view.requestLayout()
                    }
                }
            }

            // Duration in ms equals the height in dp; for example, 300 px at density 2.0 gives 150
            // ms.
            animation.duration =
                (initialHeight / view.context.resources.displayMetrics.density).toInt().toLong()
            view.startAnimation(animation)
        }

        /**
         * Measures the target height first, then sets the height to 0 and makes the view visible
         * so the first frame starts from nothing. The parent must be a View that has already been
         * given its width.
         */
        private fun expandAction(view: View): Animation {
            // Measured at the parent's exact width with an unbounded height
            view.measure(
                View.MeasureSpec.makeMeasureSpec((view.parent as View).width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val targetHeight = view.measuredHeight

            view.layoutParams.height = 0
            view.visibility = View.VISIBLE

            val animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    // The final frame switches to WRAP_CONTENT, so the view can follow later
                    // content changes instead of staying fixed at the measured pixel height.
                    view.layoutParams.height =
                        if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }

            animation.duration =
                (targetHeight / view.context.resources.displayMetrics.density).toInt().toLong()
            return animation
        }
    }
}
