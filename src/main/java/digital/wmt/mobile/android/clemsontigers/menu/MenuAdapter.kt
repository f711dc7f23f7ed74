/*
 * Builds the app menu. Each AppMenuItem becomes a row with an icon and a title, and tapping the
 * row's item container passes that item to onItemClick. Three link values select bundled icons.
 * Any other item has its icon_url loaded by Glide, or its icon hidden when no URL is set.
 * setupData swaps in a new list and redraws every row.
 */
package digital.wmt.mobile.android.clemsontigers.menu

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.AppMenuItem
import digital.wmt.mobile.android.clemsontigers.databinding.ItemAppMenuBinding

class MenuAdapter(private val onItemClick: (AppMenuItem) -> Unit) : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {
    private val data = ArrayList<AppMenuItem>()

    /**
     * The items are copied into data, so later changes to newData do not reach the adapter until
     * setupData is called again.
     */
    fun setupData(newData: List<AppMenuItem>) {
        data.clear()
        data.addAll(newData)

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAppMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    inner class ViewHolder(val binding: ItemAppMenuBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.itemContainer.setOnClickListener {
                // The position is read at tap time, so the item matches the current list even
                // after the row has been rebound.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) onItemClick(data[pos])
            }
        }

        fun bind(item: AppMenuItem) {
            // Cancels any Glide request still pending from the row's previous item, so a late
            // download cannot overwrite the icon set below.
            Glide.with(binding.ivIcon).clear(binding.ivIcon)
            // The link values sports_info, listen_live and cue_audio map to bundled icons; for
            // example, listen_live shows ic_mic. For these three the title is set at the end of
            // bind.
            if (item.link == "sports_info") {
                binding.ivIcon.visibility = View.VISIBLE
                binding.ivIcon.setImageResource(R.drawable.ic_sports)
            } else if (item.link == "listen_live") {
                binding.ivIcon.visibility = View.VISIBLE
                binding.ivIcon.setImageResource(R.drawable.ic_mic)
            } else if (item.link == "cue_audio") {
                binding.ivIcon.visibility = View.VISIBLE
                binding.ivIcon.setImageResource(R.drawable.ic_group)
            } else {
                if (item.icon_url != null) {
                    binding.ivIcon.visibility = View.VISIBLE
                    val builder: RequestBuilder<Drawable> =
                        Glide.with(binding.ivIcon).load(item.icon_url).apply(RequestOptions.centerInsideTransform())

                    // into returns its target once the request starts. So whenever icon_url is
                    // non-null, this block sets the title and returns early.
                    builder.into(binding.ivIcon)?.let {
                        binding.tvTitle.text = item.title
                        return
                    }
                }
                // Reached only when icon_url is null. GONE, unlike INVISIBLE, takes up no space in
                // the layout.
                binding.ivIcon.visibility = View.GONE
            }

            // Text
            binding.tvTitle.text = item.title
        }
    }
}
