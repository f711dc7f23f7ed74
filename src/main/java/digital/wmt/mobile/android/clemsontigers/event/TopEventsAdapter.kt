/*
 * Shows a list of events as score rows, with an ad WebView revealed on every eventsBlockCount-th
 * row. setupData diffs the incoming list against the held one and dispatches the changes, while
 * setupAds stores the ad URL and block size and rebinds all rows. onBindViewHolder writes the
 * position into the shared bindPosition field just before calling bind, which reads it together
 * with adsUrl and eventsBlockCount to decide whether that row shows the ad. Click listeners look
 * up the item by the holder's current adapter position through getEvent and pass it to the
 * constructor callbacks.
 */
package digital.wmt.mobile.android.clemsontigers.event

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
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory
import digital.wmt.mobile.android.clemsontigers.databinding.ItemTopEventWithAdNewBinding
import digital.wmt.mobile.android.clemsontigers.util.Utils
import java.util.Locale

class TopEventsAdapter(val onEventClick: (EventWithCategory) -> Unit, val onToggleNotification : (EventWithCategory) -> Unit, val onAdClick: (Uri) -> Unit, val onStatsClick : (String) -> Unit) : RecyclerView.Adapter<TopEventsAdapter.EventViewHolder>() {
    private val data : ArrayList<EventWithCategory> = ArrayList()

    private var adsUrl : String? = null
    private var eventsBlockCount : Int = 10
    private var bindPosition : Int = RecyclerView.NO_POSITION

    fun setupData(newData : List<EventWithCategory>?) {
        newData?.let {
            // The diff is calculated while data still holds the old rows, so it has to run before
            // the clear and addAll; the true argument asks DiffUtil to detect moved items as well.
            val diff = DiffUtil.calculateDiff(Diff(data, it), true)

            data.clear()
            data.addAll(it)

            diff.dispatchUpdatesTo(this)
        } ?: {
            data.clear()
            notifyDataSetChanged()
        }()
    }

    fun setupAds(url: String?, count : Int) {
        if (this.adsUrl != url || this.eventsBlockCount != count) {
            this.adsUrl = url
            // A count of zero or below falls back to 10, which also keeps the modulo in bind from
            // dividing by zero.
            this.eventsBlockCount = if (count <= 0) 10 else count

            notifyDataSetChanged()
        }
    }

    fun getEvent(position: Int) : EventWithCategory? {
        // Out-of-range positions, including RecyclerView.NO_POSITION (-1), give null instead of
        // throwing.
        if (data.size <= position || position < 0) {
            return null
        }
        return data[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemTopEventWithAdNewBinding.inflate(inflater, parent, false)
        return EventViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        // The position being bound is used, and a position outside the list binds nothing.
        val item = getEvent(position) ?: return
        // bind reads bindPosition for the ad decision, so it must be set before holder.bind runs.
        bindPosition = position
        holder.bind(item)
    }

    inner class EventViewHolder(val binding: ItemTopEventWithAdNewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Colors are resolved once per holder and reused on every bind.
         */
        private val blackColor = Utils.getColor(R.color.black, binding.root.context)
        private val orangeColor = Utils.getColor(R.color.orange, binding.root.context)

        // Ad links are handed to onAdClick instead of loading inside the WebView
        private val webClient = object : WebViewClient() {
            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    onAdClick(Uri.parse(url))
                }
                // Returning true stops the WebView from navigating itself, so every link goes only
                // to onAdClick.
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                onAdClick(request.url)
                return true
            }
        }
        private val webChromeClient = WebChromeClient()

        init {
            binding.eventContainer.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is being removed or rebound;
                // getEvent then returns null and the click is ignored.
                val item = getEvent(adapterPosition) ?: return@setOnClickListener
                onEventClick(item)
            }

            binding.btnStats.setOnClickListener {
                val item = getEvent(adapterPosition) ?: return@setOnClickListener
                item.event?.stats_url?.let {
                    onStatsClick(it)
                }
            }

