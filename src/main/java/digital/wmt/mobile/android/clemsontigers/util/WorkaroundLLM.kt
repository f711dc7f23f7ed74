package digital.wmt.mobile.android.clemsontigers.util

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager for lists whose data is swapped from a background diff: a layout pass that
 * meets the adapter mid-change throws IndexOutOfBoundsException ("Inconsistency detected"), which
 * is caught here so the next pass lays the list out again.
 */
class WorkaroundLLM(context: Context?) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("WorkaroundLLM", "onLayoutChildren: ${e.message}")
        }
    }
}
