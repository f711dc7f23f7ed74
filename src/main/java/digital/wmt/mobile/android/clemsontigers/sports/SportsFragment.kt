/*
 * Shows a grid of sports the user taps to toggle as favourites, in one of three modes read from
 * the "mode" argument. The mode decides the toolbar layout, whether an options menu appears and
 * which one, and what the done action does. onCreateView starts in a loading state and observes
 * two view models: the sports list fills the adapter and reveals the grid once it is non-empty,
 * and the image config picks the toolbar logo. Taps go through the adapter callback to
 * onItemClick, which hands the toggle to SportsViewModel. onCreate must set the mode before
 * onCreateView, because setupToolbar reads it.
 */
package digital.wmt.mobile.android.clemsontigers.sports

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide

import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.RootActivity
import digital.wmt.mobile.android.clemsontigers.data.SportItem
import digital.wmt.mobile.android.clemsontigers.databinding.FragmentSportsBinding
import digital.wmt.mobile.android.clemsontigers.util.Analytics
import digital.wmt.mobile.android.clemsontigers.util.BaseFragment
import digital.wmt.mobile.android.clemsontigers.util.ConfigViewModel
import digital.wmt.mobile.android.clemsontigers.util.Prefs

import java.io.File

class SportsFragment : BaseFragment() {

    private lateinit var binding: FragmentSportsBinding

    /**
     * Holds tab mode until onCreate replaces it with the argument value.
     */
    private var mode = MODE_FROM_TAB

    private val vmSports: SportsViewModel by viewModels()
    private val vmConfig: ConfigViewModel by viewModels()


    /**
     * The click callback routes every tap to onItemClick, and this same adapter instance is
     * attached to the list each time the view is created.
     */
    private val adapter = SportsAdapter { onItemClick(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If there are no arguments, or no mode key in them, the fragment falls back to tab mode.
        mode = arguments?.getInt(KEY_MODE, MODE_FROM_TAB) ?: MODE_FROM_TAB
        // Settings mode gets no options menu, so it has no done action and is left only through
        // toolbar back navigation.
        val shouldShowMenu = mode != MODE_FROM_SETTINGS
        setHasOptionsMenu(shouldShowMenu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSportsBinding.inflate(inflater, container, false)

        setupToolbar()

        // The grid stays hidden until a non-empty list arrives. An empty emission keeps the
        // spinner showing but is still passed to the adapter.
        showLoading()
        binding.listSports.adapter = adapter
        // Landscape gives 5 columns and any other orientation gives 3. The orientation is read on
        // each view creation.
        val columns =
            if (activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) 5 else 3
        binding.listSports.layoutManager = GridLayoutManager(context, columns)

        vmSports.allSports.observe(viewLifecycleOwner) { sports ->
            if (sports.isNotEmpty()) {
                showContent()
            }
            adapter.setupData(sports)
        }

        // A null config or a null small-logo path both fall back to the bundled logo.
        vmConfig.imagesConfig.observe(viewLifecycleOwner) {
            val logo = it?.logo_image_small_path
            if (logo != null) {
                updateAppLogo(File(logo))
            } else {
                updateAppLogo(null)
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened("My teams", context)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Splash mode clears the items added by earlier callbacks and shows only menu_sports. Tab
        // mode keeps them and adds menu_home.
        if (mode == MODE_FROM_SPLASH) {
            menu.clear()
        }
        val menuResource =
            if (mode == MODE_FROM_SPLASH) R.menu.menu_sports else R.menu.menu_home
        inflater.inflate(menuResource, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only action_done triggers an action, yet true is returned for every item.
        if (item.itemId == R.id.action_done) {
            closeScreen()
        }
        return true
    }

    private fun setupToolbar() {
        val baseActivity = (activity as AppCompatActivity?)
        // Tab mode keeps the logo and the custom title view. The other modes hide both and use the
        // standard action bar title with a back arrow.
        if (mode == MODE_FROM_TAB) {
            baseActivity?.apply {
                setSupportActionBar(binding.toolbar.toolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
                supportActionBar?.setDisplayShowTitleEnabled(false)
                val title = binding.toolbar.toolbar.findViewById<AppCompatTextView>(R.id.tv_title)
                title?.text = getString(R.string.choose_your_sports)
            }
        } else {
            baseActivity?.apply {
                binding.toolbar.ivHomeLogo.visibility = View.GONE
                binding.toolbar.tvTitle.visibility = View.GONE

                setSupportActionBar(binding.toolbar.toolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
                supportActionBar?.setDisplayShowTitleEnabled(true)
                supportActionBar?.title = getString(R.string.choose_your_sports)

                binding.toolbar.toolbar.setNavigationOnClickListener {
                    // Inside apply the receiver is the activity, so this is the activity's back
                    // handling.
                    onBackPressed()
                }
            }
        }
    }

    private fun showContent() {
        binding.progress.visibility = View.GONE
        binding.listSports.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.progress.visibility = View.VISIBLE
        binding.listSports.visibility = View.GONE
    }

    private fun onItemClick(item: SportItem) {
        // Analytics is logged only when the flag is explicitly false, that is, when the item is
        // being selected. A null or true flag skips it, and a null name is sent as blank.
        if (item.is_selected == false) {
            Analytics.selectFavoriteSport(item.name ?: "", context)
        }
        vmSports.swapSelectedStateFor(item)
    }

    private fun closeScreen() {
        // Tab mode has no done action, so nothing happens.
        when (mode) {
            MODE_FROM_SPLASH -> {
                openHomeScreen()
            }
            MODE_FROM_SETTINGS -> {
                activity?.onBackPressed()
            }
            else -> {}
        }
    }

    private fun openHomeScreen(){
        // The first-launch flag is cleared before RootActivity starts with the click-action
        // arguments, which may be null. Finishing the host activity then removes this screen.
        Prefs.setFirstLaunch(false, context)
        RootActivity.startActivity(arguments?.getString(KEY_CLICK_ACTION), arguments?.getString(KEY_CLICK_ACTION_VALUE), context)
        activity?.finish()
    }

    private fun updateAppLogo(logo: File?) {
        // A logo path that is missing, or that is not a regular file, uses the bundled drawable
        // instead.
        if (logo != null && logo.exists() && logo.isFile) {
            Glide.with(binding.toolbar.ivHomeLogo).load(logo).fallback(R.drawable.clemson_logo_small).into(binding.toolbar.ivHomeLogo)
        } else {
            Glide.with(binding.toolbar.ivHomeLogo).load(R.drawable.clemson_logo_small).into(binding.toolbar.ivHomeLogo)
        }
    }

    companion object {

        /**
         * The fragment is created through the factory by class name (TAG) and gets its arguments
         * afterwards. Null args mean tab mode.
         */
        fun getInstance(fragmentManager: FragmentManager, args: Bundle?): Fragment {
            val fragment = fragmentManager.fragmentFactory.instantiate(
                SportsFragment::class.java.classLoader!!,
                TAG
            )
            fragment.arguments = args
            return fragment
        }

        val TAG = SportsFragment::class.java.name
        const val MODE_FROM_TAB = 1
        const val MODE_FROM_SETTINGS = 2
        const val MODE_FROM_SPLASH = 0

        /**
         * This matches the "mode" key that SportsFragmentArgs writes.
         */
        private const val KEY_MODE = "mode"
        private const val KEY_CLICK_ACTION = "click_action"
        private const val KEY_CLICK_ACTION_VALUE = "click_action_value"
    }
}
