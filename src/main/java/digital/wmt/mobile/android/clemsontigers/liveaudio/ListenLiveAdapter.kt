/*
 * Shows events that have live audio in a RecyclerView, one row per event with a logo, the sport
 * name and an opponent line, and passes the tapped event to the onItemClick callback given to the
 * constructor. The adapter keeps its own list in data. setupData replaces that list wholesale, and
 * removeEvent drops one entry and sends an item-removal notice. Holders are inner classes so their
 * click listener can read data at the holder's current position.
 */
package digital.wmt.mobile.android.clemsontigers.liveaudio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory
import digital.wmt.mobile.android.clemsontigers.databinding.ItemListenLiveBinding

class ListenLiveAdapter(
    val onItemClick: (EventWithCategory) -> Unit
) : RecyclerView.Adapter<ListenLiveAdapter.LiveAudioHolder>() {
    private val data = ArrayList<EventWithCategory>()

    /**
     * A null list leaves the adapter empty. A full refresh is sent because the old and new lists
     * are never compared.
     */
    fun setupData(newData: List<EventWithCategory>?) {
        data.clear()
        newData?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * The event is found by equals. An event that is not in the list gives index -1 and is
     * ignored. The index is taken before removal so the notice names the row that disappears.
     */
    fun removeEvent(event: EventWithCategory) {
        val position = data.indexOf(event)

        if (position > -1) {
            data.remove(event)
            notifyItemRemoved(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveAudioHolder {
        val binding = ItemListenLiveBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LiveAudioHolder(binding)
    }

    override fun onBindViewHolder(holder: LiveAudioHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int = data.size

    inner class LiveAudioHolder(val binding: ItemListenLiveBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // The position is read at click time rather than bind time, so rows shifted by
                // removeEvent still map to the right event. NO_POSITION can appear while a row is
                // being removed.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(data[position])
                }
            }
        }

        fun bind(item: EventWithCategory) {
            // Image
            var logoLoaded = false
            item.event.opponent_team_logo?.let {
                Glide.with(binding.ivLogo)
                    .load(it)
                    .into(binding.ivLogo)?.let {
                        logoLoaded = true
                    }
            }
            // With no opponent logo URL the bundled logo is loaded, which replaces any image left
            // from the row's earlier use.
            if (!logoLoaded) {
                // Load the generic Clemson Logo
                Glide.with(binding.ivLogo)
                    .load(R.drawable.clemson_logo)
                    .into(binding.ivLogo)
            }

            // Category, ie: Baseball
            binding.tvSport.text = item.category?.name

            // Opponent
            val name = item.event.opponent_school_name ?: item.event.opponent_team_name
            // The school name is preferred over the team name. If both are null, the template
            // prints "null" after status_short.
            binding.tvOpponent.text = "${item.event.status_short} $name"
        }
    }
}
