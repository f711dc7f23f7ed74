/*
 * Feeds a paged list of sport news into a RecyclerView in which every row uses one layout, and
 * each row shows or hides its optional blocks during bind. Row 0 can also show a live-game block
 * and a top-events block. Their data arrives through setupGameInProgress and setupTopEvents, which
 * store it in adapter fields and then rebind row 0 and the row that last carried the blocks, found
 * by itemIdForTopBlock. An ad WebView appears in every newsBlockCount-th row once setupAds has
 * supplied a URL. Clicks go out through the constructor callbacks, and the listeners read the
 * shared fields at tap time.
 */
package digital.wmt.mobile.android.clemsontigers.home

import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory
import digital.wmt.mobile.android.clemsontigers.data.News
import digital.wmt.mobile.android.clemsontigers.data.SportEvent
import digital.wmt.mobile.android.clemsontigers.data.SportNewsWithPages
import digital.wmt.mobile.android.clemsontigers.databinding.GameInProgressNew2Binding
import digital.wmt.mobile.android.clemsontigers.databinding.ItemSingleNewsBinding
import digital.wmt.mobile.android.clemsontigers.databinding.ItemTopEventNewBinding
import digital.wmt.mobile.android.clemsontigers.databinding.TopEventsBlockBinding
import digital.wmt.mobile.android.clemsontigers.util.FormatUtils
import digital.wmt.mobile.android.clemsontigers.util.Utils
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The adapter does no navigation itself. Each callback receives the tapped news item, ad URI,
 * stats URL or event, and onSeeAllClick receives nothing.
 */
