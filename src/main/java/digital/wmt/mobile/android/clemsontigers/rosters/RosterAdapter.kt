/*
 * Shows a roster of people in a RecyclerView from the adapter's own sorted copy of the list, with
 * one row per person. setupData replaces the contents and setSortOrder re-sorts what is already
 * held; both sort by the current order and then redraw every row. Each view holder builds the
 * display text, hides empty detail rows and loads the photo with Glide. A tap maps the holder's
 * current position back into the list and passes that person to onItemClick.
 */
package digital.wmt.mobile.android.clemsontigers.rosters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.PersonWithSports
import digital.wmt.mobile.android.clemsontigers.databinding.ItemRosterBinding

class RosterAdapter constructor(val onItemClick: (PersonWithSports) -> Unit) : RecyclerView.Adapter<RosterAdapter.RosterViewHolder>() {
    /**
     * Indexes here are the adapter positions used by binding and click handling, so the list must
     * only change together with a notify call.
     */
    internal val data = mutableListOf<PersonWithSports>()

    /**
     * Kept across setupData calls, so newly supplied data keeps the last chosen order.
     */
    private var sortOrder: Int = SORT_NAME

    /**
     * Any other value passed to setSortOrder falls back to sorting by title.
     */
    companion object {
        val SORT_NAME = 0
        val SORT_NUMBER = 1
        val SORT_POSITION = 2
    }

    fun setupData(newData: List<PersonWithSports>?) {
        data.clear()
        // A null list leaves the roster empty but still triggers a redraw.
        newData?.let {
            data.addAll(when (sortOrder) {
                // Parsing to Int makes "9" sort before "10"; missing or non-numeric numbers become
                // null and sortedBy puts those first.
                SORT_NUMBER -> it.sortedBy { person -> person.person.jersey_number?.toIntOrNull() }
                SORT_POSITION -> it.sortedBy { person -> person.person.player_position }
                else -> it.sortedBy { person -> person.person.title }
            })
        }
        notifyDataSetChanged()
    }

    fun setSortOrder(order: Int) {
        sortOrder = order
        // Sort before clearing, since the sorted copy is built from the current data
        val sorted = when (sortOrder) {
            SORT_NUMBER -> data.sortedBy { person -> person.person.jersey_number?.toIntOrNull() }
            SORT_POSITION -> data.sortedBy { person -> person.person.player_position }
            else -> data.sortedBy { person -> person.person.title }
        }
        data.clear()
        data.addAll(sorted)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RosterViewHolder {
        val binding = ItemRosterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RosterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RosterViewHolder, position: Int) {
        // Uses the bind position to pick the item to bind.
        holder.bind(data[position])
    }

    override fun getItemCount(): Int = data.size


    inner class RosterViewHolder(private val binding: ItemRosterBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // Skips taps while the holder has no position, for example during a pending layout
                // change, so data is never read at -1.
                adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onItemClick(data[it]) }
            }
        }

        fun bind(item: PersonWithSports) {
            var playerNameNo: String;
            // Falls back to title when either name part is null or empty, e.g. first "Ann" with
            // last "" shows the title.
            val playerName: String = if (item.person.first_name == null || item.person.last_name == null || item.person.first_name == "" || item.person.last_name == "") {
                item.person.title ?: ""
            } else {
                "${item.person.first_name} ${item.person.last_name}";
            }
            // Only the emptiness check trims; a non-blank position is shown as stored.
            var playerPos: String? = if (item.person.player_position?.trim().isNullOrEmpty()) {
                ""
            } else {
                item.person.player_position;
            }
            val playerNo: String? = item.person.jersey_number?.trim() ?: "";
            if (playerNo != "") {
                // E.g. jersey " 12 " becomes "#12 ", giving "#12 Ann Lee".
                playerNameNo = "#$playerNo ";
            } else {
                playerNameNo = "";
            }
            val playerHeight: String? = item.person.height?.trim() ?: "";
            val playerWeight: String? = item.person.weight?.trim() ?: "";
            val playerYear: String? = item.person.year?.trim() ?: "";
            binding.tvName.text = playerNameNo + playerName;

            // Both branches set visibility because holders are reused, and a row hidden for one
            // person must reappear for the next.
            if (playerPos == "") {
                binding.tvPosition.visibility = View.GONE
            } else {
                binding.tvPosition.visibility = View.VISIBLE
                binding.tvPosition.text = "Position: $playerPos"
            }
            if (playerHeight != "") {
                binding.tvHeight.visibility = View.VISIBLE
                binding.tvHeight.text = "Height: $playerHeight"
            } else {
                binding.tvHeight.visibility = View.GONE
            }
            if (playerWeight != "") {
                binding.tvWeight.visibility = View.VISIBLE
                binding.tvWeight.text = "Weight: $playerWeight"
            } else {
                binding.tvWeight.visibility = View.GONE
            }
            if (playerYear != "") {
                binding.tvClass.visibility = View.VISIBLE
                binding.tvClass.text = "Class: $playerYear"
            } else {
                binding.tvClass.visibility = View.GONE
            }

            // With a photo, the load runs inside the condition and failures show the placeholder
            // via error; a null photo loads the placeholder directly.
            if (item.person.photo == null || Glide.with(binding.ivLogo)
                            .load(item.person.photo)
                            .apply(RequestOptions.centerCropTransform().error(R.drawable.img_placeholder))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(binding.ivLogo) == null) {
                Glide.with(binding.ivLogo)
                        .load(R.drawable.img_placeholder)
                        .apply(RequestOptions.centerCropTransform())
                        .into(binding.ivLogo)
            }

        }
    }
}
