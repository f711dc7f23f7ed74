/*
 * Shows a paged list of news for one sport, with ads mixed in, and routes taps on items to other
 * screens or to outside apps. The sport id and title come from the fragment arguments in onCreate,
 * which builds the adapter and, for a valid id, the view model. onCreateView then observes the
 * paged list and the ad config, feeds both to the adapter, and switches between the loading,
 * content and empty states. Only after the observers are attached does it ask the view model to
 * refresh. Item, share and ad callbacks go from the adapter back into this fragment's private
 * handlers.
 */
package digital.wmt.mobile.android.clemsontigers.news

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import digital.wmt.mobile.android.clemsontigers.data.News
import digital.wmt.mobile.android.clemsontigers.data.NewsWithPages
import digital.wmt.mobile.android.clemsontigers.databinding.FragmentNewsBinding
import digital.wmt.mobile.android.clemsontigers.util.Analytics
import digital.wmt.mobile.android.clemsontigers.util.BaseFragment
import digital.wmt.mobile.android.clemsontigers.util.Response
import digital.wmt.mobile.android.clemsontigers.util.Utils
import digital.wmt.mobile.android.clemsontigers.util.VerticalSpacing

class NewsFragment : BaseFragment() {

    private var _binding: FragmentNewsBinding? = null
    private val binding get() = _binding!!

    /**
     * -1 means no sport was passed; in that case no view model exists, nothing is observed, and
     * the screen stays on the loading spinner.
     */
    private var sportId: Long = -1
    private var title: String? = null
    private var adapter: NewsAdapter? = null

    private var vmNews: NewsViewModel? = null

    companion object {
        val TAG = NewsFragment::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sportId = arguments?.getLong("sportId") ?: -1
        title = arguments?.getString("title")

        // The adapter is built once per fragment instance and reused by every later view; a null
        // title becomes an empty string.
        adapter = NewsAdapter(title ?: "", { news: News -> onItemClick(news) }, { news: News -> shareLink(news.permalink) }, { url: Uri -> onAdClick(url) })

        // Only non-negative ids get a view model, so an id of 0 is accepted while the default -1
        // is skipped.
        if (sportId > -1) {
            vmNews = activity?.application?.let { it ->
                NewsVMFactory(it, sportId).create(NewsViewModel::class.java)
            }

            vmNews?.init()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding outlives a rebuilt view, so list setup runs only on the first inflation;
        // repeating it would stack another spacing decoration each time.
        if (_binding == null) {
            _binding = FragmentNewsBinding.inflate(inflater, container, false)
            binding.listNews.adapter = adapter
            binding.listNews.layoutManager = LinearLayoutManager(context)

            // Adding space between items in recycler view using decoration
            binding.listNews.addItemDecoration(VerticalSpacing(16))
        }

        // With a title of "Football", the toolbar reads "Football News".
        fragmentCallback?.setupToolbarWithNavigateBack(binding.toolbar.toolbar, "$title News")

        // The spinner stays up until the first paged list arrives; an empty list then shows the
        // empty text instead.
        showLoading()

        // Observe the news list for paging
        vmNews?.observable?.observe(viewLifecycleOwner) { resp: Response<PagedList<NewsWithPages>?> ->
            // A paged list that follows another is diffed off the main thread, so the rows are
            // counted once the adapter has taken the list in.
            this.adapter?.submitList(resp.mData) {
                if (_binding == null) return@submitList
                // show content
                if ((adapter?.itemCount ?: 0) > 0) {
                    showContent()
                } else {
                    showEmptyText()
                }
            }
        }

        // If the config or its block count is null, the adapter uses a block count of 5.
        vmNews?.adsConfig?.observe(viewLifecycleOwner) { adsConfig ->
            this.adapter?.setupAds(adsConfig?.ads_url, adsConfig?.news_blocks_count ?: 5)
        }

        // The refresh is requested after both observers are registered, so its results reach them.
        vmNews?.updateData()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        Analytics.screenOpened("News by sport", context)
    }

    private fun showContent() {
        binding.listNews.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.GONE
    }

    private fun showEmptyText() {
        binding.listNews.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.listNews.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        binding.emptyText.visibility = View.GONE
    }

    private fun onAdClick(url: Uri) {
        Analytics.adClick(url.toString(), context)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = url
        // Returns without doing anything when no activity is attached, and skips the launch when
        // no installed app can handle the URL.
        if (intent.resolveActivity(activity?.packageManager ?: return) != null) {
            startActivity(intent)
        }
    }

    private fun shareLink(link: String?) {
        if (link == null) return
        Utils.shareText(link, context)
    }

    private fun onItemClick(item: News) {
        Analytics.selectNews(item, context)

        // A "video" post opens the video screen by id; any other post opens the web view with its
        // permalink, and with no permalink the elvis return leaves the screen as it is.
        val action = if (item.post_format == "video") {
            // Video fragment
            NewsFragmentDirections.actionNewsFragmentToVideoViewFragment2(item.id)
        } else {
            // Web article
            val link = item.permalink

            if (link != null) {
                NewsFragmentDirections.actionNewsFragmentToWebViewFragment(link, item.title, item.id)
            } else {
                // No action
                null
            }
        } ?: return

        val navController = findNavController()
        navController.navigate(action)
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }
}