class HomePagedNewsAdapter(
    val onItemClick: (News) -> Unit,
    val onShareClick: (News) -> Unit,
    val onAdClick: (Uri) -> Unit,
    val onStatsClick: (String) -> Unit,
    val onTopEventClick: (SportEvent) -> Unit,
    val onGameInProgressClick: (SportEvent) -> Unit,
    val onSeeAllClick: () -> Unit,
) : PagedListAdapter<SportNewsWithPages,
        HomePagedNewsAdapter.NewsViewHolder>(DIFF_CALLBACK) {

    /**
     * While this is null, every ad container is hidden. Only setupAds changes it.
     */
    private var adsUrl: String? = null
    /**
     * When this is non-null, the row at position 0 shows the live-game block. Both bindLiveGame
     * and the live block's click listener read it.
     */
    private var gameInProgress: LiveEvent? = null
    /**
     * Holds the news id of the item last bound at position 0 with a top block, or -1 if there is
     * none. updatePrevTopBlock uses it to find that item again after the list has changed.
     */
    private var itemIdForTopBlock: Long = -1
    /**
     * Holds zero to two events. Index 0 maps to topEventItem0 and index 1 to topEventItem1.
     */
    private var topEvents = arrayListOf<EventWithCategory>()
    /**
     * Sets how often ads repeat. setupAds keeps it positive, because bind takes a modulo by it.
     */
    private var newsBlockCount: Int = 5 //Default value
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val uiScope = CoroutineScope(Dispatchers.Main)


    // Sets the live game shown in the top block
    fun setupGameInProgress(gameInProgress: LiveEvent?) {
        if (gameInProgress != null) {
            this.gameInProgress = gameInProgress
        } else {
            this.gameInProgress = null
        }
        // If we are not in the very begining
        if (itemCount > 0)
            // With no items loaded there is no row to refresh. The first bind of position 0 will
            // pick up the new value.
            updatePrevTopBlock()
    }


    // Find item in adapter and update it
    private fun updatePrevTopBlock() {
        // The item that carried the top block is found by id rather than assumed to be at position
        // 0. For example, if item 42 was bound at 0 and two newer items were inserted, it now sits
        // at index 2 and must be rebound so its blocks are hidden.
        uiScope.launch {
            // Find index of news item in adapter
            var index = -1
            // An id of -1 means no row has carried the block yet, so index stays -1 and only row 0
            // is refreshed.
            if (itemIdForTopBlock > -1) {
                currentList?.find {
                    it.news.id == itemIdForTopBlock
                }?.let {
                    index = currentList?.indexOf(it) ?: -1
                }
            }

            Log.d("HomeBlocksBug", "Index of prev top block: $index for id $itemIdForTopBlock")

            // notifyItemChanged must run on the main thread, so the update is posted
            // here.
            uiScope.launch {
                // Adapter may be empty at the moment
                val size = itemCount
                // This check skips the old row when it was not found or lies past the adapter's
                // current item count.
                if (index >= 0 && size > index) {
                    notifyItemChanged(index)
                }
                // Now we will have a top block
                notifyItemChanged(0)
            }
        }
    }

    // Keeps at most the first two top events
    fun setupTopEvents(events: List<EventWithCategory>) {
        // The list is cleared and refilled in place rather than replaced. Events after the second
        // are ignored, and an empty input hides the top block on the next bind.
        this.topEvents.clear()
        events.getOrNull(0)?.also {
            this.topEvents.add(it)
        }
        events.getOrNull(1)?.also {
            this.topEvents.add(it)
        }
        // If we are not in the very begining
        if (itemCount > 0)
            updatePrevTopBlock()
    }

    /**
     * A full refresh is needed because ad visibility depends on every row's position. Nothing
     * happens when both the URL and the count are unchanged. A count of 0 or less is stored as 5.
     */
    fun setupAds(url: String?, blockCount: Int) {
        if (adsUrl != url || newsBlockCount != blockCount) {
            adsUrl = url
            newsBlockCount = if (blockCount <= 0) 5 else blockCount
            notifyDataSetChanged()
        }
    }

    /**
     * There is one view type. Every row inflates the same layout holding all the optional blocks,
     * and bind toggles their visibility.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val itemBinding =
            ItemSingleNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return NewsViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        // The item is looked up by the bind position.
        holder.bind(getItem(position), position)
    }

    /**
     * The holder is an inner class so bind and the click listeners can read the adapter's shared
     * fields and callbacks directly.
     */
    inner class NewsViewHolder(val binding: ItemSingleNewsBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Both colors are resolved once per holder and reused for every top-event bind.
         */
        private val blackColor = Utils.getColor(R.color.black, binding.root.context)
        private val orangeColor = Utils.getColor(R.color.orange, binding.root.context)

        /**
         * Every navigation the ad page attempts goes to onAdClick. Returning true stops the
         * WebView from loading the link itself. One overload takes a URL string and the other a
         * WebResourceRequest.
         */
        private val webClient: WebViewClient =
            object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?,
                ): Boolean {
                    url?.apply {
                        onAdClick(Uri.parse(this))
                    }

                    return true
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest,
                ): Boolean {
                    onAdClick(request.url)
                    return true
                }
            }

        private val webChromeClient = WebChromeClient()

        /**
         * Listeners are set once per holder, not once per bind. Each looks up its data when
         * tapped, so a recycled holder acts on its current contents.
         */
        init {
            binding.webView.settings?.javaScriptEnabled = true
            binding.webView.settings?.javaScriptCanOpenWindowsAutomatically = true
            binding.webView.settings?.loadWithOverviewMode = true
            binding.webView.settings?.useWideViewPort = true
            binding.webView.webViewClient = webClient
            binding.webView.webChromeClient = webChromeClient
            binding.webView.setBackgroundResource(R.drawable.bg_ad)

            binding.newsContainer.setOnClickListener {
                // adapterPosition is NO_POSITION while the holder is detached from the data.
                // getItem can return null for an unloaded page slot, and in either case no
                // callback fires.
                adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }?.news?.also {
                    onItemClick(it)
                }
            }

            // This reads the adapter-level gameInProgress, so a tap reports the live event current
            // at tap time.
            binding.liveGameBlock.root.setOnClickListener {
                gameInProgress?.event?.event?.also {
                    onGameInProgressClick(it)
                }
            }

            binding.topEventsBlock.btnSeeAll.setOnClickListener {
                onSeeAllClick.invoke()
            }

            binding.topEventsBlock.topEventItem0.eventContainer.setOnClickListener {
                topEvents.getOrNull(0)?.also {
                    onTopEventClick(it.event)
                }
            }

            binding.topEventsBlock.topEventItem1.eventContainer.setOnClickListener {
                topEvents.getOrNull(1)?.also {
                    onTopEventClick(it.event)
                }
            }
        }

        /**
         * The live-game check and the top-events check are independent, so row 0 can show both
         * blocks. Any other position hides them, which clears blocks left on a recycled holder.
         */
        fun bind(pagedNewsWithPages: SportNewsWithPages?, position: Int) {

            // 0 block, gameInProgress is not null
            if (position == 0 && gameInProgress != null) {
                // The id of the item now at position 0 is saved, so a later setup call can find
                // and rebind this row after it moves.
                itemIdForTopBlock = pagedNewsWithPages?.news?.id ?: -1
                Log.d("HomeBlocksBug", "Saved id of top block $itemIdForTopBlock")
                binding.liveGameBlock.root.visibility = View.VISIBLE
                binding.liveGameBlock.bindLiveGame()
            } else {
                binding.liveGameBlock.root.visibility = View.GONE
            }

            // 0 block, topEvents is not empty
            if (position == 0 && topEvents.isNotEmpty()) {
                itemIdForTopBlock = pagedNewsWithPages?.news?.id ?: -1
                Log.d("HomeBlocksBug", "Saved id of top block $itemIdForTopBlock")
                binding.topEventsBlock.root.visibility = View.VISIBLE
                binding.topEventsBlock.bindTopEventsBlock()

            } else {
                binding.topEventsBlock.root.visibility = View.GONE
            }

            // When the item is null, as for an unloaded paging slot, this whole block is skipped.
            val sportName = pagedNewsWithPages?.sportName ?: ""
            pagedNewsWithPages?.news?.also { news ->
                binding.tvSport.text = sportName
                binding.tvTitle.text = news.title
                // A missing date clears the text rather than leaving the previous item's date on a
                // recycled view.
                news.date?.also {
                    binding.tvDate.text = FormatUtils.getDate(it)
                } ?: run {
                    binding.tvDate.text = ""
                }

                binding.imageContainer.visibility = View.VISIBLE
                // With no image URL the placeholder is loaded directly. A failed load also ends on
                // the placeholder, through error().
                if (news.image?.image == null || Glide.with(binding.ivImage)
                        .load(news.image?.image)
                        .apply(
                            RequestOptions.centerCropTransform()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .error(R.drawable.img_placeholder)
                        )
                        .into(binding.ivImage) == null
                ) {
                    Glide.with(binding.ivImage)
                        .load(R.drawable.img_placeholder)
                        .apply(RequestOptions.centerCropTransform())
                        .into(binding.ivImage)
                }

                // The play icon shows only when post_format is exactly "video".
                if (news.post_format != null && news.post_format == "video") {
                    binding.ivPlay.visibility = View.VISIBLE
                } else {
                    binding.ivPlay.visibility = View.GONE
                }
            }
            // The ad appears in the row whose 1-based index is a multiple of newsBlockCount. With
            // a count of 5, positions 4, 9 and 14 show it.
            if (adsUrl != null && (1+position) % newsBlockCount == 0) {
                binding.adContainer.visibility = View.VISIBLE
                adsUrl?.also {
                    Utils.loadUrlInto(binding.webView, it)
                }
            } else {
                binding.adContainer.visibility = View.GONE
            }
        }

        /**
         * Without a trimmed live title, the text is built from status_short (default "vs") and the
         * opponent name. For example, an empty title with no status and opponent X gives "vs X".
         */
        private fun GameInProgressNew2Binding.bindLiveGame() {
            this@HomePagedNewsAdapter.gameInProgress?.also {liveEvent ->
                liveEvent.event.let {
                    sport.text = it?.category?.name ?: ""

                    val status = it?.event?.status_short ?: "vs"
                    // An empty school name falls back to the team name, just as null does.
                    val opponentName: String = it?.event?.opponent_school_name?.takeIf { it != "" }
                        ?: it?.event?.opponent_team_name ?: ""
                    val title = (liveEvent.title?.trim() ?: "").let {
                        it.takeIf { it != "" } ?: "$status $opponentName"
                    }
                    opponent.text = title

                    val oppIcon = it?.event?.opponent_team_logo ?: ""
                    // For an away game the opponent logo goes in the host slot and the small
                    // Clemson logo in the opponent slot; any other status reverses them.
                    val status_secondary = it?.event?.status?.lowercase(Locale.US) ?: ""

                    // Without an opponent logo, the whole team-icons row is hidden.
                    if (oppIcon != "") {
                        teamsIcons.visibility = View.VISIBLE
                        when (status_secondary) {
                            "away" -> {
                                Glide.with(hostLogo)
                                    .load(oppIcon)
                                    .into(hostLogo)
                                Glide.with(oppLogo)
                                    .load(R.drawable.clemson_logo_small)
                                    .into(oppLogo)
                            }
                            else -> {
                                Glide.with(oppLogo)
                                    .load(oppIcon)
                                    .into(oppLogo)
                                Glide.with(hostLogo)
                                    .load(R.drawable.clemson_logo_small)
                                    .into(hostLogo)
                            }
                        }
                    } else {
                        teamsIcons.visibility = View.GONE
                    }
                    location.text = it?.event?.location ?: ""
                }
            }
        }

        /**
         * Each slot is visible only if an event exists at its index. With one event, the second
         * slot is hidden.
         */
        private fun TopEventsBlockBinding.bindTopEventsBlock() {
            topEvents.getOrNull(0)?.also {
                topEventItem0.root.visibility = View.VISIBLE
                it.bindTopEvent(topEventItem0)
            } ?: run {
                topEventItem0.root.visibility = View.GONE
            }
            topEvents.getOrNull(1)?.also {
                topEventItem1.root.visibility = View.VISIBLE
                it.bindTopEvent(topEventItem1)
            } ?: run {
                topEventItem1.root.visibility = View.GONE
            }
        }

        /**
         * The opponent label tries the school name, then the team name, then the event name,
         * skipping empty strings, and ends at "". A result that is blank after trimming shows as
         * "-".
         */
        private fun EventWithCategory.bindTopEvent(eventBinding: ItemTopEventNewBinding) {
            val sport = this.category?.name ?: ""
            this.event.also { event ->
                val logo = event.opponent_team_logo
                val opponent: String = event.opponent_school_name?.takeIf { it != "" }
                    ?: event.opponent_team_name?.takeIf { it != "" }
                    ?: event.name ?: ""
                val hostScore: String = event.home_result?.trim()?.takeIf { it != ""} ?: "-"
                val oppScore: String = event.opponent_result?.trim()?.takeIf { it != ""} ?: "-"

                // For "away", the opponent's name and opponent_result go on the host side, the
                // sport name and home_result go on the other side, and the colors swap. The status
                // is trimmed and lowercased first.
                when(event.status?.trim()?.lowercase(Locale.US)) {
                    "away" -> {
                        eventBinding.hostName.text = opponent
                        eventBinding.oppName.text = sport

                        if (logo == null || Glide.with(eventBinding.hostLogo)
                            .load(logo)
                            .error(R.drawable.clemson_logo)
                            .into(eventBinding.hostLogo) == null
                        ) {
                            Glide.with(eventBinding.hostLogo)
                                .load(R.drawable.clemson_logo)
                                .into(eventBinding.hostLogo)
                        }
                        eventBinding.oppLogo.setImageResource(R.drawable.clemson_logo)

                        eventBinding.hostScore.text = oppScore
                        eventBinding.oppScore.text = hostScore
                        eventBinding.hostName.setTextColor(blackColor)
                        eventBinding.oppName.setTextColor(orangeColor)
                    }
                    else -> {
                        eventBinding.hostName.text = sport
                        eventBinding.oppName.text = opponent
                        if (logo == null || Glide.with(eventBinding.oppLogo)
                                .load(logo)
                                .error(R.drawable.clemson_logo)
                                .into(eventBinding.oppLogo) == null
                        ) {
                            Glide.with(eventBinding.oppLogo)
                                .load(R.drawable.clemson_logo)
                                .into(eventBinding.oppLogo)
                        }
                        eventBinding.hostLogo.setImageResource(R.drawable.clemson_logo)
                        eventBinding.hostScore.text = hostScore
                        eventBinding.oppScore.text = oppScore
                        eventBinding.hostName.setTextColor(orangeColor)
                        eventBinding.oppName.setTextColor(blackColor)
                    }
                }
                // The button shows only for a non-blank stats URL. Its listener trims the URL
                // again when tapped, so the callback gets it without surrounding spaces.
                if ((this.event.stats_url?.trim() ?: "") != "") {
                    eventBinding.btnStats.visibility = View.VISIBLE
                    eventBinding.btnStats.setOnClickListener {
                        event.stats_url?.trim()?.also { url -> onStatsClick(url) }
                    }
                } else {
                    eventBinding.btnStats.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        /**
         * Items match by news id. Contents compare only image, title, date and video, so changes
         * in other fields trigger no rebind. Top-block state lives outside the items, which is why
         * updatePrevTopBlock notifies rows explicitly.
         */
        val DIFF_CALLBACK = object :
            DiffUtil.ItemCallback<SportNewsWithPages>() {
            override fun areItemsTheSame(
                oldItem: SportNewsWithPages,
                newItem: SportNewsWithPages,
            ): Boolean {
                return oldItem.news.id == newItem.news.id
            }

            override fun areContentsTheSame(
                oldItem: SportNewsWithPages,
                newItem: SportNewsWithPages,
            ): Boolean {
                return (oldItem.news.image == newItem.news.image &&
                        oldItem.news.title == newItem.news.title &&
                        oldItem.news.date == newItem.news.date &&
                        oldItem.news.video == newItem.news.video)
            }
        }
    }
}
