/*
 * Shows sport items in a RecyclerView, updates the list by diffing, styles the selected item and
 * reports taps. setupData works out a DiffUtil result against the current list, swaps in the new
 * contents and then dispatches the changes. Each holder's click listener looks up its item by
 * adapter position at tap time. bind loads the icon with Glide and applies either selected or idle
 * styling.
 */
package digital.wmt.mobile.android.clemsontigers.sports

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.SportItem
import digital.wmt.mobile.android.clemsontigers.databinding.ItemSportBinding
import digital.wmt.mobile.android.clemsontigers.teams.Diff
import digital.wmt.mobile.android.clemsontigers.util.Utils

class SportsAdapter(
    private val onItemClick: (SportItem) -> Unit
) : RecyclerView.Adapter<SportsAdapter.ViewHolder>() {

    /**
     * Backing list owned by the adapter; it changes only through setupData.
     */
    private val data = ArrayList<SportItem>()

    fun setupData(newData: List<SportItem>) {
        // Diff is given the live list object itself, so this must run before the clear below, or
        // the old side would be empty; true also asks DiffUtil to detect moves.
        val diffResult = DiffUtil.calculateDiff(Diff(data, newData), true)

        data.clear()
        data.addAll(newData)

        // Dispatch comes after the swap so that any rebinds read the new contents.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSportBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    inner class ViewHolder(private val binding: ItemSportBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once per holder, so the position is read at tap time; it is
            // NO_POSITION when the item has been removed or a layout is pending.
            binding.itemRoot.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick.invoke(data[position])
            }
        }

        fun bind(item: SportItem) {

            item.icon_url?.let {
                // Recycled holders may have hidden the logo before, so a non-null URL makes it
                // visible again.
                binding.ivLogo.visibility = View.VISIBLE
            }

            if (item.icon_url == null || Glide.with(binding.ivLogo)
                    .load(item.icon_url)
                    .apply(RequestOptions.centerInsideTransform())
                    .into(binding.ivLogo) == null
            )
                // INVISIBLE rather than GONE keeps the logo's space, so titles stay aligned
                // whether or not there is an icon.
                binding.ivLogo.visibility = View.INVISIBLE

            binding.tvTitle.text = item.name

            when {

                // is_selected is nullable; both null and false take the idle branch.
                item.is_selected == true -> {

                    // Both branches set the same properties (background, both alphas, text colour,
                    // colour filter), so a recycled holder never keeps the previous item's style.
                    binding.itemRoot.setBackgroundResource(R.drawable.bg_sport_selected)
                    binding.tvTitle.alpha = 1f
                    binding.tvTitle.setTextColor(Utils.getColor(R.color.orange, binding.root.context))
                    binding.ivLogo.alpha = 1f
                    // SRC_IN fills the icon's opaque pixels with the colour and keeps its shape.
                    binding.ivLogo.setColorFilter(
                        Utils.getColor(R.color.orange, binding.root.context),
                        PorterDuff.Mode.SRC_IN
                    )
                }

                else -> {

                    binding.itemRoot.setBackgroundResource(R.drawable.bg_sport_idle)
                    binding.tvTitle.alpha = 0.8f
                    binding.ivLogo.alpha = 0.5f
                    binding.tvTitle.setTextColor(Utils.getColor(R.color.black, binding.root.context))
                    binding.ivLogo.setColorFilter(
                        Utils.getColor(R.color.black, binding.root.context),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }

        }

    }
}
