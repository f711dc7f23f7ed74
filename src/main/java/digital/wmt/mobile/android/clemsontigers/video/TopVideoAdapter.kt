/*
 * Feeds a RecyclerView with sport groups that each show up to two news cards, with web-view ad
 * rows optionally mixed in. setupNews replaces the source list and calls setupData, which flattens
 * it into data. When an ad url is set, setupData adds an AdStub after every newsPerBlock sport
 * items, then dispatches a DiffUtil result. setupAds only refreshes rows that are already ads, so
 * slot positions change on the next setupNews. Holders read their item by adapterPosition when
 * clicked. loadImageIntoViewWithPrimaryColorBg caches each url's dominant color and sets it as a
 * circular background.
 */
package digital.wmt.mobile.android.clemsontigers.video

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
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.AdStub
import digital.wmt.mobile.android.clemsontigers.data.News
import digital.wmt.mobile.android.clemsontigers.data.SportItem
import digital.wmt.mobile.android.clemsontigers.data.SportItemWithNews
import digital.wmt.mobile.android.clemsontigers.databinding.ItemAdBinding
import digital.wmt.mobile.android.clemsontigers.databinding.ItemVideoBinding
import digital.wmt.mobile.android.clemsontigers.databinding.ItemVideoGroupBinding
import digital.wmt.mobile.android.clemsontigers.home.HomeItem
import digital.wmt.mobile.android.clemsontigers.util.FormatUtils
import digital.wmt.mobile.android.clemsontigers.util.Utils
import java.util.WeakHashMap

/**
 * The context is used only to resolve defaultColor. The three callbacks are invoked from the
 * holders' click listeners and from the ad WebViewClient.
 */
