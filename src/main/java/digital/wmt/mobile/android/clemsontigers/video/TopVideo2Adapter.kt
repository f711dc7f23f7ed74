/*
 * Binds a paged list of sport news items into cards, each showing the sport name, title, excerpt,
 * date, a top-rounded image and a play icon for video posts, plus an optional embedded ad page.
 * The adapter holds the ad URL and block count as shared state that every holder reads at bind
 * time, and setupAds changes them and forces a full rebind. Taps and long presses look up the
 * current item by adapter position and pass its news to the callbacks. Any navigation inside the
 * ad web view is intercepted and sent to onAdClick instead.
 */
package digital.wmt.mobile.android.clemsontigers.video

import android.annotation.SuppressLint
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
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.shape.CornerFamily
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.News
import digital.wmt.mobile.android.clemsontigers.data.SportNewsWithPages
import digital.wmt.mobile.android.clemsontigers.databinding.ItemSingleSportVideoBinding
import digital.wmt.mobile.android.clemsontigers.util.FormatUtils
import digital.wmt.mobile.android.clemsontigers.util.Utils

class TopVideo2Adapter(
        val onItemClick: (news: News) -> Unit,
        val onShareClick: (news: News) -> Unit,
        val onAdClick: (url: Uri) -> Unit
)
    : PagedListAdapter<SportNewsWithPages, TopVideo2Adapter.NewsViewHolder>(DIFF_CALLBACK) {

    /**
     * While this is null, no card shows an ad.
     */
    private var adsUrl: String? = null
    /**
     * A card shows the ad when its position p satisfies (p + 1) % newsBlockCount == 0, so with 5
     * the ads appear at positions 4, 9 and 14.
     */
    private var newsBlockCount: Int = 5

    /**
     * Ad placement depends on position rather than on item contents, so DiffUtil would never
     * rebind for it; a full notifyDataSetChanged is needed, and it runs only when the URL or count
     * actually differs.
     */
    fun setupAds(url: String?, count: Int) {
        if (adsUrl != url || newsBlockCount != count) {
            this.adsUrl = url
            this.newsBlockCount = count
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val binding = ItemSingleSportVideoBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)

        return NewsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        // getItem may return null for a paging placeholder, and bind handles that case.
        holder.bind(getItem(position))
    }

    inner class NewsViewHolder(val binding: ItemSingleSportVideoBinding)
        : RecyclerView.ViewHolder(binding.root) {

        private val webClient = object : WebViewClient() {
            // This is the older string overload; a null URL is dropped, and returning true keeps
            // the WebView from loading the link itself.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let { onAdClick(Uri.parse(it)) }
                return true
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
            ): Boolean {
                // On API 21 and up this overload receives the request, and its URL goes straight
                // to the callback.
                onAdClick(request.url)
                return true
            }
        }

        private val webChromeClient = WebChromeClient()

        /**
         * The web view is configured once per holder rather than on every bind, so recycled
         * holders keep these settings.
         */
        init {
            with(binding.webView) {
                settings?.javaScriptEnabled = true
                settings?.javaScriptCanOpenWindowsAutomatically = true
                settings?.loadWithOverviewMode = true
                settings?.useWideViewPort = true
                webViewClient = this@NewsViewHolder.webClient
                webChromeClient = this@NewsViewHolder.webChromeClient

                binding.webView.setBackgroundResource(R.drawable.bg_ad)

            }

            // The position is read when the tap happens rather than captured at bind time, so a
            // moved item still resolves correctly. NO_POSITION, a null placeholder item or null
            // news make the tap do nothing.
            binding.newsContainer.setOnClickListener {
                adapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                        ?.let { getItem(it) }?.news?.let { onItemClick(it) }
            }
            // A long press shares the video instead of opening it.
            binding.newsContainer.setOnLongClickListener {
                adapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                        ?.let { getItem(it) }?.news?.let { onShareClick(it) }
                // Returning true consumes the long press, so no ordinary click fires after it.
                true
            }
        }

        @SuppressLint("SetJavaScriptEnabled")
        fun bind(pagedNews: SportNewsWithPages?) {
            // When the item or its news is null, the text and image views keep whatever an earlier
            // bind left in them, and only the ad block below is updated.
            val sportName: String = pagedNews?.sportName ?: ""

            if (pagedNews?.news != null) {
                with(pagedNews) {
                    binding.tvSport.text = sportName
                    binding.tvTitle.text = news.title
                    binding.tvExcerpt.text = news.excerpt
                    // Only an excerpt that is blank after trimming is hidden; a null excerpt
                    // compares unequal to "" and stays visible with empty text.
                    if (news.excerpt?.trim() == "") {
                        binding.tvExcerpt.visibility = View.GONE
                    }
                    else {
                        binding.tvExcerpt.visibility = View.VISIBLE
                    }
                    // With no date, tvDate is cleared so a recycled holder shows no old date.
                    if (news.date != null) {
                        binding.tvDate.text = FormatUtils.getDate(news.date!!)
                    } else {
                        binding.tvDate.text = ""
                    }

                    // Only the two top corners are rounded, by 12 dp converted to pixels.
                    val radius = Utils.dpToPx(12)
                    with(binding.ivImage) {
                        shapeAppearanceModel =
                                shapeAppearanceModel.toBuilder()
                                        .setTopLeftCorner(CornerFamily.ROUNDED, radius.toFloat())
                                        .setTopRightCorner(CornerFamily.ROUNDED, radius.toFloat())
                                        .build()
                    }

                    binding.imageContainer.visibility = View.VISIBLE
                    // The placeholder loads when the item has no image URL, and as Glide's error
                    // image when a real URL fails to load.
                    if (news.image?.image == null ||
                            Glide.with(binding.ivImage)
                            .load(news.image!!.image)
                            .apply(RequestOptions
                                    .centerCropTransform()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .error(R.drawable.img_placeholder)
                            )
                            .into(binding.ivImage) == null) {
                        // Add default placeholder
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

            }


            // Show ad every 5 news items or count defined by user
            if (adsUrl != null  && (adapterPosition + 1).rem(newsBlockCount) == 0) {
                // The ad page is loaded into this holder's own web view each time a qualifying
                // position binds.
                binding.adContainer.visibility = View.VISIBLE
                adsUrl?.let { Utils.loadUrlInto(binding.webView, it) }
            } else {
                // Hiding the container here clears an ad that a recycled holder showed at an
                // earlier position.
                binding.adContainer.visibility = View.GONE
            }
        }

    }


    companion object {
        /**
         * PagedListAdapter uses this callback to work out which rows to insert, move or rebind
         * when a new page list arrives.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SportNewsWithPages>() {
            override fun areItemsTheSame(oldItem: SportNewsWithPages, newItem: SportNewsWithPages): Boolean {
                // Item identity is the news id alone, so an item whose id stays the same is
                // treated as the same row.
                return oldItem.news.id == newItem.news.id
            }

            override fun areContentsTheSame(oldItem: SportNewsWithPages, newItem: SportNewsWithPages): Boolean {
                // Only image, title, date and video are compared, so changes to the excerpt, sport
                // name or post_format alone do not trigger a rebind.
                return oldItem.news.image == newItem.news.image &&
                        oldItem.news.title == newItem.news.title &&
                        oldItem.news.date == newItem.news.date &&
                        oldItem.news.video == newItem.news.video
            }
        }
    }
}
