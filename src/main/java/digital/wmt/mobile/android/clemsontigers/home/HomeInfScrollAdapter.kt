/*
 * Builds the flat row list behind a home-screen RecyclerView and binds each row, mixing live
 * games, an optional top-events section, and news items with ad rows spaced among them. Four setup
 * methods each replace one source list or the ad settings and then call setupData. setupData
 * rebuilds the whole list from all sources, diffs it against the current rows, swaps the contents
 * and dispatches the changes. The view type is chosen from the class of each row's item, and each
 * inner holder binds that item. Clicks read the row at the holder's current position and pass the
 * result out through the constructor callbacks, and binding news rows requests further pages
 * through onLoadMore.
 */
package digital.wmt.mobile.android.clemsontigers.home

import android.annotation.SuppressLint
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory
import digital.wmt.mobile.android.clemsontigers.data.SportEvent
import digital.wmt.mobile.android.clemsontigers.data.SportNews
import digital.wmt.mobile.android.clemsontigers.databinding.GameInProgressNew2Binding
import digital.wmt.mobile.android.clemsontigers.databinding.GameInProgressWmtBinding
import digital.wmt.mobile.android.clemsontigers.databinding.ItemAdBinding
import digital.wmt.mobile.android.clemsontigers.databinding.ItemSingleNewsCleanBinding
import digital.wmt.mobile.android.clemsontigers.databinding.ItemTopEventNewBinding
import digital.wmt.mobile.android.clemsontigers.databinding.TopEventsHeaderBinding
import digital.wmt.mobile.android.clemsontigers.util.FormatUtils
import digital.wmt.mobile.android.clemsontigers.util.Utils
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Every user action leaves the adapter only through these lambdas; onLoadMore receives a 1-based
 * page number of 25 news items.
 */
