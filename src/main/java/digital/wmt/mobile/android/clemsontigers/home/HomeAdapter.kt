/*
 * Feeds a RecyclerView with four kinds of rows: sport groups that each show up to two news
 * entries, optional web ad rows, a top-events header, and the event rows. Callers push data
 * through setSportItems, setEvents and setupAds. The first two rebuild the flat data list in
 * setupData and dispatch a DiffUtil result, while setupAds only rebinds ad rows already in the
 * list. getItemViewType maps each HomeItem to a view type by which of its fields is set,
 * onCreateViewHolder creates the matching holder, and onBindViewHolder fills it. Holders register
 * click listeners once, then at click time read the current item by adapter position before
 * calling the constructor callbacks.
 */
package digital.wmt.mobile.android.clemsontigers.home

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.shape.CornerFamily
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.AdStub
import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory
import digital.wmt.mobile.android.clemsontigers.data.HeaderStub
import digital.wmt.mobile.android.clemsontigers.data.News
import digital.wmt.mobile.android.clemsontigers.data.SportEvent
import digital.wmt.mobile.android.clemsontigers.data.SportItem
import digital.wmt.mobile.android.clemsontigers.data.SportItemWithNews
import digital.wmt.mobile.android.clemsontigers.databinding.ItemAdBinding
import digital.wmt.mobile.android.clemsontigers.databinding.ItemNewsBinding
import digital.wmt.mobile.android.clemsontigers.databinding.ItemNewsGroupBinding
import digital.wmt.mobile.android.clemsontigers.databinding.ItemTopEventBinding
import digital.wmt.mobile.android.clemsontigers.databinding.TopEventsHeaderBinding
import digital.wmt.mobile.android.clemsontigers.util.FormatUtils
import digital.wmt.mobile.android.clemsontigers.util.Utils

/**
 * The callbacks are invoked only from the holders' click listeners and the ad WebView client; the
 * adapter itself does no navigation.
 */
