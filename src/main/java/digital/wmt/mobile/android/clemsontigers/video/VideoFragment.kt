/*
 * The video tab: the two latest videos of each sport, with ads between the groups. A video opens
 * the player; a sport's title opens the list of all that sport's videos.
 */
package digital.wmt.mobile.android.clemsontigers.video

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.News
import digital.wmt.mobile.android.clemsontigers.data.SportItem
import digital.wmt.mobile.android.clemsontigers.databinding.FragmentVideoBinding
import digital.wmt.mobile.android.clemsontigers.util.Analytics
import digital.wmt.mobile.android.clemsontigers.util.HomeLogoFragment
import digital.wmt.mobile.android.clemsontigers.util.Status
import java.io.File

/**
 * Builds one TopVideoAdapter and feeds it from two VideoViewModel observers: one for the ads
 * config and one for the sport groups. After each videos update, the fragment picks one of three
 * states (list, spinner or empty text) from the adapter's item count, not from the raw response.
 */
class VideoFragment : HomeLogoFragment() {

    companion object {
        val TAG: String = VideoFragment::class.java.name
    }

    /**
     * Set only in onCreateView; updateAppLogo and the show methods use it, so calling them before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentVideoBinding
    private val vmVideo: VideoViewModel by viewModels()

    /**
     * The given file is used only when it is non-null, exists and is a regular file; every other
     * case, null included, loads the bundled small logo instead.
     */
    override fun updateAppLogo(logo: File?) {
        if (logo != null && logo.exists() && logo.isFile) {
            Glide.with(binding.toolbar.ivHomeLogo)
                .load(logo)
                .fallback(R.drawable.clemson_logo_small)
                .into(binding.toolbar.ivHomeLogo)
        } else {
            Glide.with(binding.toolbar.ivHomeLogo)
                .load(R.drawable.clemson_logo_small)
                .into(binding.toolbar.ivHomeLogo)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the menu callbacks below are never called, and the schedule and settings
        // actions do not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoBinding.inflate(inflater, container, false)
        // fragmentCallback is read with a safe call, so with no callback the toolbar is simply
        // left unconfigured.
        fragmentCallback?.setupToolbar(binding.toolbar.toolbar, "Video")

        // The three lambdas send item taps, ad taps and sport-title taps back to this fragment's
        // private handlers.
        val adapter = TopVideoAdapter(
            inflater.context,
            { onItemClick(it) },
            { onAdClick(it) },
            { onSportClick(it) }
        )
        binding.listVideos.adapter = adapter
        binding.listVideos.layoutManager = LinearLayoutManager(context)

        vmVideo.adsConfig.observe(viewLifecycleOwner) {
            // A null config clears the ad url and falls back to 5 news blocks per ad.
            adapter.setupAds(it?.ads_url, it?.news_blocks_count ?: 5)
        }

        // The spinner is shown before the first value arrives, so an empty screen never flashes
        // while the view model starts loading.
        showLoading()
        vmVideo.videos.observe(viewLifecycleOwner) { response ->
            adapter.setupNews(response.mData)
            // Content wins whenever the adapter has rows, even while loading or after an error.
            // For example, cached groups with LOADING show the list; no rows with LOADING show the
            // spinner; no rows with SUCCESS or an error show the empty text.
            if (adapter.itemCount > 0) {
                showContent()
            } else if (response.mStatus == Status.LOADING) {
                showLoading()
            } else {
                showEmptyText()
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to the tab counts as a new screen open.
        Analytics.screenOpened("Video", context)
    }

    private fun onItemClick(news: News) {
        Analytics.selectNews(news, context)
        findNavController().navigate(VideoFragmentDirections.actionTabVideoToVideoViewFragment2(news.id))
    }

    private fun onSportClick(sport: SportItem) {
        findNavController().navigate(VideoFragmentDirections.actionTabVideoToVideoBySportFragment(sport.id, sport.name))
    }

    private fun onAdClick(url: Uri) {
        Analytics.adClick(url.toString(), context)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = url
        // startActivity throws when no app can handle the uri; the exception is caught and
        // printed, so the tap then does nothing.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_home, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_schedule -> findNavController().navigate(VideoFragmentDirections.actionTabVideoToScheduleFragment())
            R.id.action_settings -> findNavController().navigate(VideoFragmentDirections.actionTabVideoToSettingsFragment())
        }
        // True is returned for every item, including ones not matched above, so the menu event
        // never reaches other handlers.
        return true
    }

    /**
     * Each of the three show methods makes exactly one of the list, the spinner and the empty text
     * visible.
     */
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
