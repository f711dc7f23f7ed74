/*
 * Shows a list of schedule rows, each a PagedEventSport drawn by EventViewHolder with an optional
 * date header and an optional ad WebView footer. setupData replaces the backing list and diffs it
 * with ScheduleBlockDiff, so only changed rows are rebound. setupAds stores the ad URL that every
 * footer row reads, and rebinds all rows when it changes. A tap on a row goes to onEventClick, and
 * any page navigation inside an ad goes to onAdClick instead of loading. lastTopPage and
 * lastBottomPage read page numbers from the first and last rows.
 */
package digital.wmt.mobile.android.clemsontigers.schedule

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.PagedEventSport
import digital.wmt.mobile.android.clemsontigers.data.SportEvent
import digital.wmt.mobile.android.clemsontigers.databinding.ItemEventBinding
import digital.wmt.mobile.android.clemsontigers.util.FormatUtils
import digital.wmt.mobile.android.clemsontigers.util.Utils

class ScheduleAdapter(
    val onEventClick: (SportEvent) -> Unit,
    val onAdClick: (Uri) -> Unit
) : RecyclerView.Adapter<ScheduleAdapter.EventViewHolder>() {
    inner class EventViewHolder(val binding: ItemEventBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Catches every navigation in the ad WebView and hands the URL to onAdClick; returning
         * true stops the WebView from loading it, so the ad itself stays on screen.
         */
        private val webClient = object : WebViewClient() {
            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    onAdClick(Uri.parse(url))
                }
                return true
            }
            // The WebResourceRequest overload is used on newer API levels, where the request
            // always carries a URI.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                onAdClick(request.url)
                return true
            }
        }
        private val webChromeClient = WebChromeClient()
        init {
            binding.eventContainer.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The position is read at click time rather than captured at bind, because a
                    // recycled holder shows different rows; getOrNull turns -1 (no position, e.g.
                    // during removal) or an out-of-range index into no call.
                    val position: Int = adapterPosition
                    data.getOrNull(position)?.let { item ->
                        item.event?.let { event ->
                            onEventClick(event)
                        }
                    }
                }
            })
            // JavaScript, wide viewport and overview mode let the ad page lay out at its own
            // width, and an initial scale of 1 then shrinks it to fit the row.
            binding.adContainer.webView.settings?.javaScriptEnabled = true
            binding.adContainer.webView.settings?.javaScriptCanOpenWindowsAutomatically = true
            binding.adContainer.webView.settings?.loadWithOverviewMode = true
            binding.adContainer.webView.settings?.useWideViewPort = true
            binding.adContainer.webView.webViewClient = webClient
            binding.adContainer.webView.webChromeClient = webChromeClient
            binding.adContainer.webView.setInitialScale(1)
            binding.adContainer.webView.setBackgroundResource(R.drawable.bg_ad)
        }

        /**
         * Every view is set in both branches because the holder is recycled and would otherwise
         * keep the previous row's visibility and text.
         */
        fun bind(item: PagedEventSport) {
            // The date shows only when the row has hasHeader and its event has a date; if either
            // is missing, the date is hidden.
            if (item.hasHeader) {
                item.event.date?.let {
                    binding.tvDate.visibility = View.VISIBLE
                    binding.tvDate.text = FormatUtils.getDateWithWeekday(it)
                } ?: run {
                    binding.tvDate.visibility = View.GONE
                }
            } else {
                binding.tvDate.visibility = View.GONE
            }
            if (item.hasFooter) {
                binding.adContainer.root.visibility = View.VISIBLE
                // Each footer row loads the single adsUrl set through setupAds.
                adsUrl?.let { url ->
                    Utils.loadUrlInto(binding.adContainer.webView, url)
                }
            } else {
                binding.adContainer.root.visibility = View.GONE
            }
            binding.ivLogo.visibility = View.VISIBLE
            // A null opponent logo falls back to the bundled small logo, so a reused holder never
            // keeps an old image.
            item.event.opponent_team_logo?.let { logo ->
                Glide.with(binding.ivLogo).load(logo)
                    .apply(RequestOptions.centerInsideTransform()).into(binding.ivLogo)
            } ?: run {
                Glide.with(binding.ivLogo).load(R.drawable.clemson_logo_small)
                    .apply(RequestOptions.centerInsideTransform()).into(binding.ivLogo)
            }
            binding.tvSport.text = item.sportName
            // The school name wins, and the team name is used only when it is null; e.g.
            // status_short "at" and school "Duke" give "at Duke".
            val name: String? = if (item.event.opponent_school_name !== null) {
                item.event.opponent_school_name
            } else {
                item.event.opponent_team_name
            }
            binding.tvOpponent.text = "${item.event.status_short} ${name ?: ""}"
            // Comparing with true makes a null flag count as false, which hides its button.
            val hasAudioLink = item.event.hasAudioLink == true
            val hasVideoLink = item.event.hasVideoLink == true
            val hasStatsLink = item.event.hasStatsLink == true

            binding.btnListen.visibility = if(hasAudioLink) View.VISIBLE else View.GONE
            binding.btnWatch.visibility = if(hasVideoLink) View.VISIBLE else View.GONE
            binding.btnStats.visibility = if(hasStatsLink) View.VISIBLE else View.GONE
            val eventStatus = FormatUtils.getEventStatusText(item.event)
            // An empty status text hides the time view instead of leaving a blank line.
            if (eventStatus != "") {
                binding.tvTime.visibility = View.VISIBLE
                binding.tvTime.text = eventStatus
            } else {
                binding.tvTime.visibility = View.GONE
            }
        }
    }

    /**
     * Backing list, changed in place by setupData and read by onBindViewHolder and the click
     * listener.
     */
    val data: ArrayList<PagedEventSport> = ArrayList()
    private var adsUrl: String? = null
    private var eventsBlockCount = 10
    fun setupData(newData: List<PagedEventSport>?) {
        newData?.let {ns ->
            // On the main thread, where the rows are bound from data: swapped off it, the rows
            // could be bound from a half-filled list, and overlapping calls would diff against
            // each other's lists.
            val diffUtil = DiffUtil.calculateDiff(ScheduleBlockDiff(data, ns), true)
            data.clear()
            data.addAll(ns)
            diffUtil.dispatchUpdatesTo(this@ScheduleAdapter)
        } ?: run {
            // A null list empties the adapter with a full refresh rather than a diff.
            data.clear()
            notifyDataSetChanged()
        }
    }
    fun setupAds(url: String?, count: Int) {
        // Refreshes only when the URL or the count differs from what is stored; a repeat call with
        // the same values does nothing.
        if (!(this.adsUrl == url && this.eventsBlockCount == count)) {
            this.adsUrl = url
            // Zero or a negative count is stored as 10.
            this.eventsBlockCount = if (count <= 0) 10 else count
            // A full refresh is used because every footer row depends on adsUrl.
            notifyDataSetChanged()
        }
    }
    val lastTopPage: Int get() {
        // pageTo of the first row, or -1 when the list is empty.
        return data.firstOrNull()?.pageTo ?: -1
    }
    val lastBottomPage: Int get() {
        // pageFrom of the last row, or -1 when the list is empty.
        return data.lastOrNull()?.pageFrom ?: -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = ItemEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EventViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        // The bind position is read and a missing row binds nothing instead of throwing.
        data.getOrNull(position)?.let { item ->
            holder.bind(item)
        }
    }

    override fun getItemCount(): Int = data.size

}
