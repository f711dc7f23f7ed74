/*
 * The sports hub (tab_sports, also opened from the More menu): every sport as an expandable row
 * whose submenu leads to the sport's news, schedule, roster and stats. The sports come from the
 * database through SportsInfoViewModel; the toolbar menu opens the full schedule and the settings.
 */
package digital.wmt.mobile.android.clemsontigers.sportsinfo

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
import digital.wmt.mobile.android.clemsontigers.data.SportItem
import digital.wmt.mobile.android.clemsontigers.databinding.FragmentSportsInfoBinding
import digital.wmt.mobile.android.clemsontigers.util.Analytics
import digital.wmt.mobile.android.clemsontigers.util.HomeLogoFragment
import java.io.File

class SportsInfoFragment : HomeLogoFragment() {

    companion object {
        val TAG: String = SportsInfoFragment::class.java.name
    }

    /**
     * Replaced on each onCreateView. updateAppLogo dereferences it, so a call before the view
     * exists throws.
     */
    private lateinit var binding: FragmentSportsInfoBinding
    private val vmSportsInfo: SportsInfoViewModel by viewModels()

    /**
     * The adapter is built with the fragment, so it survives view recreation. Its four callbacks
     * are, in order, news, roster, schedule and stats.
     */
    private val adapter = SportsInfoAdapter(
        { onNewsClick(it) },
        { onRosterClick(it) },
        { onScheduleClick(it) },
        { onStatsClick(it) }
    )

    /**
     * A null logo, a missing path or a path that is not a regular file all load the bundled small
     * logo.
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
        setHasOptionsMenu(true)
        // Runs on every fragment creation. The viewModels() instance is kept across configuration
        // changes, so init can run again on the same view model.
        vmSportsInfo.init()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSportsInfoBinding.inflate(inflater, container, false)
        fragmentCallback?.setupToolbar(binding.toolbar.toolbar, getString(R.string.sports))

        binding.listSports.adapter = adapter
        binding.listSports.layoutManager = LinearLayoutManager(context)

        // The spinner shows until the first emission arrives.
        showLoading()
        vmSportsInfo.observable.observe(viewLifecycleOwner) { response ->
            @Suppress("UNCHECKED_CAST")
            val sports = response.mData as? List<SportItem>
            adapter.setupData(sports ?: emptyList())
            // Content or empty text is chosen from the adapter's own count after setupData, not
            // from the size of the input list.
            if (adapter.itemCount > 0) {
                showContent()
            } else {
                showEmptyText()
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened("Sports", context)
    }

    private fun onNewsClick(sport: SportItem) {
        // A null sport name is logged as an empty string.
        Analytics.selectNewsForSport(sport.name ?: "", context)
        findNavController().navigate(SportsInfoFragmentDirections.actionTabSportsToNewsFragment(sport.id, sport.name))
    }

    private fun onRosterClick(sport: SportItem) {
        Analytics.selectRosterForSport(sport.name ?: "", context)
        // The roster has a season of its own; without one the sport's default season is used.
        val seasonId = sport.default_roster_season_id ?: sport.default_season_id ?: -1
        findNavController().navigate(SportsInfoFragmentDirections.actionTabSportsToRosterFragment(sport.id, seasonId))
    }

    private fun onScheduleClick(sport: SportItem) {
        Analytics.selectScheduleForSport(sport.name ?: "", context)
        findNavController().navigate(SportsInfoFragmentDirections.actionTabSportsToEventsBySportFragment(sport.id))
    }

    private fun onStatsClick(sport: SportItem) {
        // A sport with no stats link ignores the click, and nothing is logged.
        val link = sport.stats_link ?: return
        // A sport named "Football" gives the title "Football Stats"; a null name gives " Stats".
        findNavController().navigate(SportsInfoFragmentDirections.actionTabSportsToWebViewFragment(link, "${sport.name ?: ""} Stats"))
    }

    /**
     * Each of these three functions leaves exactly one of the list, the spinner and the empty text
     * visible.
     */
    private fun showContent() {
        binding.listSports.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.GONE
    }

    private fun showEmptyText() {
        binding.listSports.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.listSports.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        binding.emptyText.visibility = View.GONE
    }

    /**
     * This uses the same menu resource as the home tab, and its items are handled in
     * onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_home, menu)
    }

    /**
     * True is returned for every item, including ids that are not handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_schedule -> {
                findNavController().navigate(SportsInfoFragmentDirections.actionTabSportsToScheduleFragment2())
            }
            R.id.action_settings -> {
                findNavController().navigate(SportsInfoFragmentDirections.actionTabSportsToSettingsFragment())
            }
        }
        return true
    }
}
