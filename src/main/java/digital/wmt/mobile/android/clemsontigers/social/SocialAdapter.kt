/*
 * Shows social feed posts in a RecyclerView, one row per FeedItemGson, with the account name, an
 * optional image, the text rendered from HTML and the post time in the device's time zone. The
 * data list is shared state: setupData replaces its contents, and getItemCount, onBindViewHolder
 * and the holders' click listeners all read it. setupData hands the old and new lists to
 * SocialDiff and dispatches only the changed rows. Binding a row can also call onLoadMore with a
 * page number, and taps on a row send that item's link to onClick or onShare.
 */
package digital.wmt.mobile.android.clemsontigers.social

import android.annotation.SuppressLint
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import digital.wmt.mobile.android.clemsontigers.databinding.ItemSocialTwitterBinding
import digital.wmt.mobile.android.clemsontigers.rest.FeedItemGson
import digital.wmt.mobile.android.clemsontigers.util.FormatUtils
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * onClick and onShare receive a link string, and onLoadMore receives the 1-based page number
 * computed in onBindViewHolder.
 */
class SocialAdapter(val onClick: (String) -> Unit, val onShare: (String) -> Unit, val onLoadMore: (Int) -> Unit): RecyclerView.Adapter<SocialAdapter.TwitterHolder>() {

    /**
     * Only setupData changes this list, so every row, position and count the adapter reports comes
     * from its current contents.
     */
    internal val data = ArrayList<FeedItemGson>()

    inner class TwitterHolder(val binding: ItemSocialTwitterBinding): RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // adapterPosition is -1 while the row is being removed or is not yet laid out, so
                // getOrNull returns null and the tap is dropped instead of throwing.
                data.getOrNull(adapterPosition)?.link?.let {
                    onClick(it)
                }
            }
            binding.tvAccountName.setOnClickListener {
                // The account name opens the publisher's link rather than the post's, and nothing
                // happens if published_by or its link is null.
                data.getOrNull(adapterPosition)?.published_by?.link?.let {
                    onClick(it)
                }
            }
            binding.btnShare.setOnClickListener {
                data.getOrNull(adapterPosition)?.link?.let {

                    onShare(it)
                }
            }
            // This makes links inside the HTML-rendered text tappable, and it is set once here
            // because bind only replaces the text.
            binding.tvTwitText.movementMethod = LinkMovementMethod.getInstance()
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: FeedItemGson) {
            binding.tvAccountName.text = item.published_by?.account


            // Both branches set the visibility, because a recycled holder may still show VISIBLE
            // or GONE from its previous item.
            item.image_link?.let {
                binding.ivTwitImage.visibility = View.VISIBLE
                if (Glide.with(binding.ivTwitImage).load(it)
                        .apply(RequestOptions.overrideOf(600, 600))
                        .into(binding.ivTwitImage) == null) {
                    binding.ivTwitImage.visibility = View.GONE
                }
            } ?: let {
                binding.ivTwitImage.visibility = View.GONE
            }

            Log.d("ClemsonSocial", item.title_formatted.toString())
            // Raw newlines become <br/> because Html.fromHtml treats a plain line break as
            // whitespace.
            var formatted = (item.title_formatted ?: "").replace("\n", "<br/>")
            // Fall back to the plain title when there is no formatted one
            if (formatted == "") {
                formatted = item.title?.replace("\n", "<br/>") ?: ""
            }

            // FROM_HTML_MODE_LEGACY needs API level N or later, so older devices use the
            // one-argument form.
            val spannedText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(formatted, Html.FROM_HTML_MODE_LEGACY)
            }

            else {
                Html.fromHtml(formatted)
            }
            binding.tvTwitText.text = spannedText

            val datetime = localDateFromTimestamp(item.published_at)
            if (datetime != null) {
                val dateString = FormatUtils.getTwitDateTime(datetime)
                binding.tvPostDatetime.text = "• $dateString"
            }
            else {
                // The text is cleared so that a recycled row does not keep the previous item's
                // time.
                binding.tvPostDatetime.text = ""
            }

        }
    }

    /**
     * The string is parsed as "yyyy-MM-dd HH:mm:ss" in UTC and returned as wall-clock time in the
     * device's default zone. For example, 12:00:00 becomes 07:00:00 in a zone five hours behind
     * UTC. The result is null for a null or unparseable string.
     */
    private fun localDateFromTimestamp(datetime: String?): LocalDateTime? {
        if (datetime == null) return null
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC+0")

        // A value of -1 marks failure: a parse exception is printed and leaves it at -1, so the
        // method returns null.
        var timestamp: Long = -1

        try {
            timestamp = sdf.parse(datetime)?.time ?: -1
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (timestamp > -1) {
            val localTimeZone = ZoneId.systemDefault()

            return ZonedDateTime.of(
                LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), localTimeZone),
                localTimeZone
            ).run {
                // The return inside run leaves the function early, so the ZonedDateTime built
                // above is never returned; the result keeps year to second and drops nanoseconds.
                return LocalDateTime.of(
                    this.year,
                    this.month.value,
                    this.dayOfMonth,
                    this.hour,
                    this.minute,
                    this.second
                )
            }
        } else return null
    }

    /**
     * The diff must be calculated before data is cleared, because SocialDiff receives this same
     * list as its old list. With detectMoves set to true, reordered items are reported as moves. A
     * null list clears every row.
     */
    fun setupData(newData: List<FeedItemGson>?) {
        newData?.let {
            val diffResult = DiffUtil.calculateDiff(SocialDiff(data, it), true)
            data.clear()
            data.addAll(it)
            diffResult.dispatchUpdatesTo(this)
        } ?: let {
            data.clear()
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TwitterHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val binding = ItemSocialTwitterBinding.inflate(layoutInflater, parent, false)
        return TwitterHolder(binding)
    }

    override fun onBindViewHolder(holder: TwitterHolder, position: Int) {
        // Reads by the position argument; the load-more page numbers below use that same index.
        val item = data[position]

        holder.bind(item)

        // Pages hold 25 items; request the next page at a page start or at the end of the list
        if (position % 25 == 0) {
            onLoadMore(position / 25 + 1)
        } else if (position == itemCount - 1) {
            onLoadMore(position / 25 + 2)
        }
    }

    override fun getItemCount(): Int {
        return data.count()
    }
}
