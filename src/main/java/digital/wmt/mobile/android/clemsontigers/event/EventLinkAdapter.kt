/*
 * Shows a list of broadcast chips in a RecyclerView and reports taps through onClick. setupData
 * replaces the whole list and redraws every row. Each holder binds an icon and a title, hiding
 * whichever is null. The click listener looks up the tapped broadcast by the holder's position at
 * tap time.
 */
package digital.wmt.mobile.android.clemsontigers.event

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import digital.wmt.mobile.android.clemsontigers.databinding.ItemChipLinkBinding
import digital.wmt.mobile.android.clemsontigers.rest.Broadcast

class EventLinkAdapter(
    val onClick : (Broadcast) -> Unit
) : RecyclerView.Adapter<EventLinkAdapter.LinkViewHolder>() {

    /**
     * setupData copies into this list, so later changes to the caller's list do not reach the
     * adapter.
     */
    private val data = ArrayList<Broadcast>()

    fun setupData(newData: ArrayList<Broadcast>) {
        // Clearing first makes the new list replace the old one instead of being appended.
        // notifyDataSetChanged then rebinds every row, since no per-item diff is computed.
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder {
        return LinkViewHolder(
            ItemChipLinkBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
        // The position being bound is used: holder.adapterPosition can be NO_POSITION, which is -1,
        // while the holder is pending, and indexing with it would throw.
        val broadcast = data[position]
        holder.bind(broadcast)
    }

    override fun getItemCount(): Int {
        return data.count()
    }


    inner class LinkViewHolder(val binding: ItemChipLinkBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The position is read at tap time rather than captured at bind, so a row that
                // moved after binding reports the broadcast now at its position.
                val pos = adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                val broadcast = data[pos]
                onClick(broadcast)
            }
        }

        fun bind(item: Broadcast) {
            // Visibility is set on every bind because holders are recycled. A row that last showed
            // an icon must hide it when the new broadcast has none.
            item.icon?.let {
                binding.ivIcon.visibility = View.VISIBLE
                // DiskCacheStrategy.DATA keeps the downloaded source bytes on disk, not the
                // resized result.
                Glide
                    .with(binding.ivIcon)
                    .load(it)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                    .into(binding.ivIcon)
            } ?: kotlin.run {
                binding.ivIcon.visibility = View.GONE
            }
            // Same show-or-hide rule for the title: a null title collapses the text view.
            item.title?.let {
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.text = it
            } ?: kotlin.run {
                binding.tvTitle.visibility = View.GONE
            }
        }
    }
}
