/*
 * Base for RecyclerView holders that wrap a view binding and fill it through bind().
 */
package digital.wmt.mobile.android.clemsontigers.event

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class TabViewHolder(private val _binding: ViewBinding) : RecyclerView.ViewHolder(_binding.root) {

    abstract fun bind()
}