class HomeInfScrollAdapter(
    val onLoadMore: (page: Long) -> Unit,
    val onAdClick: (url: Uri) -> Unit,
    val onStatsClick: (url: String) -> Unit,
    val onTopEventClick: (item: SportEvent) -> Unit,
    val onSeeAllClick: () -> Unit,
    val onNewsItemClick: (item: SportNews) -> Unit,
    val onLiveGameClick: (item: SportEvent) -> Unit,
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * The ad page URL, and the switch for ad rows: while it is null setupData adds no AdViewStub
     * rows and AdHolder.bind loads nothing.
     */
    private var adsUrl: String? = null
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val uiScope = CoroutineScope(Dispatchers.Main)
    private val counter = AtomicInteger()
    /**
     * The rows currently shown, holding LiveEvent, TopEventsHeaderStub, EventWithCategory,
     * SportNews and AdViewStub items. It changes only in setupData, together with the diff
     * dispatch that describes the change.
     */
    private val data = ArrayList<Any>()

    /**
     * The three source lists are cleared and refilled by their setup methods; each rebuild reads
     * all three, so updating one source keeps the rows from the other two.
     */
    private var newsData = ArrayList<SportNews>()
    private var eventsData = ArrayList<EventWithCategory>()
    private var liveEvents = ArrayList<LiveEvent>()

    /**
     * The number of news items between ad rows. setupAds never stores a value below 1, which keeps
     * the rem in setupData from dividing by zero.
     */
    private var newsBlockCount = 5

    /**
     * A null or empty list removes every live-game row. No separate notify call is needed because
     * setupData dispatches the diff.
     */
    fun setupLiveEvents(newData: List<LiveEvent>?) {
        liveEvents.clear()
        if (!newData.isNullOrEmpty()) {
            liveEvents.addAll(newData)
        }
        setupData()
    }

    /**
     * A null or empty list removes the event rows and also the header, since the header is only
     * added when events exist.
     */
    fun setupEvents(newData: List<EventWithCategory>?) {
        eventsData.clear()
        if (!newData.isNullOrEmpty()) {
            eventsData.addAll(newData)
        }
        setupData()
    }

    fun setupAds(url: String?, count: Int) {
        // This compares the raw count before it is clamped, so a count of 0 or less differs from a
        // stored 5 and still triggers a rebuild even though 5 is stored again.
        val shouldNotify = (adsUrl != url) || (newsBlockCount != count)
        adsUrl = url
        newsBlockCount = if (count <= 0) 5 else count
        if (shouldNotify) {
            // This rebuilds data so ad rows are added or removed, then refreshes the rows shown.
            setupData()
            notifyDataSetChanged()
        }
    }

    /**
     * A null or empty list removes all news rows and, with them, every ad row, because ads are
     * only placed after news items.
     */
    fun setupNews(newData: List<SportNews>?) {
        newsData.clear()
        if (!newData.isNullOrEmpty())
            newsData.addAll(newData)

        setupData()
    }

    /**
     * Blocks the calling thread until the new list has been built and diffed on IO. data is then
     * replaced and the updates are dispatched on the calling thread, so the RecyclerView is told
     * about the new items at the same moment data changes.
     */
    private fun setupData() = runBlocking {
        // Row order is fixed: live games first, then the header and top events, then news with ads
        // mixed in.
        val newData = ArrayList<Any>()
        val diff = withContext(ioScope.coroutineContext) {

            // The first and last flags are written onto the shared LiveEvent objects because the
            // live-game holders pick their margins from them. With three live events, index 0 is
            // first and index 2 is last; a single event is both.
            for (event in liveEvents.withIndex()) {
                event.value.isFirstItem = event.index == 0
                event.value.isLastItem = event.index == (liveEvents.size - 1)
                newData.add(event.value)
            }

            if (eventsData.isNotEmpty()) {
                newData.add(TopEventsHeaderStub())
            }

            newData.addAll(eventsData)

            // positionInAdapter receives the index within the news list, not the row position. It
            // ignores live games, the header, events and ads, and the paging math in NewsHolder
            // relies on that.
            for(news in newsData.withIndex()) {
                news.value.positionInAdapter = news.index
                newData.add(news.value)

                // An ad follows every newsBlockCount-th news item. With a count of 5 and 12 news
                // items, ads go after indexes 4 and 9, giving 14 rows in this part of the list; no
                // ad follows the last two items.
                if (adsUrl != null && (news.index + 1).rem(newsBlockCount) == 0) {
                    newData.add(AdViewStub())
                }
            }

            // The diff compares the old rows in data with the new list before data is replaced,
            // and the true argument asks DiffUtil to detect moved items as well.
            DiffUtil.calculateDiff(HomeInfDiff(data, newData), true)
        }
        // The list is refilled in place rather than replaced, so getItem and getItemCount keep
        // reading the same list instance.
        data.clear()
        data.addAll(newData)
        counter.incrementAndGet()
        // RecyclerView changes must be dispatched on the main thread, which is the calling thread.
        diff.dispatchUpdatesTo(this@HomeInfScrollAdapter)
    }

    /**
     * This returns null for any out-of-range position, including the -1 that adapterPosition gives
     * for a holder that is no longer bound. Callers treat null as "do nothing".
     */
    private fun getItem(position: Int): Any? {
        if (position < 0 || data.size <= position) return null
        return data[position]
    }

    /**
     * Any item that matches none of the named classes, including a null from an out-of-range
     * position, is given the news view type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is LiveEvent -> if (item.type == "wmt") VIEW_GAME_IN_PROGRESS_WMT else VIEW_GAME_IN_PROGRESS
            is TopEventsHeaderStub -> VIEW_TOP_EVENTS_HEADER
            is AdViewStub -> VIEW_AD
            is EventWithCategory -> VIEW_TOP_EVENT
            else -> VIEW_NEWS
        }
    }

    /**
     * This must stay in step with getItemViewType and the constants in the companion; any unknown
     * type is inflated as a news row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TOP_EVENTS_HEADER -> {
                val binding = TopEventsHeaderBinding.inflate(inflater, parent, false)
                TopEventsHeaderHolder(binding)
            }
            VIEW_TOP_EVENT -> {
                val binding = ItemTopEventNewBinding.inflate(inflater, parent, false)
                TopEventHolder(binding)
            }
            VIEW_AD -> {
                val binding = ItemAdBinding.inflate(inflater, parent, false)
                AdHolder(binding)
            }
            VIEW_GAME_IN_PROGRESS -> {
                val binding = GameInProgressNew2Binding.inflate(inflater, parent, false)
                LiveGameHolder(binding)
            }
            VIEW_GAME_IN_PROGRESS_WMT -> {
                val binding = GameInProgressWmtBinding.inflate(inflater, parent, false)
                LiveGameWmtHolder(binding)
            }
            else -> {
                val binding = ItemSingleNewsCleanBinding.inflate(inflater, parent, false)
                NewsHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binds by the position argument, and skips binding when that position is out of range.
        when (val item = getItem(position)) {
            null -> {}
            else -> {
                // Dispatch is by holder class; each holder's bind checks the item's class itself
                // and ignores items of other types.
                when (holder) {
                    is NewsHolder -> holder.bind(item)
                    is TopEventsHeaderHolder -> holder.bind()
                    is TopEventHolder -> holder.bind(item)
                    is AdHolder -> holder.bind()
                    is LiveGameHolder -> holder.bind(item)
                    is LiveGameWmtHolder -> holder.bind(item)
                    else -> {}
                }
            }
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * Shows one SportNews row and, while binding, asks for more news when the row sits at a page
     * boundary or ends the list.
     */
    inner class NewsHolder(val binding: ItemSingleNewsCleanBinding): ViewHolder(binding.root) {
        init {
            binding.newsContainer.setOnClickListener {
                // The item is looked up at click time through adapterPosition, so the click goes
                // to whatever item the row holds now, not the one it was first bound to.
                when (val item = getItem(adapterPosition)) {
                    is SportNews -> onNewsItemClick.invoke(item)
                    else -> {}
                }
            }
        }

        /**
         * currentItem is the news-list index set in setupData, and pages hold 25 items. The
         * callback fires on each bind of a qualifying row, not once per page.
         */
        private fun loadMoreDataIfNeeded(currentItem: Int) {
            val size = newsData.size
            Log.d(TAG, "current item: $currentItem, total size: $size")
            // Index 24 closes the first page, giving (24 + 1) / 25 + 1 = 2; index 49 gives page 3.
            if ((currentItem + 1) % 25 == 0) {
                val pageNumber = ((currentItem + 1) / 25) + 1
                Log.d(TAG, "loading page $pageNumber ...")
                onLoadMore.invoke(pageNumber.toLong())
            } else {
                // This runs when the last loaded item is not on a 25-item boundary. With size 30
                // and item 29, rem is 5, so (30 + 20) / 25 + 1 = 3. With size 45, rem is 20, so (45
                // + 5) / 25 + 1 = 3.
                if (currentItem == size - 1) {
                    // size is rounded up to the next multiple of 25 before dividing, so a partly
                    // filled last page still asks for the page after it.
                    val pageNumber = (size.rem(25)).let {
                        if (it == 0) size else size + 25 - it
                    } / 25 + 1
                    Log.d(TAG, "loading page $pageNumber ...")
                    onLoadMore.invoke(pageNumber.toLong())
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(bundle: Any) {
            if (bundle is SportNews) {
                val item = bundle.news
                binding.tvSport.text = bundle.sportName
                binding.tvTitle.text = item.title
                item.date?.let {
                    binding.tvDate.text = FormatUtils.getDate(it)
                }
                // The image area is shown on every bind, and the image view receives either the
                // remote image or the placeholder.
                binding.imageContainer.visibility = View.VISIBLE
                val url = item.image?.image
                if (url != null) {
                    // DiskCacheStrategy.DATA keeps the downloaded source data on disk, not the
                    // center-cropped result.
                    val response = Glide.with(binding.ivImage)
                        .load(url)
                        .apply(RequestOptions.centerCropTransform().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(binding.ivImage)
                    if (response == null) {
                        Glide.with(binding.ivImage)
                            .load(R.drawable.img_placeholder)
                            .apply(RequestOptions.centerCropTransform())
                            .into(binding.ivImage)
                    }
                } else {
                    Glide.with(binding.ivImage)
                        .load(R.drawable.img_placeholder)
                        .apply(RequestOptions.centerCropTransform())
                        .into(binding.ivImage)
                }
                // Only the "video" post format shows the play icon; it is hidden explicitly in
                // every other case, so a recycled row does not keep the icon.
                if (item.post_format != null && item.post_format == "video") {
                    binding.ivPlay.visibility = View.VISIBLE
                } else {
                    binding.ivPlay.visibility = View.GONE
                }
                loadMoreDataIfNeeded(bundle.positionInAdapter)
            }
        }
    }

    /**
     * Shows the ad page in a WebView and sends every navigation the page tries to make to
     * onAdClick instead of following it.
     */
    inner class AdHolder(val binding: ItemAdBinding): ViewHolder(binding.root) {
        private val webClient = object: WebViewClient() {
            // This older String overload and the WebResourceRequest overload below cover different
            // platform API levels; both return true, so the WebView itself never navigates away
            // from the ad.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    val uri = Uri.parse(url)
                    onAdClick.invoke(uri)
                }
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url
                onAdClick.invoke(url)
                return true
            }
        }

        private val webChromeClient = WebChromeClient()

        init {
            // Overview mode together with a wide viewport lets the WebView scale the ad page to
            // the row width.
            binding.webView.settings?.javaScriptEnabled = true
            binding.webView.settings?.javaScriptCanOpenWindowsAutomatically = true
            binding.webView.settings?.loadWithOverviewMode = true
            binding.webView.settings?.useWideViewPort = true
            binding.webView.webViewClient = webClient
            binding.webView.webChromeClient = webChromeClient
            binding.webView.setBackgroundResource(R.drawable.bg_ad)
        }

        /**
         * The URL is read at bind time, so a changed adsUrl reaches ad rows when setupAds rebinds
         * them after notifyDataSetChanged.
         */
        fun bind() {
            adsUrl?.let { Utils.loadUrlInto(binding.webView, it) }
        }
    }

    /**
     * The header needs no data; its only behavior is the see-all click.
     */
    inner class TopEventsHeaderHolder(val binding: TopEventsHeaderBinding): ViewHolder(binding.root) {
        init {
            binding.btnSeeAll.setOnClickListener {
                onSeeAllClick.invoke()
            }
        }

        fun bind() {

        }
    }

    inner class TopEventHolder(val binding: ItemTopEventNewBinding): ViewHolder(binding.root) {
        /**
         * Both colors are resolved once per holder and reused on every bind.
         */
        private val blackColor = Utils.getColor(R.color.black, binding.root.context)
        private val orangeColor = Utils.getColor(R.color.orange, binding.root.context)

        init {
            binding.eventContainer.setOnClickListener {
                // onTopEventClick receives the inner event_2, not the EventWithCategory wrapper.
                when (val item = getItem(adapterPosition)) {
                    is EventWithCategory -> onTopEventClick.invoke(item.event_2)
                    else -> {}
                }
            }
            // The click only checks that stats_url is not null; bind hides the button unless
            // has_stats is true and the trimmed URL is not blank.
            binding.btnStats.setOnClickListener {
                when (val item = getItem(adapterPosition)) {
                    is EventWithCategory -> {
                        val statsUrl = item.event_2.stats_url
                        if (statsUrl != null) {
                            onStatsClick.invoke(statsUrl)
                        }
                    }
                    else -> {}
                }
            }
        }

        fun bind(item: Any) {
            when (item) {
                is EventWithCategory -> {
                    val sportName = item.category?.name ?: ""
                    val hostLogoUrl = item.event_2.opponent_team_logo
                    // Takes the first non-empty of the opponent school name, opponent team name
                    // and event name, and falls back to an empty string.
                    val hostName = item.event_2.opponent_school_name?.takeIf { it != "" } ?: item.event_2.opponent_team_name?.takeIf { it != "" } ?: item.event_2.name?.takeIf { it != "" } ?: ""
                    // Scores are trimmed, and a missing or blank result shows as "-".
                    val hostScore = item.event_2.home_result?.trim()?.let { if (it == "") "-" else it } ?: "-"
                    val oppScore = item.event_2.opponent_result?.trim()?.let { if (it == "") "-" else it } ?: "-"
                    val status = item.event_2.status?.trim()?.lowercase(Locale.US) ?: ""
                    // The status is compared trimmed and lower-cased with Locale.US, so "Away "
                    // counts as away. For an away game the first slot shows the opponent name, the
                    // opponent logo and opponent_result, while the second shows the sport name,
                    // the bundled logo and home_result. Any other status puts the sport side
                    // first, and the sport-side name is always orange.
                    if (status == "away") {
                        binding.hostName.text = hostName
                        binding.oppName.text = sportName
                        if (hostLogoUrl != null) {
                            val requestNewLogo = Glide.with(binding.hostLogo).load(hostLogoUrl).into(binding.hostLogo)
                            if (requestNewLogo == null) {
                                Glide.with(binding.hostLogo).load(R.drawable.clemson_logo).into(binding.hostLogo)
                            }
                        } else {
                            Glide.with(binding.hostLogo).load(R.drawable.clemson_logo).into(binding.hostLogo)
                        }
                        binding.oppLogo.setImageResource(R.drawable.clemson_logo)
                        binding.hostScore.text = oppScore
                        binding.oppScore.text = hostScore
                        binding.hostName.setTextColor(blackColor)
                        binding.oppName.setTextColor(orangeColor)
                    } else {
                        binding.hostName.text = sportName
                        binding.oppName.text = hostName
                        if (hostLogoUrl != null) {
                            val requestNewLogo = Glide.with(binding.oppLogo).load(hostLogoUrl).into(binding.oppLogo)
                            if (requestNewLogo == null) {
                                Glide.with(binding.oppLogo).load(R.drawable.clemson_logo).into(binding.oppLogo)
                            }
                        } else {
                            Glide.with(binding.oppLogo).load(R.drawable.clemson_logo).into(binding.oppLogo)
                        }
                        binding.hostLogo.setImageResource(R.drawable.clemson_logo)
                        binding.hostScore.text = hostScore
                        binding.oppScore.text = oppScore
                        binding.hostName.setTextColor(orangeColor)
                        binding.oppName.setTextColor(blackColor)
                    }
                    val statsUrl = item.event_2.stats_url?.trim()
                    // The stats button is shown only when has_stats is true and the trimmed URL is
                    // not empty; a null has_stats hides it.
                    if (item.event_2.has_stats == true && statsUrl != null && statsUrl != "") {
                        binding.btnStats.visibility = View.VISIBLE
                    } else {
                        binding.btnStats.visibility = View.GONE
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Binds the standard live-game card, swaps the team logos by home or away, and gives the first
     * and last live rows extra outer margin.
     */
    inner class LiveGameHolder(val binding: GameInProgressNew2Binding): ViewHolder(binding.root) {
        /**
         * These margins are read from the freshly inflated layout before any bind changes them, so
         * they can be restored when a recycled holder shows a middle row. The cast requires the
         * card's parent to be a FrameLayout.
         */
        private val defaultTopMargin = (binding.gameInProgress.layoutParams as FrameLayout.LayoutParams).topMargin
        private val defaultBottomMargin = (binding.gameInProgress.layoutParams as FrameLayout.LayoutParams).bottomMargin
        init {
            binding.root.setOnClickListener {
                when (val bundle = getItem(adapterPosition)) {
                    is LiveEvent -> {
                        // Nothing is sent when the live event has no nested event_2.
                        val item = bundle.event?.event_2
                        if (item != null) {
                            onLiveGameClick.invoke(item)
                        }
                    }
                    else -> {}
                }
            }
        }

        fun bind(item: Any) {
            when (item) {
                is LiveEvent -> {
                    binding.sport.text = item.event?.category?.name ?: ""
                    val emphasizedText = item.event?.event_2?.status_short ?: "vs"
                    val opponent = (item.event?.event_2?.opponent_school_name?.takeIf { it != "" } ?: item.event?.event_2?.opponent_team_name?.takeIf { it != "" } ?: "")
                    // A non-blank title is used as given; otherwise the status short text, or "vs"
                    // if it is missing, is joined with the opponent name. For example, a null
                    // status_short with opponent team "State" gives "vs State".
                    val opponentSpanned = item.title?.trim()?.let { if (it == "") "$emphasizedText $opponent" else it } ?: "$emphasizedText $opponent"
                    binding.opponent.text = opponentSpanned
                    val opponentLogoUrl = item.event?.event_2?.opponent_team_logo ?: ""
                    val homeOrAway = item.event?.event_2?.status?.lowercase(Locale.US) ?: ""

                    // Without an opponent logo URL the whole logo row is hidden, so the bundled
                    // logo is never shown by itself.
                    if (opponentLogoUrl != "") {
                        binding.teamsIcons.visibility = View.VISIBLE
                        // This status is lower-cased but, unlike in TopEventHolder, not trimmed.
                        if (homeOrAway == "away") {
                            Glide.with(binding.hostLogo).load(opponentLogoUrl).into(binding.hostLogo)
                            Glide.with(binding.oppLogo).load(R.drawable.clemson_logo_small).into(binding.oppLogo)
                        } else {
                            Glide.with(binding.oppLogo).load(opponentLogoUrl).into(binding.oppLogo)
                            Glide.with(binding.hostLogo).load(R.drawable.clemson_logo_small).into(binding.hostLogo)
                        }
                    } else {
                        binding.teamsIcons.visibility = View.GONE
                    }

                    binding.location.text = item.event?.event_2?.location ?: ""

                    val gameInProgressLayoutParams = binding.gameInProgress.layoutParams as FrameLayout.LayoutParams

                    // First and last items get a 16 dp margin; other items get the layout's
                    // original margin back.
                    if (item.isFirstItem) {
                        // Margins are set in both branches on every bind, so a recycled holder
                        // never keeps a margin from an earlier first or last row.
                        gameInProgressLayoutParams.topMargin = Utils.dpToPx(16)
                    } else {
                        gameInProgressLayoutParams.topMargin = defaultTopMargin
                    }
                    if (item.isLastItem) {
                        gameInProgressLayoutParams.bottomMargin = Utils.dpToPx(16)
                    } else {
                        gameInProgressLayoutParams.bottomMargin = defaultBottomMargin
                    }

                    // The params are assigned back so the view applies the changed margins.
                    binding.gameInProgress.layoutParams = gameInProgressLayoutParams
                }
                else -> {}
            }
        }
    }

    /**
     * Binds the card for live events whose type is "wmt", using the team, score, period, time and
     * cover fields carried on the LiveEvent itself.
     */
    inner class LiveGameWmtHolder(val binding: GameInProgressWmtBinding): ViewHolder(binding.root) {
        private val defaultTopMargin = (binding.gameInProgress.layoutParams as FrameLayout.LayoutParams).topMargin
        private val defaultBottomMargin = (binding.gameInProgress.layoutParams as FrameLayout.LayoutParams).bottomMargin
        init {
            binding.root.setOnClickListener {
                when (val bundle = getItem(adapterPosition)) {
                    is LiveEvent -> {
                        val item = bundle.event?.event_2
                        if (item != null) {
                            onLiveGameClick.invoke(item)
                        }
                    }
                    else -> {}
                }
            }
        }

        fun bind(item: Any) {
            when (item) {
                is LiveEvent -> {
                    val title = item.event
                    // Each team shows its logo when the trimmed URL is not blank; otherwise it
                    // shows its code, and hides the code too when that is blank.
                    val team1LogoUrl = item.team1LogoUrl?.trim() ?: ""
                    if (team1LogoUrl != "") {
                        binding.ivTeam1Logo.visibility = View.VISIBLE
                        binding.team1Code.visibility = View.GONE
                        Glide.with(binding.ivTeam1Logo).load(team1LogoUrl).into(binding.ivTeam1Logo)
                    } else {
                        binding.ivTeam1Logo.visibility = View.GONE
                        binding.team1Code.text = item.team1Code?.trim() ?: ""
                        binding.team1Code.visibility = if (binding.team1Code.text.trim() != "") View.VISIBLE else View.GONE
                    }
                    val team2LogoUrl = item.team2LogoUrl?.trim() ?: ""
                    if (team2LogoUrl != "") {
                        binding.ivTeam2Logo.visibility = View.VISIBLE
                        binding.team2Code.visibility = View.GONE
                        Glide.with(binding.ivTeam2Logo).load(team2LogoUrl).into(binding.ivTeam2Logo)
                    } else {
                        binding.ivTeam2Logo.visibility = View.GONE
                        binding.team2Code.text = item.team2Code?.trim() ?: ""
                        binding.team2Code.visibility = if (binding.team2Code.text.trim() != "") View.VISIBLE else View.GONE
                    }
                    binding.team1Score.text = item.team1Score?.trim() ?: ""
                    // A score appears only when it is not blank and showScore is not false, so a
                    // null showScore still shows it.
                    binding.team1Score.visibility = if (binding.team1Score.text.trim() != "" && (item.showScore != false)) View.VISIBLE else View.GONE
                    binding.team2Score.text = item.team2Score?.trim() ?: ""
                    binding.team2Score.visibility = if (binding.team2Score.text.trim() != "" && (item.showScore != false)) View.VISIBLE else View.GONE
                    binding.tvPeriod.text = item.period?.trim() ?: ""
                    // INVISIBLE rather than GONE keeps the period's space in the layout when it is
                    // blank.
                    binding.tvPeriod.visibility = if (binding.tvPeriod.text.trim() == "") View.INVISIBLE else View.VISIBLE
                    // The channel label is always cleared and hidden on bind.
                    binding.tvChannel.visibility = View.INVISIBLE
                    binding.tvChannel.visibility = View.INVISIBLE
                    binding.tvChannel.text = ""
                    val timeString = item.time?.trim() ?: ""
                    // When time is blank the title is shown there instead; the title may itself be
                    // null.
                    binding.tvTime.text = if (timeString == "") item.title else timeString
                    val coverImageUrl = item.coverImgUrl?.trim() ?: ""
                    if (coverImageUrl != "") {
                        binding.ivCover.visibility = View.VISIBLE
                        Glide.with(binding.ivCover).load(coverImageUrl).centerCrop().into(binding.ivCover)
                    } else {
                        // The drawable is cleared so a recycled holder does not keep an earlier
                        // cover image while hidden.
                        binding.ivCover.setImageDrawable(null)
                        binding.ivCover.visibility = View.GONE
                    }

                    val gameInProgressLayoutParams = binding.gameInProgress.layoutParams as FrameLayout.LayoutParams

                    // The same edge-margin rule as LiveGameHolder: 16 dp at the ends of the
                    // live-game block, the inflated margin elsewhere.
                    if (item.isFirstItem) {
                        gameInProgressLayoutParams.topMargin = Utils.dpToPx(16)
                    } else {
                        gameInProgressLayoutParams.topMargin = defaultTopMargin
                    }
                    if (item.isLastItem) {
                        gameInProgressLayoutParams.bottomMargin = Utils.dpToPx(16)
                    } else {
                        gameInProgressLayoutParams.bottomMargin = defaultBottomMargin
                    }

                    binding.gameInProgress.layoutParams = gameInProgressLayoutParams
                }
                else -> {}
            }
        }
    }

    companion object {
        private const val TAG = "HomeInfScrollAdapter"

        /**
         * View type ids; each must be distinct and handled by both getItemViewType and
         * onCreateViewHolder.
         */
        const val VIEW_NEWS            = 0x0
        const val VIEW_AD              = 0x1
        const val VIEW_TOP_EVENTS_HEADER = 0x2
        const val VIEW_TOP_EVENT       = 0x3
        const val VIEW_GAME_IN_PROGRESS = 0x4
        const val VIEW_GAME_IN_PROGRESS_WMT = 0x5
    }
}
