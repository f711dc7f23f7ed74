/*
 * Shows a paged list of news rows with a title, excerpt, date, image and video badge, and embeds a
 * web ad in every Nth row. setupAds stores the ad URL and interval, then forces a full rebind.
 * onBindViewHolder records the row position before bind, so bind can decide whether that row
 * carries the ad. Row clicks map the current adapter position back to its item for the callbacks,
 * and link taps inside the ad WebView go to onAdClick instead of navigating.
 */
package digital.wmt.mobile.android.clemsontigers.news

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
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.News
import digital.wmt.mobile.android.clemsontigers.data.NewsWithPages
import digital.wmt.mobile.android.clemsontigers.databinding.ItemSingleNewsBySportBinding
import digital.wmt.mobile.android.clemsontigers.util.FormatUtils
import digital.wmt.mobile.android.clemsontigers.util.Utils

class NewsAdapter(
        private val sportTitle: String,
        val onItemClick: (News) -> Unit,
        val onShareClick: (News) -> Unit,
        val onAdClick: (url : Uri) -> Unit
) : PagedListAdapter<NewsWithPages, NewsAdapter.NewsViewHolder>(DIFF_CALLBACK) {

    /**
     * A null value turns ads off entirely, because bind checks it before showing any ad.
     */
    private var adsUrl : String? = null
    /**
     * This is the ad interval in rows. setupAds replaces a zero or negative value with 5.
     */
    private var newsBlockCount = 5

    fun setupAds(url : String?, count : Int){
        if(this.adsUrl != url || this.newsBlockCount != count){
            this.adsUrl = url
            this.newsBlockCount = if(count<=0) 5 else count
            // Ad placement depends on position rather than item content, so DiffUtil would never
            // notice the change and every row must be rebound.
            notifyDataSetChanged()
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NewsWithPages>() {
            // Rows count as the same item when their news ids match.
            override fun areItemsTheSame(old: NewsWithPages,
                                         new: NewsWithPages) = old.news.id == new.news.id

            // Only image, title, date and video are compared, so a change to just the excerpt or
            // post_format does not rebind the row.
            override fun areContentsTheSame(old: NewsWithPages,
                                            new: NewsWithPages) = (old.news.image == new.news.image && old.news.title == new.news.title && old.news.date == new.news.date && old.news.video == new.news.video)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            NewsViewHolder {
        val binding = ItemSingleNewsBySportBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return NewsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        val news = getItem(position)
        // This must be set before bind, because bind reads it to decide whether to show the ad.
        holder.boundPosition = position
        holder.bind(news)
    }

    inner class NewsViewHolder(
            val binding: ItemSingleNewsBySportBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        var boundPosition = RecyclerView.NO_POSITION

        /**
         * Both overloads return true, which cancels the WebView's own navigation and hands the
         * link to onAdClick. The String overload serves devices older than API N.
         */
        private val webClient = object : WebViewClient(){
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null)onAdClick(Uri.parse(url))
                return true
            }

            @RequiresApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                onAdClick(request.url)
                return true
            }
        }

        private val webChromeClient = WebChromeClient()

        /**
         * These settings are applied once per holder, and recycling keeps them.
         */
        init {
            binding.webView.settings?.javaScriptEnabled = true
            binding.webView.settings?.javaScriptCanOpenWindowsAutomatically = true
            binding.webView.settings?.loadWithOverviewMode = true
            binding.webView.settings?.useWideViewPort = true
            binding.webView.webViewClient = webClient
            binding.webView.webChromeClient = webChromeClient
            // Together with overview mode and the wide viewport, the minimal initial scale lets
            // the ad page zoom out to the view width.
            binding.webView.setInitialScale(1)
            binding.webView.setBackgroundResource(R.drawable.bg_ad)

            binding.newsContainer.setOnClickListener {
                // This reads adapterPosition at click time, not boundPosition. A pending
                // NO_POSITION or a null placeholder item results in no callback.
                adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }?.news?.let { news ->
                    onItemClick(news)
                }
            }
            // A long press shares the news item instead of opening it.
            binding.newsContainer.setOnLongClickListener {
                adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }?.news?.let { news ->
                    onShareClick(news)
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }
        }

        fun bind(pagedNews: NewsWithPages?) {
            pagedNews?.news?.let { news ->
                binding.tvTitle.text = news.title
                binding.tvExcerpt.text = news.excerpt
                // A whitespace-only excerpt such as "  " trims to "" and is hidden. A null excerpt
                // compares unequal to "" and stays visible.
                if(news.excerpt?.trim() == "")
                    binding.tvExcerpt.visibility = View.GONE
                else
                    binding.tvExcerpt.visibility = View.VISIBLE
                binding.tvDate.text = news.date?.let { FormatUtils.getDate(it) }

                binding.imageContainer.visibility = View.VISIBLE
                Utils.dpToPx(12)

                // Falls back to the placeholder when the news has no image
                news.image?.image?.let { url ->
                    Glide.with(binding.ivImage)
                            .load(url)
                            .apply(RequestOptions.centerCropTransform()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA))
                            .into(binding.ivImage)
                } ?: Glide.with(binding.ivImage)
                        .load(R.drawable.img_placeholder)
                        .apply(RequestOptions.centerCropTransform())
                        .into(binding.ivImage)

                // The play icon appears only when post_format is exactly "video".
                if (news.post_format != null && news.post_format == "video") {
                    binding.ivPlay.visibility = View.VISIBLE
                } else {
                    binding.ivPlay.visibility = View.GONE
                }
            }

            // With an interval of 5, positions 4, 9 and 14 (the 5th, 10th and 15th rows) show the
            // ad. Recycled holders need the GONE branch so that an ad does not linger on other
            // rows.
            if(adsUrl != null && (boundPosition + 1) % newsBlockCount == 0){
                binding.adContainer.visibility = View.VISIBLE
                adsUrl?.let { Utils.loadUrlInto(binding.webView, it) }

            }else{
                binding.adContainer.visibility = View.GONE
            }
        }
    }
}