class HomeAdapter(
    context: Context,
    val onItemClick: (News) -> Unit,
    val onAdClick: (Uri) -> Unit,
    val onSportClick: (SportItem) -> Unit,
    val onStatsClick: (String) -> Unit,
    val onTopEventClick: (SportEvent) -> Unit,
    val onSeeAllClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder, where any
     * other value throws IllegalArgumentException.
     */
    companion object {
        const val VIEW_SPORT = 0
        const val VIEW_AD = 1
        const val VIEW_EVENTS_HEADER = 2
        const val VIEW_EVENT = 3
    }

    /**
     * While this is null, setupData inserts no ad rows and AdHolder.bind loads nothing.
     */
    private var adsUrl: String? = null

    /**
     * The flat list the RecyclerView actually sees. It is replaced only in setupData, and every
     * position lookup reads it.
     */
    private val data = ArrayList<HomeItem>()
    /**
     * Source list kept apart from data so setupData can rebuild the whole row order whenever
     * sports or events change.
     */
    private val sportItems = ArrayList<SportItemWithNews>()
    private val events = ArrayList<EventWithCategory>()
    /**
     * An ad row follows every newsPerBlock-th sport item; setupAds keeps this value positive.
     */
    private var newsPerBlock = 5
    /**
     * Dominant image color per image URL, filled asynchronously by Palette so a rebound image gets
     * its background without recomputing it.
     */
    private val colorsMap = HashMap<String, Int>()
    /**
     * Resolved once at construction and used whenever Palette yields no dominant color.
     */
    private val defaultColor = Utils.getColor(R.color.white, context)

    /**
     * Starts true and flips to false once a non-empty sport list replaces a non-empty one; nothing
     * sets it back to true.
     */
    var isNewsLoadedForFirstTime: Boolean = true
        private set

    /**
     * Returns null for out-of-range positions, which lets binding and click handlers bail out
     * instead of throwing.
     */
    private fun getItem(position: Int): HomeItem? {
        return if (position < 0 || data.size <= position) null else data[position]
    }

    /**
     * Row order is sports (with interleaved ads), then the header, then events. For example, with
     * ads on, newsPerBlock 5 and 12 sport items, ads land after items 5 and 10, giving 14 rows
     * before any header.
     */
    private fun setupData() {
        val itemsCopy = ArrayList<HomeItem>()
        if (this.adsUrl != null) {
            for ((idx, i) in this.sportItems.withIndex()) {
                itemsCopy.add(i)
                // A list whose length is an exact multiple of newsPerBlock ends with an ad; 10
                // items at 5 per block yield ads after items 5 and 10.
                if ((idx + 1) % newsPerBlock == 0) {
                    itemsCopy.add(AdStub())
                }
            }
        } else {
            itemsCopy.addAll(sportItems)
        }
        // The header appears only together with at least one event, so an empty events list leaves
        // no dangling header.
        if (events.isNotEmpty()) {
            itemsCopy.add(HeaderStub())
            itemsCopy.addAll(events)
        }
        // The diff is computed while data still holds the old rows, because the callback compares
        // old against new. The true argument enables move detection.
        val diff = DiffUtil.calculateDiff(Diff(data, itemsCopy), true)
        data.clear()
        data.addAll(itemsCopy)
        // Dispatch happens after data is swapped, so any bind triggered by the updates reads the
        // new rows.
        diff.dispatchUpdatesTo(this)
    }

    /**
     * Null is treated as an empty list.
     */
    fun setSportItems(items: List<SportItemWithNews>?) {
        val n = items?.size ?: 0
        // Only a replacement of already-present news counts as a reload; the first non-empty load,
        // or a load to or from empty, leaves the flag unchanged.
        if (sportItems.size > 0 && n > 0) {
            this.isNewsLoadedForFirstTime = false
        }
        sportItems.clear()
        if (items != null) {
            sportItems.addAll(items)
        }
        setupData()
    }

    fun setEvents(items: List<EventWithCategory>?) {
        events.clear()
        if (items != null) {
            events.addAll(items)
        }
        setupData()
    }

    /**
     * Whether ads appear, and how often, is decided only in setupData. This method stores the new
     * values and rebinds the ad rows already in data so they load the new URL.
     */
    fun setupAds(url: String?, count: Int) {
        if (url != adsUrl || count != newsPerBlock) {
            adsUrl = url
            // A non-positive count falls back to 5; for example, count 0 gives one ad per 5 sport
            // items.
            newsPerBlock = if (count > 0) { count } else { 5 }
            // Only rows whose ad field is set are notified; sport and event rows keep their
            // current binding.
            data.forEachIndexed { idx, item ->
                if (item.ad != null) {
                    notifyItemChanged(idx)
                }
            }
        }
    }

    /**
     * Fields are tested in a fixed order, so the first non-null of sportItem, ad, topEventsHeader
     * or event decides the type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        return if (item.sportItem != null) {
            VIEW_SPORT
        } else if (item.ad != null) {
            VIEW_AD
        } else if (item.topEventsHeader != null) {
            VIEW_EVENTS_HEADER
        } else if (item.event != null) {
            VIEW_EVENT
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_SPORT -> {
                val b: ItemNewsGroupBinding =
                    ItemNewsGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolder(b)
            }
            VIEW_AD -> {
                val b = ItemAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AdHolder(b)
            }
            VIEW_EVENTS_HEADER -> {
                val b = TopEventsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderHolder(b)
            }
            VIEW_EVENT -> {
                val b = ItemTopEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EventHolder(b)
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses the position being bound. If that position is out of range, getItem returns null
        // and the bind is skipped.
        val item = getItem(position) ?: return
        when (holder) {
            is ViewHolder -> {
                // The forced unwrap relies on ViewHolder being created only for VIEW_SPORT, which
                // getItemViewType returns only when sportItem is non-null.
                holder.bind(item.sportItem!!)
            }
            is AdHolder -> {
                holder.bind()
            }
            is HeaderHolder -> {
                holder.bind()
            }
            is EventHolder -> {
                holder.bind(item.event!!)
            }
            else -> {}
        }
    }

    /**
     * Loads the URL as a bitmap and paints a circular background in the image's dominant color.
     * The color comes from the cache when it is present, otherwise Palette computes it once the
     * bitmap arrives.
     */
    fun loadImageIntoViewWithPrimaryColorBg(url: String, iv: ImageView) {
        iv.visibility = View.VISIBLE
        val manager = Glide.with(iv)
        RequestOptions.overrideOf(200).centerInside()
        manager
            .asBitmap()
            .load(url)
            .addListener(object : RequestListener<Bitmap?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide.
                    return false
                }

                override fun onResourceReady(
                    bmp: Bitmap,
                    model: Any,
                    target: Target<Bitmap?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Palette runs only for URLs without a cached color, so each URL is analysed
                    // at most once while the adapter lives.
                    if (!colorsMap.containsKey(url) && bmp != null) {
                        Palette
                            .from(bmp)
                            .generate(object : Palette.PaletteAsyncListener {
                                override fun onGenerated(p: Palette?) {
                                    // A null palette or missing dominant swatch falls back to
                                    // defaultColor.
                                    val color = p?.getDominantColor(defaultColor) ?: defaultColor
                                    colorsMap[url] = color
                                    val drawable = Utils.getCircularDrawable(color)
                                    iv.background = drawable
                                }
                            })
                    }
                    // Returning false lets Glide still deliver the bitmap into the ImageView.
                    return false
                }
            })
            .into(iv)
        // A cached color is applied right away, before the asynchronous load finishes.
        if (colorsMap.containsKey(url)) {
            val color = colorsMap[url] ?: defaultColor
            iv.background = Utils.getCircularDrawable(color)
        }
    }

    /**
     * One sport group with its title button and two fixed news slots.
     */
    inner class ViewHolder(val binding: ItemNewsGroupBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(itemWithSport: SportItemWithNews) {
            // Only the first two news entries are shown; each missing one hides its container, so
            // a sport with one article shows a single slot.
            val news1 = itemWithSport.news?.getOrNull(0)
            if (news1 != null) {
                binding.newsContainer1.newsContainer.visibility = View.VISIBLE
                bind(binding.newsContainer1, news1)
            } else {
                binding.newsContainer1.newsContainer.visibility = View.GONE
            }
            val news2 = itemWithSport.news?.getOrNull(1)
            if (news2 != null) {
                binding.newsContainer2.newsContainer.visibility = View.VISIBLE
                bind(binding.newsContainer2, news2)
            } else {
                binding.newsContainer2.newsContainer.visibility = View.GONE
            }
            binding.tvSport.text = itemWithSport.sportItem.name
        }

        /**
         * Fills one news slot: title, formatted date, image with placeholder fallback, and play
         * icon.
         */
        fun bind(newsBinding: ItemNewsBinding, item: News) {
            newsBinding.tvTitle.text = item.title
            val date = item.date
            if (date != null) {
                newsBinding.tvDate.text = FormatUtils.getDate(date)
            }

            // Rounds only the two top corners of the image by 12 dp, converted to pixels.
            val radius = Utils.dpToPx(12)
            newsBinding.ivImage.shapeAppearanceModel =
                newsBinding.ivImage.shapeAppearanceModel
                    .toBuilder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, radius.toFloat())
                    .setTopRightCorner(CornerFamily.ROUNDED, radius.toFloat())
                    .build()

            newsBinding.imageContainer.visibility = View.VISIBLE

            val url = item.image?.image
            if (url != null) {
                // DATA caches the downloaded source on disk, so center-cropping is redone from the
                // cached original instead of refetching.
                val options = RequestOptions.centerCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)

                val result = Glide.with(newsBinding.ivImage)
                    .load(url)
                    .apply(options)
                    .error(Glide.with(newsBinding.ivImage).load(R.drawable.img_placeholder))
                    .into(newsBinding.ivImage)
                if (result==null) {
                    Glide.with(newsBinding.ivImage).load(R.drawable.img_placeholder)
                        .into(newsBinding.ivImage)
                }
            } else {
                Glide.with(newsBinding.ivImage).load(R.drawable.img_placeholder)
                    .into(newsBinding.ivImage)
            }

            // The play overlay is shown only when post_format is exactly "video".
            if (item.post_format != null && item.post_format == "video") {
                newsBinding.ivPlay.visibility = View.VISIBLE
            } else {
                newsBinding.ivPlay.visibility = View.GONE
            }
        }

        /**
         * Listeners are set once per holder and look up the item at click time, so a recycled
         * holder always reports the row it currently shows.
         */
        init {
            binding.newsContainer1.newsContainer.setOnClickListener {
                // NO_POSITION occurs while the row is being removed or before layout settles;
                // clicks then do nothing.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val item = getItem(adapterPosition)
                    val clickedNews = item?.sportItem?.let {
                        it.news?.getOrNull(0)
                    }
                    if (clickedNews != null) {
                        onItemClick(clickedNews)
                    }
                }
            }
            binding.newsContainer2.newsContainer.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val item = getItem(adapterPosition)
                    val clickedNews = item?.sportItem?.let {
                        it.news?.getOrNull(1)
                    }
                    if (clickedNews != null) {
                        onItemClick(clickedNews)
                    }
                }
            }
            binding.btnSportTitle.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val item = getItem(adapterPosition)
                    val clickedSport = item?.sportItem?.let { it.sportItem }
                    if (clickedSport != null) {
                        onSportClick(clickedSport)
                    }
                }
            }
        }
    }

    inner class AdHolder(val binding: ItemAdBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Intercepts every navigation inside the ad and hands the URL to onAdClick instead of
         * loading it in the WebView.
         */
        private val webClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    onAdClick(Uri.parse(url))
                }
                // Returning true stops the WebView from loading the URL itself.
                return true
            }
            // Overload with a WebResourceRequest; the WebView calls this one instead of the String
            // version on newer platform levels.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                onAdClick(request.url)
                return true
            }
        }
        private val webChromeClient = WebChromeClient()
        fun bind() {
            // The URL is read when the row is bound, so after setupAds changes it, a rebind loads
            // the new one.
            adsUrl?.let {
                Utils.loadUrlInto(binding.webView, it)
            }
        }
        init {
            // Overview mode with a wide viewport zooms the ad page out to fit the view's width.
            binding.webView.settings?.javaScriptEnabled = true;
            binding.webView.settings?.javaScriptCanOpenWindowsAutomatically = true
            binding.webView.settings?.loadWithOverviewMode = true
            binding.webView.settings?.useWideViewPort = true
            binding.webView.webViewClient = webClient
            binding.webView.webChromeClient = webChromeClient

            // Background drawable set once per holder, independent of the ad content.
            binding.webView.setBackgroundResource(R.drawable.bg_ad)
        }
    }

    inner class HeaderHolder(val binding: TopEventsHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Nothing to bind; the header has no data-dependent content.
         */
        fun bind() {}
        init {
            // See-all does not depend on position, so no adapter position lookup is needed.
            binding.btnSeeAll.setOnClickListener {
                onSeeAllClick()
            }
        }
    }

    inner class EventHolder(val binding: ItemTopEventBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Fills one event row: opponent logo, category name, date, opponent line, both scores, and
         * the stats button's visibility.
         */
        fun bind(item: EventWithCategory) {
            // Logo
            binding.ivLogo.visibility = View.VISIBLE
            // With no logo URL the small fallback logo loads directly; when a URL is given, a
            // failed load shows the same fallback through the error request.
            if (item.event.opponent_team_logo == null || Glide.with(binding.ivLogo)
                    .load(item.event.opponent_team_logo).apply(RequestOptions.centerInsideTransform())
                    .error(Glide.with(binding.ivLogo).load(R.drawable.clemson_logo_small).apply(RequestOptions.centerInsideTransform()))
                    .into(binding.ivLogo)==null) {
                Glide.with(binding.ivLogo).load(R.drawable.clemson_logo_small).apply(RequestOptions.centerInsideTransform())
                    .into(binding.ivLogo)
            }

            // Text Views
            binding.tvSport.text = item.category?.name
            val date = item.event.date
            if (date != null) {
                binding.tvDate.text = FormatUtils.getDate(date)
                binding.tvDate.visibility = View.VISIBLE
            } else {
                binding.tvDate.visibility = View.GONE
            }
            // Prefers the school name and uses the team name only when the school name is null.
            var opponent = if (item.event.opponent_school_name != null) { item.event.opponent_school_name } else { item.event.opponent_team_name }
            binding.tvOpponent.text = item.event.status_short + " " + opponent
            val home_score = item.event.home_result?.trim() ?: ""
            // A null or whitespace-only score shows "-"; for example, "  " becomes "-" and " 21 "
            // becomes "21".
            binding.tvScoreHome.text = if (home_score.isEmpty()) { "-" } else { home_score }
            val opponent_result = item.event.opponent_result?.trim() ?: ""
            binding.tvScoreOpponent.text = if (opponent_result.isEmpty()) { "-" } else { opponent_result }

            // Buttons
            if (item.event.has_stats == true && item.event.stats_url != null && item.event.stats_url?.trim() != "") {
                // Shown only when has_stats is true and stats_url is non-null and not blank after
                // trimming.
                binding.btnStats.visibility = View.VISIBLE
            } else {
                binding.btnStats.visibility = View.GONE
            }
        }
        /**
         * As in ViewHolder, the listeners resolve the event from data at click time rather than
         * capturing the bound item.
         */
        init {
            binding.eventContainer.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val item = getItem(adapterPosition)
                    val clickedEvent = item?.event?.let { it.event }
                    if (clickedEvent != null) {
                        onTopEventClick(clickedEvent)
                    }
                }
            }
            binding.btnStats.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val item = getItem(adapterPosition)
                    val clickedEvent = item?.event?.let { it.event }
                    if (clickedEvent != null) {
                        // stats_url is read again at click time, and the callback is skipped if it
                        // is null.
                        val statsUrl = clickedEvent.stats_url
                        if (statsUrl != null) {
                            onStatsClick(statsUrl)
                        }
                    }
                }
            }
        }
    }
}
