package digital.wmt.mobile.android.clemsontigers.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts spaceDp of empty space under every item of a vertical list except the last one.
 */
class VerticalSpacing(spaceDp: Int) : RecyclerView.ItemDecoration() {

    private val spacePx = Utils.dpToPx(spaceDp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = spacePx
        }
    }
}
