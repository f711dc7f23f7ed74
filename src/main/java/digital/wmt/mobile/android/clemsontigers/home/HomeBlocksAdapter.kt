/*
 * Feeds a home-screen RecyclerView with one mixed list built from a live game, news groups, ad
 * slots and top events, placed in the order the page config gives. Each setup method stores its
 * input and calls setupData, which builds a new list off the main thread and then, on the main
 * thread, diffs it against the shown list, swaps it in and dispatches the changes. getItemViewType
 * picks a view type from the class of each item, onCreateViewHolder inflates the matching holder,
 * and onBindViewHolder fills it. Holders look up their current item by adapter position on each
 * click and pass it to the constructor callbacks.
 */
package digital.wmt.mobile.android.clemsontigers.home

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.shape.CornerFamily
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory
import digital.wmt.mobile.android.clemsontigers.data.News
import digital.wmt.mobile.android.clemsontigers.data.SportEvent
import digital.wmt.mobile.android.clemsontigers.data.SportItem
import digital.wmt.mobile.android.clemsontigers.data.SportItemWithNews
import digital.wmt.mobile.android.clemsontigers.databinding.GameInProgressBinding
import digital.wmt.mobile.android.clemsontigers.databinding.ItemAdBinding
import digital.wmt.mobile.android.clemsontigers.databinding.ItemNewsBinding
import digital.wmt.mobile.android.clemsontigers.databinding.ItemNewsGroupBinding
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
 * Navigation is left to the caller: holders only invoke these callbacks with the clicked news,
 * sport, event, stats URL or ad URI.
 */
