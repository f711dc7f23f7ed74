/*
 * Shows a paged list of news rows, and some rows also carry a web-view ad. PagedListAdapter passes
 * SportNewsWithPages items to NewsViewHolder.bind, which fills the text and image views and
 * decides whether the ad shows from the adapter's shared adsUrl and newsBlockCount. setupAds
 * changes those two values and rebinds the rows, because the ad decision is made only at bind
 * time. Row clicks go to onItemClick, and links the ad page tries to open go to onAdClick instead.
 */
package digital.wmt.mobile.android.clemsontigers.home

import android.net.Uri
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
import digital.wmt.mobile.android.clemsontigers.data.News
import digital.wmt.mobile.android.clemsontigers.data.SportNewsWithPages
import digital.wmt.mobile.android.clemsontigers.databinding.ItemSingleNewsBinding
import digital.wmt.mobile.android.clemsontigers.util.FormatUtils
import digital.wmt.mobile.android.clemsontigers.util.Utils

class HomePagedAdapter(
    val onItemClick: (News) -> Unit,
    val onShareClick: (News) -> Unit,
    val onAdClick: (Uri) -> Unit
) : PagedListAdapter<SportNewsWithPages, HomePagedAdapter.NewsViewHolder>(DIFF_CALLBACK) {

    private var adsUrl: String? = null
    /**
     * Ad spacing, which must be nonzero because bind takes the position modulo it. With 5, the
     * rows at positions 4, 9 and 14 show the ad.
     */
    private var newsBlockCount: Int = 5

    fun setupAds(url: String?, count: Int) {
        // Rebinds only on a real change, so that notifyDataSetChanged recomputes ad visibility in
        // every visible row.
        if (adsUrl != url || newsBlockCount != count) {
            adsUrl = url
            newsBlockCount = count
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val binding = ItemSingleNewsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
        )
        return NewsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        // Reads the item at the bind position.
        holder.bind(getItem(position))
    }

    inner class NewsViewHolder(val binding: ItemSingleNewsBinding) :
            RecyclerView.ViewHolder(binding.root) {

        /**
         * Catches every navigation from the ad page and sends the URL to onAdClick. Returning true
         * stops the WebView from loading it. The string and request overloads route the same way
         * on older and newer API levels.
         */
        private val webClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // A null URL is dropped but is still blocked.
                url?.let { onAdClick(Uri.parse(it)) }
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                onAdClick(request.url)
                return true
            }
        }

        private val webChromeClient = WebChromeClient()

        init {
            binding.webView.settings?.javaScriptEnabled = true
            binding.webView.settings?.javaScriptCanOpenWindowsAutomatically = true
            binding.webView.settings?.loadWithOverviewMode = true
            binding.webView.settings?.useWideViewPort = true
            // Together with overview mode and a wide viewport, this makes the ad page fit the
            // view's width.
            binding.webView.setInitialScale(1)
            binding.webView.webViewClient = webClient
            binding.webView.webChromeClient = webChromeClient
            binding.webView.setBackgroundResource(R.drawable.bg_ad)
            binding.newsContainer.setOnClickListener {
                // The item is read at click time through adapterPosition, so a recycled holder
                // reports its current row. NO_POSITION is skipped while the row is being removed.
                if (adapterPosition != RecyclerView.NO_POSITION) getItem(adapterPosition)?.news?.let { news -> onItemClick(news) }
            }
        }

        /**
         * A null item, such as a placeholder that has not loaded, leaves the earlier text and
         * image in place. The ad decision below still runs.
         */
        fun bind(pagedNews: SportNewsWithPages?) {

            val sportName = pagedNews?.let { it.sportName } ?: ""
            pagedNews?.news?.let {
                binding.tvSport.text = sportName
                binding.tvTitle.text = it.title
                binding.tvDate.text = it.date?.let { date ->
                    FormatUtils.getDate(date)
                } ?: ""
                binding.imageContainer.visibility = View.VISIBLE

                // A stored image URL loads with disk caching of the source data. Otherwise the
                // placeholder drawable is shown, so a recycled row never keeps an old picture.
                it.image?.image?.let { url ->
                    Glide.with(binding.ivImage).load(url).apply(
                            RequestOptions.centerCropTransform().diskCacheStrategy(DiskCacheStrategy.DATA))
                            .into(binding.ivImage)
                } ?: run {
                    Glide.with(binding.ivImage)
                            .load(R.drawable.img_placeholder)
                            .apply(RequestOptions.centerCropTransform())
                            .into(binding.ivImage)
                }

                // The play icon is set both ways because views are recycled.
                if (it.post_format == "video") {
                    binding.ivPlay.visibility = View.VISIBLE
                } else {
                    binding.ivPlay.visibility = View.GONE
                }
            }

            // An ad is shown after every newsBlockCount items
            if (adsUrl != null && (adapterPosition + 1) % newsBlockCount == 0) {
                // For example, with newsBlockCount 5, adapterPosition 9 gives 10 % 5 == 0, so this
                // row shows the ad.
                binding.adContainer.visibility = View.VISIBLE
                adsUrl?.let { Utils.loadUrlInto(binding.webView, it) }
            } else {
                // Hiding the ad explicitly stops a recycled row from keeping one.
                binding.adContainer.visibility = View.GONE
            }
        }
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<SportNewsWithPages> = object :
                DiffUtil.ItemCallback<SportNewsWithPages>() {

            override fun areItemsTheSame(oldItem: SportNewsWithPages, newItem: SportNewsWithPages): Boolean {
                // Two rows count as the same item when their news ids match.
                return oldItem.news.id == newItem.news.id
            }

            override fun areContentsTheSame(oldItem: SportNewsWithPages, newItem: SportNewsWithPages): Boolean {
                // Only the image, title, date and video are compared, so a change to post_format
                // or sportName alone does not rebind the row.
                return oldItem.news.image == newItem.news.image &&
                        oldItem.news.title == newItem.news.title &&
                        oldItem.news.date == newItem.news.date &&
                        oldItem.news.video == newItem.news.video

            }
        }
    }
}
