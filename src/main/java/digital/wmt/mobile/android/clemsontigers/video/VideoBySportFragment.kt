/*
 * All videos of one sport as a paged list, with ads mixed in. The sport id and its name (the
 * title) come from the fragment arguments. A video opens the player; a long press shares its link.
 */
package digital.wmt.mobile.android.clemsontigers.video

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import digital.wmt.mobile.android.clemsontigers.data.News
import digital.wmt.mobile.android.clemsontigers.databinding.FragmentVideoBySportBinding
import digital.wmt.mobile.android.clemsontigers.util.Analytics
import digital.wmt.mobile.android.clemsontigers.util.BaseFragment
import digital.wmt.mobile.android.clemsontigers.util.Utils
import digital.wmt.mobile.android.clemsontigers.util.VerticalSpacing

class VideoBySportFragment : BaseFragment() {

    companion object {
        val TAG: String = VideoBySportFragment::class.java.name
    }

    private lateinit var binding: FragmentVideoBySportBinding
    private val vmVideos: VideoBySportViewModel by viewModels()

    /**
     * -1 means no sportId argument. onCreate then never selects a sport, so the video list never
     * emits and the spinner stays.
     */
    private var sportId: Long = -1
    private var title: String? = null

    /**
     * The callbacks, in order: a click opens the player, the second shares the permalink only when
     * it is non-null, and the third handles an ad.
     */
    private val adapter = TopVideo2Adapter(
        { onItemClick(it) },
        { news -> news.permalink?.let { Utils.shareText(it, context) } },
        { onAdClick(it) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default of -1 covers a missing key, and the elvis covers a null arguments Bundle.
        sportId = arguments?.getLong("sportId", -1) ?: -1
        title = arguments?.getString("title")
        if (sportId > -1) {
            // selectSport ignores a repeat of the current id, so a recreated fragment keeps the
            // list the view model already built.
            vmVideos.selectSport(sportId, title)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoBySportBinding.inflate(inflater, container, false)
        fragmentCallback?.setupToolbarWithNavigateBack(binding.toolbar.toolbar, "${title ?: ""} Videos")

        binding.listVideos.adapter = adapter
        binding.listVideos.layoutManager = LinearLayoutManager(context)
        // Added to the new list that each onCreateView inflates, so decorations do not pile up on
        // one RecyclerView.
        binding.listVideos.addItemDecoration(VerticalSpacing(16))

        vmVideos.adsConfig.observe(viewLifecycleOwner) {
            // A null config passes a null url and defaults to 5 news blocks.
            adapter.setupAds(it?.ads_url, it?.news_blocks_count ?: 5)
        }

        showLoading()
        vmVideos.videos.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list)
            updateState()
        }
        // Both observers call updateState because it reads both values, and a change in either one
        // can change what is shown.
        vmVideos.networkState.observe(viewLifecycleOwner) {
            updateState()
        }

        return binding.root
    }

    /**
     * The spinner stays while the first page is loading and nothing is stored yet.
     */
    private fun updateState() {
        // For example, 3 videos show the list. No videos with a null or loading state keep the
        // spinner, and no videos after success or error show the empty text.
        if ((vmVideos.videos.value?.size ?: 0) > 0) {
            showContent()
        } else if (vmVideos.networkState.value?.isLoading != false) {
            showLoading()
        } else {
            showEmptyText()
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened("Video by sport", context)
    }

    private fun onItemClick(news: News) {
        Analytics.selectNews(news, context)
        findNavController().navigate(VideoBySportFragmentDirections.actionVideoBySportFragmentToVideoViewFragment2(news.id))
    }

    /**
     * When no app can handle the url, startActivity throws; the exception is printed and the click
     * has no effect.
     */
    private fun onAdClick(url: Uri) {
        Analytics.adClick(url.toString(), context)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = url
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showContent() {
        binding.listVideos.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.GONE
    }

    private fun showEmptyText() {
        binding.listVideos.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.listVideos.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        binding.emptyText.visibility = View.GONE
    }
}