class HomeBlocksAdapter(
    val onItemClick: (item: News) -> Unit,
    val onAdClick: (url: Uri) -> Unit,
    val onSportClick: (item: SportItem) -> Unit,
    val onStatsClick: (url: String) -> Unit,
    val onTopEventClick: (sportEvent: SportEvent) -> Unit,
    val onGameInProgressClick: (sportEvent: SportEvent) -> Unit,
    val onSeeAllClick: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types are chosen from item classes in getItemViewType, and any value not listed here is
     * inflated as a news group.
     */
    companion object {
        const val VIEW_NEWS = 0
        const val VIEW_AD = 1
        const val VIEW_TOP_EVENTS_HEADER = 2
        const val VIEW_TOP_EVENT = 3
        const val VIEW_GAME_IN_PROGRESS = 4
    }

    /**
     * A null value removes the game-in-progress row on the next rebuild.
     */
    private var gameInProgress: LiveEvent? = null
    /**
     * The list the RecyclerView shows; it is replaced only inside the main-thread block of
     * setupData, after the diff against it has been computed.
     */
    private val data = ArrayList<Any>()
    /**
     * Source lists kept apart from data so any setup call can rebuild every block from the latest
     * inputs.
     */
    private val newsData = ArrayList<SportItemWithNews>()
    private val eventsData = ArrayList<EventWithCategory>()
    private val defaultHomePageConfig = HomePageConfig(null, 5, 0, 1, 2, "Top Events")
    /**
     * Falls back to the default whenever setupConfig receives null.
     */
    private var homePageConfig: HomePageConfig = defaultHomePageConfig
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val uiScope = CoroutineScope(Dispatchers.Main)
    private val counter = AtomicInteger()


    /**
     * Counts news groups, not rows, so ad stubs and other blocks are excluded.
     */
    fun getNewsCount(): Int {
        return newsData.size
    }

    fun setupGameInProgress(event: LiveEvent?) {
        gameInProgress = if (event != null) {
            event
        } else {
            null
        }
        setupData()
    }

    fun setupConfig(config: HomePageConfig?) {
        // Rebuilds only when isEqual reports a change, so passing an equivalent config again
        // leaves the list untouched.
        val newConfig = config ?: defaultHomePageConfig
        if (!homePageConfig.isEqual(newConfig)) {
            homePageConfig = newConfig
            setupData()
        }
    }

    fun setupNews(newData: List<SportItemWithNews>?) {
        // A null list clears the news block instead of keeping the previous entries.
        newsData.clear()
        newData?.apply { newsData.addAll(this) }
        setupData()
    }

    fun setupEvents(newData: List<EventWithCategory>?) {
        // As with news, null empties the events block, and its header goes with it.
        eventsData.clear()
        newData?.apply { eventsData.addAll(this) }
        setupData()
    }

    private fun getIndexedBlocks(): List<IndexedHomeBlock> {
        val list = mutableListOf<IndexedHomeBlock>()

        // Blocks with a missing or negative position are left out; the rest are ordered by position.
        val gameInProgressIndex = homePageConfig.gameInProgressPosition ?: -1
        // A position of 0 is kept, so zero-based positions work.
        if (gameInProgressIndex > -1) {
            list.add(IndexedHomeBlock(gameInProgressIndex, "game_in_progress"))
        }
        val newsIndex = homePageConfig.newsPosition ?: -1
        if (newsIndex > -1) {
            list.add(IndexedHomeBlock(newsIndex, "news"))
        }
        val topEventsIndex = homePageConfig.topEventsPosition ?: -1
        if (topEventsIndex > -1) {
            list.add(IndexedHomeBlock(topEventsIndex, "top_events"))
        }

        if (list.size > 1) {
            // sortBy is stable, so blocks with equal positions keep the order game, news, top
            // events; positions 2, 0, 1 for game, news and events give news, events, game.
            list.sortBy { it.index }
        }
        return list
    }

    private fun setupData() {
        // runBlocking makes every setup call wait for the rebuild, so the caller's thread is held
        // until the new list is built; replacing the data and dispatching to the adapter are deferred.
        runBlocking {
            // Rebuild the item list on the IO context, then dispatch the diff on the main thread.
            withContext(ioScope.coroutineContext) {
                // Block order is read once per rebuild, so a config change affects the list only
                // through a later setupData call.
                val indexedBlocks = getIndexedBlocks()
                val tmpData = ArrayList<Any>()
                indexedBlocks.forEach { bl ->
                    when (bl.name) {
                        "game_in_progress" -> {
                            gameInProgress?.apply { tmpData.add(this) }
                        }
                        "news" -> {
                            // Ads are inserted only when the config has an ads URL; a null URL
                            // yields news rows alone.
                            val showAds = homePageConfig.adsUrl != null
                            val newsPerAd = homePageConfig.newsPerAd ?: 5
                            // Zero is replaced by 5 because the modulo below would throw
                            // ArithmeticException on a zero divisor.
                            val perAd = if (newsPerAd != 0) newsPerAd else 5
                            newsData.forEachIndexed { index, n ->
                                tmpData.add(n)
                                // An ad follows each full group of perAd news entries: with perAd
                                // 3 and 7 groups the rows are N N N A N N N A N, and no ad is
                                // added after a short tail.
                                if (showAds && (index + 1) % perAd == 0) {
                                    tmpData.add(AdViewStub())
                                }
                            }
                        }
                        "top_events" -> {
                            // The header goes in only when there is at least one event, so an
                            // empty block shows nothing.
                            if (eventsData.size > 0) {
                                tmpData.add(TopEventsHeaderStub())
                            }
                            eventsData.forEach { ev ->
                                tmpData.add(ev)
                            }
                        }
                    }
                }
                // The diff runs against the old list before data is replaced, so the old and new
                // lists must both be intact at this point; clearing data first would make every
                // row look inserted.
                // The counter is bumped once per rebuild.
                counter.incrementAndGet()

                // The diff is computed, data replaced and updates applied together on the main
                // thread, because RecyclerView must receive change notifications there and data
                // must not change before the adapter is told.
                uiScope.launch {
                    // With detectMoves set to true, DiffUtil reports rows that changed place as
                    // moves rather than as a removal plus an insertion.
                    val diff = DiffUtil.calculateDiff(HomeBlockDiff(data, tmpData), true)
                    data.clear()
                    data.addAll(tmpData)
                    // Dispatching after the swap means RecyclerView's follow-up bind calls read
                    // the new contents of data.
                    diff.dispatchUpdatesTo(this@HomeBlocksAdapter)
                }
            }
        }
    }


    private fun getItem(position: Int): Any? {
        val size = data.size
        // Out-of-range positions, such as RecyclerView.NO_POSITION (-1) from a holder that was
        // removed, return null so click handlers and binding do nothing.
        if (position < 0 || size <= position) {
            return null
        }
        return data[position]
    }

    /**
     * Each row shows up to two news entries from one SportItemWithNews plus its sport title.
     */
    inner class NewsHolder(val binding: ItemNewsGroupBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.newsContainer1.newsContainer.setOnClickListener {
                // The item is looked up at click time, not captured at bind, so a click after a
                // diff uses the row's current contents.
                val item: Any? = getItem(adapterPosition)
                item?.apply {
                    if (this is SportItemWithNews) {
                        // The first container opens news index 0 and the second opens index 1,
                        // matching how bind fills them.
                        news?.getOrNull(0)?.apply {
                            onItemClick(this)
                        }
                    }
                }
            }

            binding.newsContainer2.newsContainer.setOnClickListener {
                val item: Any? = getItem(adapterPosition)
                item?.apply {
                    if (this is SportItemWithNews) {
                        news?.getOrNull(1)?.apply {
                            onItemClick(this)
                        }
                    }
                }
            }

            binding.btnSportTitle.setOnClickListener {
                val item: Any? = getItem(adapterPosition)
                item?.apply {
                    if (this is SportItemWithNews) {
                        onSportClick(this.sportItem)
                    }
                }
            }
        }

        /**
         * Items of any other class leave the views as they were.
         */
        fun bind(itemWithSport: Any) {
            if (itemWithSport is SportItemWithNews) {
                val item = itemWithSport
                val news1 = item.news?.getOrNull(0)
                // A missing entry hides its container, so a group with one news item shows one
                // card.
                if (news1 != null) {
                    binding.newsContainer1.newsContainer.visibility = View.VISIBLE
                    bind(binding.newsContainer1, news1)
                } else {
                    binding.newsContainer1.newsContainer.visibility = View.GONE
                }

                val news2 = item.news?.getOrNull(1)
                if (news2 != null) {
                    binding.newsContainer2.newsContainer.visibility = View.VISIBLE
                    bind(binding.newsContainer2, news2)
                } else {
                    binding.newsContainer2.newsContainer.visibility = View.GONE
                }
                binding.tvSport.text = item.sportItem.name
            }
        }

        private fun bind(newsBinding: ItemNewsBinding, item: News) {
            newsBinding.tvTitle.text = item.title

            // Without a date the date text is cleared.
            if (item.date != null) {
                newsBinding.tvDate.text = FormatUtils.getDate(item.date!!)
            } else {
                newsBinding.tvDate.text = ""
            }

            // Only the top corners are rounded by 12dp; the bottom corners keep the image view's
            // existing shape.
            val rads = Utils.dpToPx(12)
            newsBinding.ivImage.shapeAppearanceModel =
                newsBinding.ivImage.shapeAppearanceModel.toBuilder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, rads.toFloat())
                    .setTopRightCorner(CornerFamily.ROUNDED, rads.toFloat())
                    .build()
            newsBinding.imageContainer.visibility = View.VISIBLE
            // Both the image object and its URL must be present; if either is missing, the
            // placeholder drawable is loaded.
            if (item.image != null && item.image!!.image != null) {
                val imageUrl: String = item.image!!.image!!
                val options = RequestOptions.centerCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                val result = Glide
                    .with(newsBinding.ivImage)
                    .load(imageUrl)
                    .apply(options)
                    .into(newsBinding.ivImage)
                if (result == null) {
                    Glide
                        .with(newsBinding.ivImage)
                        .load(R.drawable.img_placeholder)
                        .into(newsBinding.ivImage)
                }
            } else {
                Glide
                    .with(newsBinding.ivImage)
                    .load(R.drawable.img_placeholder)
                    .into(newsBinding.ivImage)
            }

            // The play icon appears only when post_format is exactly "video"; the comparison is
            // case-sensitive.
            if (item.post_format != null && item.post_format == "video") {
                newsBinding.ivPlay.visibility = View.VISIBLE
            } else {
                newsBinding.ivPlay.visibility = View.GONE
            }
        }
    }

    inner class AdHolder(val binding: ItemAdBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Returning true from both overrides stops the WebView from navigating itself, so each
         * link followed inside the ad goes to onAdClick.
         */
        private val webClient: WebViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?,
            ): Boolean {
                if (url != null) {
                    onAdClick(Uri.parse(url))
                }
                return true
            }

            // On API 24 and above the platform calls this overload with a request object; older
            // versions use the string overload above.
            @RequiresApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest,
            ): Boolean {
                onAdClick(request.url)
                return true
            }
        }

        private val webChromeClient = WebChromeClient()

        init {
            // Ads may need scripts and pop-ups, and the overview and wide-viewport settings scale
            // the page to the width of the view.
            binding.webView.settings?.javaScriptEnabled = true
            binding.webView.settings?.javaScriptCanOpenWindowsAutomatically = true
            binding.webView.settings?.loadWithOverviewMode = true
            binding.webView.settings?.useWideViewPort = true
            binding.webView.webViewClient = webClient
            binding.webView.webChromeClient = webChromeClient
            binding.webView.setBackgroundResource(R.drawable.bg_ad)
        }

        /**
         * The URL is read from the current config at each bind, so a recycled ad holder reloads
         * the page every time it is bound.
         */
        fun bind() {
            homePageConfig?.let {
                it.adsUrl?.let { adsUrl ->
                    Utils.loadUrlInto(
                        binding.webView,
                        adsUrl
                    )
                }
            }
        }
    }

    inner class TopEventsHeaderHolder(val binding: TopEventsHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() {
        }

        init {
            // The header has no per-item data; its only job is the See All click.
            binding.btnSeeAll.setOnClickListener { onSeeAllClick() }
        }
    }


    inner class TopEventHolder(val binding: ItemTopEventNewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.eventContainer.setOnClickListener {
                val item: Any? = getItem(adapterPosition)
                item?.apply {
                    if (this is EventWithCategory) {
                        onTopEventClick(this.event)
                    }
                }
            }

            // The stats button fires only when the current item has a non-null stats URL.
            binding.btnStats.setOnClickListener {
                val item: Any? = getItem(adapterPosition)
                val url: String? = if (item is EventWithCategory) {
                    item.event.stats_url
                } else {
                    null
                }
                if (url != null) {
                    onStatsClick(url)
                }
            }
        }

        /**
         * Colors are resolved once per holder and reused across binds.
         */
        private val blackColor = Utils.getColor(R.color.black, binding.root.context)
        private val orangeColor = Utils.getColor(R.color.orange, binding.root.context)

        fun bind(item: Any) {
            if (item is EventWithCategory) {

                // An event without a category shows an empty team name.
                val myTeamName = item.category?.name ?: ""

                val event = item.event
                val oppLogo = event.opponent_team_logo
                // The opponent label tries school name, then team name, then event name, treating
                // an empty string as missing at each step.
                var oppTeam = event.opponent_school_name ?: ""
                if (oppTeam == "") {
                    oppTeam = event.opponent_team_name ?: ""
                }
                if (oppTeam == "") {
                    oppTeam = event.name ?: ""
                }

                // Blank or missing scores display as "-".
                var myScore = event.home_result?.trim() ?: ""
                if (myScore == "") {
                    myScore = "-"
                }
                var otherScore = event.opponent_result?.trim() ?: ""
                if (otherScore == "") {
                    otherScore = "-"
                }
                // Status is trimmed and lowercased with Locale.US, so "Away " also counts as an
                // away game.
                val status = event.status?.trim()?.lowercase(Locale.US) ?: ""
                if (status == "away") {
                    // opponent hosts
                    val hostTeam: String = oppTeam
                    val oppTeam: String = myTeamName
                    binding.hostName.text = hostTeam
                    binding.oppName.text = oppTeam
                    val hostLogo = oppLogo
                    val hostEvent = if (hostLogo != null) {
                        Glide
                            .with(binding.hostLogo)
                            .load(hostLogo)
                            .into(binding.hostLogo)
                    } else {
                        null
                    }
                    if (hostEvent == null) {
                        Glide
                            .with(binding.hostLogo)
                            .load(R.drawable.clemson_logo)
                            .into(binding.hostLogo)
                    }

                    // Our side always uses the bundled logo, and a missing opponent logo falls
                    // back to the same drawable.
                    binding.oppLogo.setImageResource(R.drawable.clemson_logo)
                    binding.hostScore.text = otherScore
                    binding.oppScore.text = myScore
                    binding.hostName.setTextColor(blackColor)
                    binding.oppName.setTextColor(orangeColor)
                } else {
                    // we host
                    binding.hostName.text = myTeamName
                    binding.oppName.text = oppTeam
                    val build: Target<Drawable>? = if (oppLogo != null) {
                        Glide
                            .with(binding.oppLogo)
                            .load(oppLogo)
                            .into(binding.oppLogo)
                    } else {
                        null
                    }
                    if (build == null) {
                        Glide
                            .with(binding.oppLogo)
                            .load(R.drawable.clemson_logo)
                            .into(binding.oppLogo)
                    }
                    binding.hostLogo.setImageResource(R.drawable.clemson_logo)
                    binding.hostScore.text = myScore
                    binding.oppScore.text = otherScore
                    binding.hostName.setTextColor(orangeColor)
                    binding.oppName.setTextColor(blackColor)
                }

                // The stats button shows only when has_stats is true and the URL is neither null
                // nor blank after trimming.
                if (item.event.has_stats == true && item.event.stats_url != null && item.event.stats_url?.trim() != "") {
                    binding.btnStats.visibility = View.VISIBLE
                } else {
                    binding.btnStats.visibility = View.GONE
                }
            }
        }
    }


    inner class GameInProgressHolder(val binding: GameInProgressBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val item: Any? = getItem(adapterPosition)
                if (item != null) {
                    // The nested event.event is the SportEvent passed to the callback; a live
                    // event without one ignores the click.
                    val event: LiveEvent? = item as? LiveEvent
                    event?.apply {
                        val sportEvent = event.event?.event
                        if (sportEvent != null) {
                            onGameInProgressClick(sportEvent)
                        }
                    }
                }
            }
        }

        fun bind(game: Any) {
            if (game is LiveEvent) {
                binding.sport.text = game.event?.category?.name
                // The school name is preferred; the team name is used only when the school name is
                // null, not when it is empty.
                val opponent = if (game.event?.event?.opponent_school_name != null) {
                    game.event?.event?.opponent_school_name
                } else {
                    game.event?.event?.opponent_team_name
                }

                val title = game.title?.trim() ?: ""
                // With an empty title the line reads the short status, or "vs", followed by the
                // opponent; a missing opponent is left out.
                binding.opponent.text =
                    if (title == "") "${game.event?.event?.status_short ?: "vs"} ${opponent ?: ""}" else title

                @Suppress("UNUSED_VARIABLE") val myScore = game.event?.event?.home_result?.trim()

                @Suppress("UNUSED_VARIABLE") val otherScore =
                    game.event?.event?.opponent_result?.trim()
                // A missing location displays as empty text, not as the text of a previous
                // binding.
                binding.location.text = game.event?.event?.location ?: ""
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Classes not listed here, such as SportItemWithNews, and a null from an out-of-range
        // position all map to VIEW_NEWS.
        return when (val item: Any? = getItem(position)) {
            is LiveEvent -> VIEW_GAME_IN_PROGRESS
            is AdViewStub -> VIEW_AD
            is TopEventsHeaderStub -> VIEW_TOP_EVENTS_HEADER
            is EventWithCategory -> VIEW_TOP_EVENT
            else -> VIEW_NEWS
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each branch pairs a holder with the view type that getItemViewType returns for its item
        // class, so onBindViewHolder receives matching data.
        return when (viewType) {
            VIEW_AD -> {
                AdHolder(ItemAdBinding.inflate(inflater, parent, false))
            }
            VIEW_TOP_EVENTS_HEADER -> {
                TopEventsHeaderHolder(TopEventsHeaderBinding.inflate(inflater, parent, false))
            }
            VIEW_TOP_EVENT -> {
                TopEventHolder(ItemTopEventNewBinding.inflate(inflater, parent, false))
            }
            VIEW_GAME_IN_PROGRESS -> {
                GameInProgressHolder(GameInProgressBinding.inflate(inflater, parent, false))
            }
            else -> {
                NewsHolder(ItemNewsGroupBinding.inflate(inflater, parent, false))
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {

        // Binding uses the bind position; a null item leaves the holder showing its previous
        // contents.
        val item: Any? = getItem(position)
        // Each holder checks the item class again inside bind, so a mismatched item leaves its
        // views unchanged.
        item?.apply {
            when (holder) {
                is NewsHolder -> {
                    holder.bind(this)
                }
                is TopEventsHeaderHolder -> {
                    holder.bind()
                }
                is TopEventHolder -> {
                    holder.bind(this)
                }
                is AdHolder -> {
                    holder.bind()
                }
                is GameInProgressHolder -> {
                    holder.bind(this)
                }
            }
        }
    }


    /**
     * Counts every row, including the game, ad stubs and the events header, not only news.
     */
    override fun getItemCount(): Int {
        return data.size
    }
}
