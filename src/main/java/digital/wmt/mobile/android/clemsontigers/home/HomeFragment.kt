/*
 * The code turns four streams from HomePagedViewModel (news, top events, ads config and the live
 * game) into one HomePagedNewsAdapter, which builds the feed rows from all of them. onCreateView
 * binds the views, attaches the observers and starts the first news and top-events loads, and a
 * swipe runs both loads again. The live game is polled only between onResume and onPause. Adapter
 * callbacks send taps to navigation actions, to the share sheet, or to an outside app for ads. The
 * toolbar logo is set through updateAppLogo, and the bundled small logo is used when no file is
 * stored.
 */
package digital.wmt.mobile.android.clemsontigers.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.News
import digital.wmt.mobile.android.clemsontigers.databinding.ToolbarHomeBinding
import digital.wmt.mobile.android.clemsontigers.util.Analytics
import digital.wmt.mobile.android.clemsontigers.util.HomeLogoFragment
import digital.wmt.mobile.android.clemsontigers.util.Prefs
import digital.wmt.mobile.android.clemsontigers.util.Utils
import java.io.File

/**
 * The home tab: the paged news feed of the chosen teams, with the live game and top events
 * blocks on its first item and ads between news blocks.
 */
class HomeFragment : HomeLogoFragment() {

    /**
     * Set in onCreateView; updateAppLogo dereferences it, so a call before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: ToolbarHomeBinding
    private lateinit var listNews: RecyclerView
    private lateinit var progress: View
    private lateinit var emptyText: AppCompatTextView
    private val vmHome: HomePagedViewModel by viewModels()

    /**
     * The adapter is built with the fragment, not with its view, so it is reused when the view is
     * recreated. A null permalink shares an empty string. An ad's Uri is logged as text and then
     * opened outside the app.
     */
    private val adapter = HomePagedNewsAdapter(
        onItemClick = { openNews(it) },
        onShareClick = {
            Analytics.shareNews(it, context)
            Utils.shareText(it.permalink ?: "", context)
        },
        onAdClick = {
            Analytics.adClick(it.toString(), context)
            openExternal(it)
        },
        onStatsClick = { findNavController().navigate(HomeFragmentDirections.actionTabHomeToWebViewFragment(it, null)) },
        onTopEventClick = { findNavController().navigate(HomeFragmentDirections.actionTabHomeToEventFragment(it.id)) },
        onGameInProgressClick = { findNavController().navigate(HomeFragmentDirections.actionTabHomeToEventFragment(it.id)) },
        onSeeAllClick = { findNavController().navigate(HomeFragmentDirections.actionTabHomeToTopEventsFragment()) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked, and the schedule and settings
        // items would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_home, container, false)
        // The toolbar is an included layout, so its binding is made from the view found by id
        // rather than by inflating.
        toolbar = ToolbarHomeBinding.bind(root.findViewById(R.id.toolbar))
        listNews = root.findViewById(R.id.list_news)
        progress = root.findViewById(R.id.progress)
        emptyText = root.findViewById(R.id.empty_text)
        val swipeRefresh = root.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        fragmentCallback?.setupToolbar(toolbar.toolbar, getString(R.string.app_name))

        listNews.layoutManager = LinearLayoutManager(context)
        listNews.adapter = adapter

        // The first emission hides the spinner whatever its size; an empty list shows the empty
        // text and a non-empty one shows the list.
        vmHome.news.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            showState(it.isNotEmpty())
        }
        // With the "my teams only" filter the top events block is left out of the feed.
        vmHome.topEvents.observe(viewLifecycleOwner) {
            // The filter preference is read again on each emission, so a changed filter takes
            // effect the next time top events arrive.
            adapter.setupTopEvents(if (Prefs.getHomeFilter(context) == Prefs.FILTER_TEAMS_TOP) it else emptyList())
        }
        vmHome.adsConfig.observe(viewLifecycleOwner) {
            // A null config passes a null url and a block count of 0.
            adapter.setupAds(it?.ads_url, it?.news_blocks_count ?: 0)
        }
        vmHome.gameInProgress.observe(viewLifecycleOwner) { adapter.setupGameInProgress(it) }

        // The refresh indicator is cleared right after both loads are called; it does not wait for
        // their results.
        swipeRefresh.setOnRefreshListener {
            vmHome.loadNews()
            vmHome.updateTopEventsFromNetwork()
            swipeRefresh.isRefreshing = false
        }
        // These loads run every time the view is created, not once per fragment.
        vmHome.loadNews()
        vmHome.updateTopEventsFromNetwork()
        return root
    }

    override fun onResume() {
        super.onResume()
        // The polling started here is paired with the stop in onPause, so the live game refreshes
        // only while the screen is resumed.
        vmHome.startRefreshingLiveGame()
        Analytics.screenOpened("Home", context)
    }

    override fun onPause() {
        // The polling is stopped before super.onPause runs.
        vmHome.stopRefreshingLiveGame()
        super.onPause()
    }

    /**
     * A null logo, a missing path or a path that is not a regular file all load the bundled small
     * logo.
     */
    override fun updateAppLogo(logo: File?) {
        if (logo != null && logo.exists() && logo.isFile) {
            Glide.with(toolbar.ivHomeLogo).load(logo).fallback(R.drawable.clemson_logo_small).into(toolbar.ivHomeLogo)
        } else {
            Glide.with(toolbar.ivHomeLogo).load(R.drawable.clemson_logo_small).into(toolbar.ivHomeLogo)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_home, menu)
    }

    /**
     * True is returned for every item, including ids that this method does not handle.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_schedule -> findNavController().navigate(HomeFragmentDirections.actionTabHomeToScheduleFragment())
            R.id.action_settings -> findNavController().navigate(HomeFragmentDirections.actionTabHomeToSettingsFragment())
        }
        return true
    }

    private fun openNews(news: News) {
        Analytics.selectNews(news, context)
        // A post_format of "video" opens the player; any other value, null included, opens the web
        // view. Both take the news id.
        val directions = if (news.post_format == "video") HomeFragmentDirections.actionTabHomeToVideoViewFragment2(news.id)
        else HomeFragmentDirections.actionTabHomeToNewsWebViewFragment(news.id)
        findNavController().navigate(directions)
    }

    /**
     * When no app can handle the Uri, startActivity throws; the exception is printed and the click
     * has no effect.
     */
    private fun openExternal(uri: Uri) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Exactly one of the list and the empty text is shown. The spinner is hidden, and nothing in
     * this fragment shows it again.
     */
    private fun showState(hasItems: Boolean) {
        progress.visibility = View.GONE
        listNews.visibility = if (hasItems) View.VISIBLE else View.GONE
        emptyText.visibility = if (hasItems) View.GONE else View.VISIBLE
    }
}
