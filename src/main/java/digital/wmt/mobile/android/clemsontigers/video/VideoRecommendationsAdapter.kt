/*
 * Shows a list of recommended videos, each row with a title, an excerpt when there is one, and an
 * image, and reports a tapped row through onItemClick. setupData replaces the whole list and
 * redraws every row. Each ViewHolder resolves its row against the current list only at tap time,
 * so a holder bound before a replacement still reports the video now at its position.
 */
package digital.wmt.mobile.android.clemsontigers.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.News
import digital.wmt.mobile.android.clemsontigers.databinding.ItemVideoRecommendationBinding

/**
 * The videos listed under the player; a tap hands the video to onItemClick.
 */
class VideoRecommendationsAdapter(
    val onItemClick: (News) -> Unit
) : RecyclerView.Adapter<VideoRecommendationsAdapter.ViewHolder>() {

    /**
     * Owned by the adapter: setupData copies the caller's items into it, so later changes to the
     * caller's list do not show until setupData is called again.
     */
    private val data = ArrayList<News>()

    /**
     * A null list empties the adapter, leaving zero rows.
     */
    fun setupData(newData: List<News>?) {
        data.clear()
        newData?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemVideoRecommendationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    inner class ViewHolder(val binding: ItemVideoRecommendationBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // adapterPosition is NO_POSITION (-1) while a row is being removed or after a full
                // data change; getOrNull then returns null and the tap is ignored instead of
                // throwing.
                data.getOrNull(adapterPosition)?.let { onItemClick(it) }
            }
        }

        fun bind(item: News) {
            binding.tvTitle.text = item.title
            binding.tvExcerpt.text = item.excerpt
            // The excerpt is hidden when it is null, empty or only whitespace; for example, "  "
            // trims to "" and gives GONE.
            binding.tvExcerpt.visibility = if (item.excerpt?.trim().isNullOrEmpty()) View.GONE else View.VISIBLE

            val image = item.image?.image
            if (image != null) {
                // DiskCacheStrategy.DATA keeps the downloaded original on disk, not the
                // center-cropped result.
                Glide.with(binding.ivImage)
                    .load(image)
                    .apply(RequestOptions.centerCropTransform().diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into(binding.ivImage)
            } else {
                // The placeholder also goes through Glide, so a recycled row drops any image
                // request still pending from its previous item.
                Glide.with(binding.ivImage)
                    .load(R.drawable.img_placeholder)
                    .apply(RequestOptions.centerCropTransform())
                    .into(binding.ivImage)
            }
        }
    }
}
