/*
 * Shows a schedule of events in a RecyclerView, marking the first event of each date with a header
 * and placing an ad WebView after every Nth event. setupData builds row wrappers and a DiffUtil
 * diff on an IO coroutine. It then swaps the list and applies the diff on the main thread, and
 * reports the first event dated today or later through onFinishedDataSetup. The ad URL and block
 * size from setupAds decide footers only when the next setupData call builds rows. Binding the
 * last row asks for more data, and taps on rows or ad links go to the constructor callbacks.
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
import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory
import digital.wmt.mobile.android.clemsontigers.databinding.ItemEventBinding
import digital.wmt.mobile.android.clemsontigers.util.FormatUtils
import digital.wmt.mobile.android.clemsontigers.util.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.threeten.bp.LocalDate

/**
 * Block size used at start and whenever setupAds receives a count of zero or less.
 */
const val DEFAULT_BLOCK_EVENT_COUNT = 10

class Schedule2Adapter(val onEventClick: (eventWithCategory: EventWithCategory) -> Unit,
                       val onAdClick: (adUri: Uri) -> Unit,
                       val onLoadMore: () -> Unit,
                       val onFinishedDataSetup: (isFirstLoad: Boolean, todaysPosition: Int) -> Unit) : RecyclerView.Adapter<Schedule2Adapter.EventViewHolder>() {
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val uiScope = CoroutineScope(Dispatchers.Main)
    private val data: MutableList<SportEventWithDateHeader> = mutableListOf()
    /**
     * Index of the first event dated today or later, with -1 meaning none. It is assigned only
     * while still -1 and is reset only on null input.
     */
    private var todaysEventPosition = -1
    private var adsUrl: String? = null
    private var eventsBlockCount = DEFAULT_BLOCK_EVENT_COUNT

    fun setupData(newData: List<EventWithCategory>?) {
        // With null input the launch is skipped and the list is cleared synchronously. Otherwise
        // launch returns a non-null Job, so the comparison is false and the clearing block does
        // not run.
        if (newData == null || ioScope.launch {
                val oldSize = data.size
                val currentDate = LocalDate.now()
                var lastKnownDate: LocalDate? = null
                val mappedToDates = newData.mapIndexed { index, current ->
                    val addDateHeader = lastKnownDate == null || current.event.date != lastKnownDate
                    // With a block count of 10, events at indexes 9, 19 and 29 get an ad footer,
                    // but only if an ad URL is set at this moment.
                    val addAdHeader = adsUrl != null && (index + 1) % eventsBlockCount == 0
                    lastKnownDate = current.event.date
                    val newItem = SportEventWithDateHeader(event = current, hasHeader = addDateHeader, hasAdFooter = addAdHeader)
                    // remember the first event happening today or later
                    val nextDate = current.event.date
                    // An event with a null date never counts as today or later.
                    if ((nextDate != null && nextDate.isAfter(currentDate) || current.event.date == currentDate)
                            && todaysEventPosition == -1)
                        todaysEventPosition = index
                    newItem
                }
                val diffCb = ScheduleEventsDiff(data, mappedToDates)
                // The diff compares the current rows with the new ones and detects moved items. It
                // runs here so that the work stays off the main thread.
                val calculatedDiff = DiffUtil.calculateDiff(diffCb, true)
                // True only when an empty list receives at least one row. For example, old size 0
                // and new size 5 gives true.
                val firstLoad = oldSize == 0 && mappedToDates.size > 0
                // Adapter notifications must be dispatched on the main thread, so the list is
                // replaced and the computed diff is applied there.
                uiScope.launch {
                    data.clear()
                    data.addAll(mappedToDates)
                    calculatedDiff.dispatchUpdatesTo(this@Schedule2Adapter)
                    // Nothing is reported when no event is dated today or later.
                    if (todaysEventPosition > -1)
                        onFinishedDataSetup(firstLoad, todaysEventPosition)
                }
            } == null) {
            data.clear()
            todaysEventPosition = -1
            notifyDataSetChanged()
            // The null path always reports a non-first load with no position.
            onFinishedDataSetup(false, -1)
        }
    }

    fun setupAds(url: String?, count: Int) {
        // Rebinds only when the URL or the count actually changes. A count of zero or less is
        // stored as the default.
        if (adsUrl != url || eventsBlockCount != count) {
            adsUrl = url
            eventsBlockCount = if (count <= 0) DEFAULT_BLOCK_EVENT_COUNT else count
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val binding = ItemEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EventViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        getEventWrapper(position)?.let {
            holder.bind(it)
        }
        // Each bind of the final row calls onLoadMore again, including rebinds caused by
        // notifications.
        if (position == itemCount - 1) {
            onLoadMore()
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * Returns null for positions outside the list, such as -1.
     */
    private fun getEventWrapper(pos: Int): SportEventWithDateHeader? {
        val dataLength = data.size
        if (pos < 0 || dataLength <= pos)
            return null
        return data[pos]
    }

    /**
     * Returns null for positions outside the list, such as the -1 that adapterPosition gives for a
     * row being removed.
     */
    internal fun getEvent(pos: Int): EventWithCategory? {
        val dataLength = data.size
        if (pos < 0 || dataLength <= pos)
            return null
        return data[pos].event
    }

    inner class EventViewHolder(val binding: ItemEventBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Both overloads, the String one and the WebResourceRequest one, hand the link to
         * onAdClick. They return true so the WebView does not navigate itself.
         */
        private val webClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let {
                    val uri = Uri.parse(it)
                    onAdClick(uri)
                }
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val uri = request.url
                onAdClick(uri)
                return true
            }
        }

        private val webChromeClient = WebChromeClient()

        init {
            // Reads adapterPosition when the tap happens, so the event matches the row's position
            // after any diff moves.
            binding.eventContainer.setOnClickListener {
                val event = getEvent(adapterPosition)
                if (event != null) {
                    onEventClick(event)
                }
            }
            with(binding.adContainer.webView) {
                // JavaScript and automatic window opening are enabled so ad content can run inside
                // the WebView.
                settings?.javaScriptEnabled = true
                settings?.javaScriptCanOpenWindowsAutomatically = true
                settings?.loadWithOverviewMode = true
                settings?.useWideViewPort = true
                webViewClient = webClient
                webChromeClient = this@EventViewHolder.webChromeClient
                setBackgroundResource(R.drawable.bg_ad)
            }
        }

        fun bind(itemWrapper: SportEventWithDateHeader) {
            val item = itemWrapper.event
            // A date header is shown only when the row is flagged for one and the event has a
            // date.
            if (itemWrapper.hasHeader) {
                item.event.date?.let {
                    binding.tvDate.visibility = View.VISIBLE
                    binding.tvDate.text = FormatUtils.getDateWithWeekday(it)
                } ?: run {
                    binding.tvDate.visibility = View.GONE
                }
            } else {
                binding.tvDate.visibility = View.GONE
            }
            if (itemWrapper.hasAdFooter) {
                binding.adContainer.root.visibility = View.VISIBLE
                // Loads whatever ad URL is current at bind time, which can differ from the URL
                // used when the footer flag was set.
                adsUrl?.let { Utils.loadUrlInto(binding.adContainer.webView, it) }
            } else {
                binding.adContainer.root.visibility = View.GONE
            }
            binding.ivLogo.visibility = View.VISIBLE
            // Uses the bundled small logo when the event has no opponent logo.
            item.event.opponent_team_logo?.let {
                Glide.with(binding.ivLogo).load(it).apply(RequestOptions.centerInsideTransform()).into(binding.ivLogo)
            } ?: run {
                Glide.with(binding.ivLogo).load(R.drawable.clemson_logo_small).apply(RequestOptions.centerInsideTransform()).into(binding.ivLogo)
            }
            binding.tvSport.text = item.category?.name
            val opponentName = if (item.event.opponent_school_name != null) item.event.opponent_school_name else item.event.opponent_team_name
            // For example, status "vs" and opponent "X" give "vs X". With no opponent name the
            // text keeps a trailing space.
            binding.tvOpponent.text = "${item.event.status_short} ${opponentName ?: ""}"
            var foundAudio = false
            var foundStats = false
            var foundVideo = false
            // A button is shown if at least one link has its type. Repeated links of the same type
            // change nothing.
            item.mobileLinks.forEach { link ->
                val type = link.type
                if (type == "stats" && !foundStats)
                    foundStats = true
                if (type == "audio" && !foundAudio)
                    foundAudio = true
                if (type == "video" && !foundVideo)
                    foundVideo = true
            }
            binding.btnListen.visibility = if (foundAudio) View.VISIBLE else View.GONE
            binding.btnWatch.visibility = if (foundVideo) View.VISIBLE else View.GONE
            binding.btnStats.visibility = if (foundStats) View.VISIBLE else View.GONE
            FormatUtils.getEventStatusText(item).let {
                // An empty status text hides the time view rather than showing it blank.
                if (it != "") {
                    binding.tvTime.visibility = View.VISIBLE
                    binding.tvTime.text = it
                } else {
                    binding.tvTime.visibility = View.GONE
                }
            }
        }
    }
}
