/*
 * Shows the "More" tab: a list of menu entries from MenuViewModel with two fixed entries placed
 * ahead of them, plus a toolbar with a logo and an options menu. onCreate must build the fixed
 * AppMenuItem objects before onCreateView's observer uses them, and the binding must exist before
 * updateAppLogo or the visibility helpers touch views. A tapped row either navigates through
 * MenuFragmentDirections, launches CUEActivity, or opens a web view when the item carries a link.
 * The list starts in a loading state and switches to content or empty text on each LiveData
 * emission.
 */
package digital.wmt.mobile.android.clemsontigers.menu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.selrodor.live.CUEActivity
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.AppMenuItem
import digital.wmt.mobile.android.clemsontigers.databinding.FragmentMenuBinding
import digital.wmt.mobile.android.clemsontigers.util.Analytics
import digital.wmt.mobile.android.clemsontigers.util.HomeLogoFragment
import java.io.File

class MenuFragment : HomeLogoFragment() {
    companion object {
        val TAG = MenuFragment::class.java.name
        /**
         * Goes through the manager's FragmentFactory instead of the constructor, so a custom
         * factory set on that manager decides how the fragment is built; the !! throws if the
         * class loader is null.
         */
        fun getInstance(fm: FragmentManager): Fragment {
            return fm.fragmentFactory.instantiate(
                MenuFragment::class.java.classLoader!!,
                MenuFragment::class.java.name
            )
        }
    }

    private val vmMenu: MenuViewModel by viewModels()
    private lateinit var binding: FragmentMenuBinding
    /**
     * The click lambda calls onItemClick, which compares against the fixed items below, so those
     * must be initialised before any row can be tapped.
     */
    private val adapter = MenuAdapter { onItemClick(it) }
    private lateinit var sportsInfoMenuItem: AppMenuItem
    private lateinit var listenLiveMenuItem: AppMenuItem
    private lateinit var selroDorMenuItem: AppMenuItem

    override fun updateAppLogo(logo: File?) {
        // Only an existing regular file reaches Glide; a null file, a missing path or a directory
        // falls through to the bundled small logo.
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
        // Without this flag onCreateOptionsMenu is not called and the settings and schedule
        // actions never appear.
        setHasOptionsMenu(true)
        // These fixed entries have no link and -1 as their fourth argument; onItemClick recognises
        // them by equality, not by position in the list.
        sportsInfoMenuItem = AppMenuItem("sports_info", getString(R.string.sports), null, -1, false)
        listenLiveMenuItem = AppMenuItem("listen_live", "Listen Live", null, -1, false)
        selroDorMenuItem = AppMenuItem("cue_audio", getString(R.string.clemson_lights), null, -1, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMenuBinding.inflate(inflater, container, false)
        fragmentCallback?.setupToolbar(binding.toolbar.toolbar, getString(R.string.more))
        binding.listMenu.layoutManager = LinearLayoutManager(context)
        binding.listMenu.adapter = adapter
        showLoading()

        // Each emission rebuilds the whole list: three repository items give five rows, sports
        // info first, Clemson Lights second, then the three in repository order. Observing with
        // viewLifecycleOwner stops updates once the view is destroyed.
        vmMenu.appMenu.observe(viewLifecycleOwner) {
            adapter.setupData(arrayListOf(
                sportsInfoMenuItem,
                selroDorMenuItem
            ).apply { addAll(it) }.toList())
            // setupData runs first, so itemCount reflects the new list when choosing between
            // content and empty text.
            if (adapter.itemCount > 0) showContent() else showEmptyText()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened("More", context)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_home, menu)
    }

    /**
     * Returns true for every id, including ones not matched here, so the selection is reported as
     * handled either way.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_settings -> {
                findNavController().navigate(MenuFragmentDirections.actionTabMoreToSettingsFragment())
            }
            R.id.action_schedule -> {
                findNavController().navigate(MenuFragmentDirections.actionTabMoreToScheduleFragment())
            }
        }
        return true
    }

    private fun onItemClick(item: AppMenuItem) {
        // Matching uses ==, so which branch runs follows AppMenuItem's equals; anything that
        // matches no fixed entry is treated as a repository item.
        if (item == sportsInfoMenuItem) {
            findNavController().navigate(MenuFragmentDirections.actionTabMoreToSportsInfoFragment())
        } else if (item == listenLiveMenuItem) {
            findNavController().navigate(MenuFragmentDirections.actionTabMoreToListenLiveFragment())
        } else if (item == selroDorMenuItem) {
            showSelroDor()
        } else {
            // Items without a link are logged but cause no navigation; links open with -1L as
            // newsId.
            Analytics.selectMenuItem(item, context)

            item.link?.let {
                findNavController().navigate(
                    MenuFragmentDirections.actionTabMoreToWebViewFragment(it, item.title, -1L)
                )
            }
        }
    }

    private fun showSelroDor() {
        Analytics.screenOpened("Clemson Lights", activity)

        val intent = Intent(activity, CUEActivity::class.java)
        // Only this boolean extra is passed; its key string must match the one CUEActivity reads.
        intent.putExtra("arg:enable_navigation_menu", true);
        startActivity(intent)
    }

    /**
     * The three helpers keep exactly one of list, progress bar and empty text visible at a time.
     */
    private fun showContent() {
        binding.listMenu.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.GONE
    }

    private fun showEmptyText() {
        binding.listMenu.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.listMenu.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        binding.emptyText.visibility = View.GONE
    }
}
