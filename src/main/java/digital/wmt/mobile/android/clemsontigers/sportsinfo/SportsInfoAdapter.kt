/*
 * Shows sports as expandable rows in a RecyclerView. setupData copies the list and wraps each item
 * in a collapsed Expandable, and rows are bound from those wrappers. Tapping a row header animates
 * its submenu open or shut and stores the new state in the wrapper. The submenu buttons pass the
 * row's SportItem to the matching callback given to the constructor.
 */
package digital.wmt.mobile.android.clemsontigers.sportsinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import digital.wmt.mobile.android.clemsontigers.data.SportItem
import digital.wmt.mobile.android.clemsontigers.databinding.ItemSportExpandableBinding
import digital.wmt.mobile.android.clemsontigers.util.Animations

class SportsInfoAdapter(
    val onNewsClick: (SportItem) -> Unit,
    val onRosterClick: (SportItem) -> Unit,
    val onScheduleClick: (SportItem) -> Unit,
    val onStatsClick: (SportItem) -> Unit
) : RecyclerView.Adapter<SportsInfoAdapter.ViewHolder>() {

    /**
     * data and expandableData are kept index-aligned, so data[i] is expandableData[i].item for
     * every row.
     */
    private val data = ArrayList<SportItem>()
    private val expandableData = ArrayList<Expandable<SportItem>>()

    /**
     * Replaces all rows and resets every expanded flag. For example, passing 3 items gives 3
     * collapsed wrappers, and getItemCount then returns 3.
     */
    fun setupData(newData: List<SportItem>) {
        data.clear()
        data.addAll(newData)

        expandableData.clear()
        for (item in data) {
            val newItem = Expandable(item)

            expandableData.add(newItem)
        }

        // The whole list is redrawn because rows may have been added, removed or reordered.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemSportExpandableBinding.inflate(inflater, parent, false)

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return expandableData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val expandableItem = expandableData[position]

        holder.bind(expandableItem)
    }

    inner class ViewHolder(val binding: ItemSportExpandableBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.sportParent.setOnClickListener {
                // The tap is ignored while the holder has no adapter position, for example during
                // a removal animation.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // get current expanded state
                val isExpanded = expandableData[adapterPosition].isExpanded

                // The arrow is given the state the row is about to take, which is the opposite of
                // the current one.
                Animations.toggleArrow(binding.ivArrow, !isExpanded)

                // toggle view visibility
                binding.sportSubmenu.apply {
                    if (isExpanded) Animations.collapse(this)
                    else Animations.expand(this)
                }

                // update data set
                expandableData[adapterPosition].isExpanded = !isExpanded
            }

            binding.btnNews.setOnClickListener {
                // trigger on news click
                if (adapterPosition != RecyclerView.NO_POSITION) onNewsClick(data[adapterPosition])
            }

            binding.btnRoster.setOnClickListener {
                // Trigger on roster click
                if (adapterPosition != RecyclerView.NO_POSITION) onRosterClick(data[adapterPosition])
            }

            binding.btnSchedule.setOnClickListener {
                // trigger on schedule click
                if (adapterPosition != RecyclerView.NO_POSITION) onScheduleClick(data[adapterPosition])
            }

            binding.btnStats.setOnClickListener {
                // trigger on stats click
                if (adapterPosition != RecyclerView.NO_POSITION) onStatsClick(data[adapterPosition])
            }
        }

        fun bind(expandableItem: Expandable<SportItem>) {
            val item = expandableItem.item
            // Binds data to the UI.
            binding.tvSportTitle.text = item.name


            // With no icon URL any earlier load is cancelled and the image is cleared.
            if (item.icon_url != null) {
                Glide.with(binding.ivLogo)
                    .load(item.icon_url)
                    .apply(RequestOptions.centerInsideTransform())
                    .into(binding.ivLogo)
            } else {
                Glide.with(binding.ivLogo).clear(binding.ivLogo)
            }

            // A null is_has_roster counts as false, so the button is hidden.
            if (item.is_has_roster != null && item.is_has_roster == true)
                binding.btnRoster.visibility = View.VISIBLE
            else binding.btnRoster.visibility = View.GONE

            if (item.is_has_schedule != null && item.is_has_schedule == true)
                binding.btnSchedule.visibility = View.VISIBLE
            else binding.btnSchedule.visibility = View.GONE

            // Holders are reused, so the submenu visibility has to be set from the stored flag on
            // every bind.
            binding.sportSubmenu.visibility = if (expandableItem.isExpanded) View.VISIBLE else View.GONE

            // The stats button appears only when stats_link is non-null and not empty.
            if ((item.stats_link == null || item.stats_link!!.isEmpty()))
                binding.btnStats.visibility = View.GONE
            else binding.btnStats.visibility = View.VISIBLE
        }

    }
}