class TopVideoAdapter(
    context: Context,
    val onItemClick: (News) -> Unit,
    val onAdClick: (Uri) -> Unit,
    val onSportClick: (SportItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType maps each HomeItem to one of these. onCreateViewHolder builds holders only
     * for VIEW_SPORT and VIEW_AD.
     */
    companion object {
        const val VIEW_SPORT = 0
        const val VIEW_AD = 1
        const val VIEW_EVENTS_HEADER = 2
        const val VIEW_EVENT = 3
    }

    /**
     * data is the flattened list of rows that is shown. sportItems is its source, and data changes
     * only through setupData.
     */
    private val data = mutableListOf<HomeItem>()
    private val sportItems = mutableListOf<SportItemWithNews>()
    private var adsUrl: String? = null
    /**
     * This value must be non-zero while an ad url is set, because setupData computes count %
     * newsPerBlock.
     */
    private var newsPerBlock = 5
    /**
     * Maps an image url to its dominant color. Entries are added by the palette callback and are
     * never removed here.
     */
    val colorsMap = HashMap<String, Int>()
    /**
     * Weak keys mean a view can still be collected after it is dropped. The value is the url last
     * requested for that view, so a late palette result for an older url is skipped.
     */
    private val boundUrls = WeakHashMap<ImageView, String>()

    val defaultColor = Utils.getColor(R.color.white, context)

    /**
     * Returns null for any index outside data, for example the -1 adapterPosition of a holder
     * clicked after its row was removed.
     */
    internal fun getItem(i: Int): HomeItem? {
        if (i < 0 || data.size <= i) {
            return null
        }
        return data[i]
    }

    /**
     * Example: with 12 sport items and newsPerBlock 5, the rows are items 1–5, an ad, items 6–10,
     * an ad, then items 11–12, for 14 rows. No ad follows the last two items because 12 is not a
     * multiple of 5.
     */
    private fun setupData() {
        val newData = mutableListOf<HomeItem>()
        var count = 0
        if (adsUrl != null) {
            // an ad slot follows every newsPerBlock sport items
            sportItems.forEach {
                newData.add(it)
                count += 1
                if (count % newsPerBlock == 0) {
                    newData.add(AdStub())
                }
            }
        } else {
            newData.addAll(sportItems)
        }
        // The diff is calculated while data still holds the old rows. Move detection is on, and
        // the result is dispatched only after data has been replaced.
        val diff = Diff(data, newData)
        val res = DiffUtil.calculateDiff(diff, true)
        data.clear()
        data.addAll(newData)
        res.dispatchUpdatesTo(this)
    }

    /**
     * A null list clears every row, including any ad slots.
     */
    fun setupNews(newData: List<SportItemWithNews>?) {
        sportItems.clear()
        if (newData != null) {
            sportItems.addAll(newData)
        }
        setupData()
    }

    /**
     * Changing the url or block size does not rebuild data. Existing ad rows rebind (and reload
     * with the new url), but slots are added, removed or moved only on the next setupNews.
     */
    fun setupAds(url: String?, countNews: Int) {
        if (url != adsUrl || countNews != newsPerBlock) {
            adsUrl = url
            newsPerBlock = countNews
            data.forEachIndexed { index, item ->
                if (item.ad != null) {
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * The checks run in this order, so a set sportItem wins over the other fields. The default
     * RecyclerView view type is 0, which equals VIEW_SPORT.
     */
    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        if (item.sportItem != null) {
            return VIEW_SPORT
        } else if (item.ad != null) {
            return VIEW_AD
        } else if (item.topEventsHeader != null) {
            return VIEW_EVENTS_HEADER
        } else if (item.event != null) {
            return VIEW_EVENT
        }
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_SPORT -> {
                val binding = ItemVideoGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolder(binding)
            }
            VIEW_AD -> {
                val binding = ItemAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return AdHolder(binding)
            }
        }
        throw IllegalArgumentException()
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An out-of-range position skips binding instead of throwing.
        val item = getItem(position) ?: return
        when (holder) {
            is ViewHolder -> holder.bind(item.sportItem!!)
            is AdHolder -> holder.bind()
        }
    }

    /**
     * The listeners are attached once per holder and look up the row at click time, so rebinding
     * never has to replace them. The first card opens news[0], the second opens news[1], and the
     * title opens the sport.
     */
    inner class ViewHolder(val binding: ItemVideoGroupBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.newsContainer1.newsContainer.setOnClickListener {
                val news = getItem(adapterPosition)?.sportItem?.news?.getOrNull(0)
                news?.let { onItemClick(it) }
            }
            binding.newsContainer2.newsContainer.setOnClickListener {
                val news = getItem(adapterPosition)?.sportItem?.news?.getOrNull(1)
                news?.let { onItemClick(it) }
            }
            binding.btnSportTitle.setOnClickListener {
                val sport = getItem(adapterPosition)?.sportItem?.sportItem
                sport?.let { onSportClick(it) }
            }
        }

        /**
         * Only the first two news entries are shown. A missing entry hides its card with GONE, so
         * the group shrinks instead of keeping stale content.
         */
        fun bind(itemWithSport: SportItemWithNews) {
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

        fun bind(newsBinding: ItemVideoBinding, item: News) {
            newsBinding.tvTitle.text = item.title
            // A null date clears the previous text on a recycled view.
            newsBinding.tvDate.text = item.date?.let { FormatUtils.getDate(it) }
            newsBinding.tvExcerpt.text = item.excerpt
            // An excerpt that is empty or only whitespace hides the view.
            if (item.excerpt != null && item.excerpt?.trim() != "") {
                newsBinding.tvExcerpt.visibility = View.VISIBLE
            } else {
                newsBinding.tvExcerpt.visibility = View.GONE
            }
            // Every path ends in a Glide load into ivImage, so a recycled card never keeps the
            // previous item's picture. A missing image url shows the placeholder.
            newsBinding.imageContainer.visibility = View.VISIBLE
            if (item.image?.image != null) {
                // DATA caches the fetched source data on disk, and the placeholder drawable
                // replaces a failed load.
                val options = RequestOptions
                    .centerCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.drawable.img_placeholder)
                val target = Glide.with(newsBinding.ivImage).load(item.image?.image).apply(options).into(newsBinding.ivImage)
                if (target == null) {
                    Glide.with(newsBinding.ivImage).load(R.drawable.img_placeholder).into(newsBinding.ivImage)
                }
            } else {
                Glide.with(newsBinding.ivImage).load(R.drawable.img_placeholder).into(newsBinding.ivImage)
            }

            // The play overlay is shown only when post_format equals "video".
            if (item.post_format != null && item.post_format == "video") {
                newsBinding.ivPlay.visibility = View.VISIBLE
            } else {
                newsBinding.ivPlay.visibility = View.GONE
            }
        }
    }

    /**
     * Holds the web view for an ad row. Both shouldOverrideUrlLoading variants pass the link to
     * onAdClick and return true, so the WebView itself never navigates away from the ad page.
     */
    inner class AdHolder(val binding: ItemAdBinding) : RecyclerView.ViewHolder(binding.root) {

        // links opened inside the ad are handed to onAdClick instead of loading in the WebView
        private val webClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    val ref = Uri.parse(url)
                    onAdClick(ref)
                }
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val ref = request.url
                onAdClick(ref)
                return true
            }
        }

        private val webChromeClient = WebChromeClient()

        init {
            // The page may run JavaScript and open windows. Wide viewport with overview mode
            // scales the page to fit the view's width.
            binding.webView.settings?.javaScriptEnabled = true
            binding.webView.settings?.javaScriptCanOpenWindowsAutomatically = true
            binding.webView.settings?.loadWithOverviewMode = true
            binding.webView.settings?.useWideViewPort = true
            binding.webView.webViewClient = webClient
            binding.webView.webChromeClient = webChromeClient
            binding.webView.setBackgroundResource(R.drawable.bg_ad)
        }

        /**
         * bind reloads the ad page on every bind. When adsUrl is null, the WebView keeps whatever
         * it loaded last.
         */
        fun bind() {
            adsUrl?.let {
                binding.webView.loadUrl(it)
            }
        }
    }

    /**
     * The image is loaded as a bitmap capped at 200 px and centered inside. Its dominant color, or
     * defaultColor when none is found, becomes a circular background behind it.
     */
    fun loadImageIntoViewWithPrimaryColorBg(
        url: String,
        imageView: ImageView
    ) {
        imageView.visibility = View.VISIBLE
        // The url is recorded before the load starts, so a callback from an earlier load on this
        // view can tell that the view has moved on.
        boundUrls[imageView] = url
        Glide.with(imageView).asBitmap()
            .apply(RequestOptions().override(200).centerInside())
            .load(url)
            .addListener(object : RequestListener<Bitmap> {
                // Returning false lets Glide handle the failure on the target as usual.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ) = false

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The palette is generated at most once per url that has a cached entry. Later
                    // calls reuse colorsMap instead, although two loads that finish before the
                    // first palette does may each generate one.
                    if (!colorsMap.containsKey(url) && resource != null) {
                        // Palette generation is asynchronous, so the background is set when it
                        // finishes, unless the view has since been reused for another url.
                        Palette.from(resource).generate { palette ->
                            val defaultColorPrimary = palette?.getDominantColor(defaultColor) ?: defaultColor
                            colorsMap[url] = defaultColorPrimary
                            if (boundUrls[imageView] == url) {
                                val circularDrawable = Utils.getCircularDrawable(defaultColorPrimary)
                                imageView.background = circularDrawable
                            }
                        }
                    }
                    // Returning false lets Glide still deliver the bitmap into imageView.
                    return false
                }
            }).into(imageView)
        // A cached color is applied at once, before the image load finishes.
        if (colorsMap.containsKey(url)) {
            val colorPrimary = colorsMap[url] ?: defaultColor
            val circularDrawable = Utils.getCircularDrawable(colorPrimary)
            imageView.background = circularDrawable
        }
    }
}