            // The WebView is configured once when the holder is created; bind only loads a URL
            // into it.
            binding.adContainer.webView.settings?.javaScriptEnabled = true
            binding.adContainer.webView.settings?.javaScriptCanOpenWindowsAutomatically = true
            binding.adContainer.webView.settings?.loadWithOverviewMode = true
            binding.adContainer.webView.settings?.useWideViewPort = true
            binding.adContainer.webView.webViewClient = webClient
            binding.adContainer.webView.webChromeClient = webChromeClient

            binding.adContainer.webView.setBackgroundResource(R.drawable.bg_ad)
        }

        fun bind(item: EventWithCategory) {
            val hostString = item.category?.name ?: ""
            val oppLogo = item.event?.opponent_team_logo
            // The opponent label falls back from school name to team name to event name, taking
            // the first that is non-empty.
            var oppString = item.event?.opponent_school_name ?: ""
            if (oppString == "") {
                oppString = item.event?.opponent_team_name ?: ""
            }
            if (oppString == "") {
                oppString = item.event?.name ?: ""
            }
            var hostScore = item.event?.home_result?.trim() ?: ""
            if (hostScore == "") {
                hostScore = "-"
            }
            var oppScore = item.event?.opponent_result?.trim() ?: ""
            if (oppScore == "") {
                oppScore = "-"
            }
            val homeAway = item.event?.status?.trim()?.lowercase(Locale.US) ?: ""

            // When both scores are missing, both show blank instead of "-"; if only one is
            // missing, that side shows "-".
            if (hostScore == "-" && oppScore == "-") {
                hostScore = ""
                oppScore = ""
            }

            // For an "away" event (case and surrounding spaces ignored) the opponent takes the
            // host slot with its name, logo and score, and the colors swap; any other status,
            // including empty, uses the home layout.
            if (homeAway == "away") {
                binding.hostName.text = oppString
                binding.oppName.text = hostString

                // The opponent logo is loaded with clemson_logo as the error image; when there is
                // no logo URL, clemson_logo is loaded directly so the recycled view keeps no
                // previous image.
                if (oppLogo == null || Glide.with(binding.hostLogo).load(oppLogo).error(R.drawable.clemson_logo).into(binding.hostLogo) == null) {
                    Glide.with(binding.hostLogo).load(R.drawable.clemson_logo).into(binding.hostLogo)
                }
                binding.oppLogo.setImageResource(R.drawable.clemson_logo)

                binding.hostScore.text = oppScore
                binding.oppScore.text = hostScore

                binding.hostName.setTextColor(blackColor)
                binding.oppName.setTextColor(orangeColor)
            } else {
                binding.hostName.text = hostString
                binding.oppName.text = oppString

                binding.hostLogo.setImageResource(R.drawable.clemson_logo)
                if (oppLogo == null || Glide.with(binding.oppLogo).load(oppLogo).error(R.drawable.clemson_logo).into(binding.oppLogo) == null) {
                    Glide.with(binding.oppLogo).load(R.drawable.clemson_logo).into(binding.oppLogo)
                }

                binding.hostScore.text = hostScore
                binding.oppScore.text = oppScore

                binding.hostName.setTextColor(orangeColor)
                binding.oppName.setTextColor(blackColor)
            }

            // The stats button is shown only when has_stats is true and stats_url holds more than
            // whitespace, matching what the btnStats click needs.
            if (item.event?.has_stats == true && item.event?.stats_url != null && item.event?.stats_url?.trim() != "") {
                binding.btnStats.visibility = View.VISIBLE
            } else {
                binding.btnStats.visibility = View.GONE
            }

            // With eventsBlockCount 10, positions 9, 19, 29 and so on (the 10th, 20th, 30th rows)
            // show the ad; every other row hides it, so recycled views never keep a stale ad.
            if (adsUrl != null && (bindPosition + 1) % eventsBlockCount == 0) {
                binding.adContainer.root.visibility = View.VISIBLE
                adsUrl?.let {
                    Utils.loadUrlInto(binding.adContainer.webView, it)
                }
            } else {
                binding.adContainer.root.visibility = View.GONE
            }
        }
    }
}
