/*
 * Shows a paged social feed in a list, with a toolbar logo and a menu that leads to the schedule
 * and settings screens. The view observes the view model's feed and passes its data to the
 * adapter. It then switches between the list, the progress bar and the empty text based on the
 * item count and the status. The adapter's three callbacks open a link, share a link, or ask the
 * view model for a page number. Page 1 is requested each time the view is created.
 */
package digital.wmt.mobile.android.clemsontigers.social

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
import digital.wmt.mobile.android.clemsontigers.databinding.FragmentSocialBinding
import digital.wmt.mobile.android.clemsontigers.util.Analytics
import digital.wmt.mobile.android.clemsontigers.util.HomeLogoFragment
import digital.wmt.mobile.android.clemsontigers.util.Status
import digital.wmt.mobile.android.clemsontigers.util.Utils
import digital.wmt.mobile.android.clemsontigers.util.VerticalSpacing
import java.io.File

class SocialFragment : HomeLogoFragment() {

    private lateinit var binding: FragmentSocialBinding
    private val vmSocial : SocialViewModel by viewModels()

    /**
     * Created with the fragment, so its callbacks are wired before any view exists. The third
     * callback forwards a page number from the adapter straight to loadPage, whose guard ignores
     * pages that are already loaded.
     */
    private val adapter = SocialAdapter(
        {
            this.openUrl(it)

        }, {
            this.shareItem(it)

        }, {
            vmSocial.loadPage(it)
        }
    )

    /**
     * Uses the given file only when it exists and is a regular file. A null, missing or directory
     * path falls back to the bundled small logo.
     */
    override fun updateAppLogo(logo: File?) {
        if (logo != null && logo.exists() && logo.isFile) {
            Glide.with(binding.toolbar.ivHomeLogo).load(logo)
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
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = FragmentSocialBinding.inflate(inflater, container, false)
        fragmentCallback?.setupToolbar(
                binding.toolbar.toolbar,
                getString(R.string.social)
        )

        // Existing items win over the status. While a later page loads, the list stays visible.
        // The spinner shows only when nothing is loaded yet, and the empty text shows when loading
        // ended with no items.
        vmSocial.feed.observe(viewLifecycleOwner) {
            adapter.setupData(it.mData)

            if (adapter.itemCount > 0) {
                showContent()
            } else if (it.mStatus == Status.LOADING) {
                showLoading()
            } else {
                showEmptyText()
            }
        }

        binding.listSocial.run {
            adapter = this@SocialFragment.adapter
            layoutManager = LinearLayoutManager(this@SocialFragment.context)
            addItemDecoration(VerticalSpacing(16))
        }

        // Runs again each time the view is recreated. Once page 1 is loaded the view model skips
        // it, and the observer above redraws from the feed it already holds.
        vmSocial.loadPage(1)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened("Social", context)
    }

    private fun openUrl(url: String) {
        // Any failure, such as no app being able to handle the URI, is printed and otherwise
        // ignored.
        try {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)

        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    private fun shareItem(url: String) {
        Utils.shareText(url, context)

    }

    private fun showContent() {
        binding.listSocial.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.GONE
    }

    private fun showEmptyText() {
        binding.listSocial.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.emptyText.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.listSocial.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        binding.emptyText.visibility = View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_home, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_schedule -> {
                this.findNavController().navigate(SocialFragmentDirections.actionTabSocialToScheduleFragment())
            }
            R.id.action_settings -> {
                this.findNavController().navigate(SocialFragmentDirections.actionTabSocialToSettingsFragment())
            }
        }
        return true
    }

}
