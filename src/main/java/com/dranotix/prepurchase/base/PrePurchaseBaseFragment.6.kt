/*
 * Drives the toolbar, menu, progress bar and error dialog of a discovery screen hosted in an
 * AppCompatActivity, and decides how artist or venue details are loaded. getDiscoveryDetails tries
 * the artist path first, then the venue path, either reusing an entity the view model already
 * holds or asking it to fetch one. setupBaseToolbar and setupToolbarHome both install the
 * fragment's toolbar as the support action bar; the home variant also puts the layout into its
 * home state, recolors the status bar and shows the country picker. checkDialogDismissal leads
 * into checkPointerDismissal, so the country pointer appears only after the dialog flag reads true
 * and the pointer flag does not.
 */
package com.dranotix.prepurchase.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.Insets
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.dranotix.discoveryapi.enums.DiscoveryAPIError
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.internal.PrePurchaseDataStore
import com.dranotix.prepurchase.internal.extensions.showErrorDialog
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.util.setScrollBehavior
import com.dranotix.prepurchase.util.updateVisibility
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The fragment is its own MenuProvider, and setUpMenu registers this instance with the host
 * activity.
 */
class PrePurchaseBaseFragment : BaseFragment(), LocationUpdate, MenuProvider {

    /**
     * Drawable resource for the home/up indicator; when null, setupBaseToolbar falls back to
     * R.drawable.tm_menu, except on the non-discovery-home path, where no indicator drawable is
     * resolved.
     */
    var homeActionDrawable: Int? = null

    var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null

    /**
     * IDs used to look up discovery data in the ViewModel
     */
    var venueID: String? = ""
    /**
     * Checked before venueID, so when both are set only the artist path runs; an empty string
     * counts as unset, the same as null.
     */
    var artistID: String? = ""
    /**
     * Set true by setupToolbarHome; both dismissal checks do nothing unless it is true.
     */
    var isHome: Boolean = false
    /**
     * Its top inset becomes the web view's top margin on the home screen, and null gives a margin
     * of 0.
     */
    var statusBarInsets: Insets? = null
    /**
     * The pair's second value supplies the enum name passed as the dialog's first argument, and
     * the first value's exception message is passed as the detail text. The dialog is stored
     * before show so the OK callback can log the exception and dismiss that same instance.
     */
    fun displayErrorDialog(message: Pair<Exception, DiscoveryAPIError>) {
        errorDialog = showErrorDialog(
            message.second.name,
            R.string.sorry,
            R.string.error_retrieving_data,
            R.string.tm_ok,
            message.first.message
        ) {
            Timber.e(message.first)
            errorDialog?.dismiss()
        }
        errorDialog?.show()
    }

    fun updateToolbarVisibility(visibility: Boolean) {
        binding.toolbarPrepurchase.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    fun updateProgressBarVisibility(visibility: Boolean) {
        binding.progressBar.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    fun setIgniteLayoutVisibility() {
        // The title background is visible only when checkIfTmApp is true, and the app bar is
        // always collapsed.
        binding.collapsingHero.vTitleBackground.updateVisibility(if (PrePurchaseSDK.checkIfTmApp(requireContext())) View.VISIBLE else View.GONE)
        binding.appbar.setExpanded(false)
    }

    fun getDiscoveryDetails() {
        // Runs in the fragment's lifecycleScope, not the view's, so the lookup is tied to the
        // fragment's lifecycle.
        lifecycleScope.launch {
            if (!artistID.isNullOrEmpty()) {
                setToolbarNotHome(true)

                // Reuse the cached entity only when it belongs to the current market
                val abstractEntity = viewModel.getAbstractEntity(artistID ?: "")
                // A cached entity whose tmMarketDomain differs from
                // PrePurchaseSDK.currentMarketDomain is not shown; attraction data is fetched
                // again instead.
                if(abstractEntity?.tmMarketDomain == PrePurchaseSDK.currentMarketDomain){
                    viewModel.updateCurrentAbstractEntity(abstractEntity)
                }else{
                    viewModel.fetchAttractionData(artistID ?: "")
                }


            } else if (!venueID.isNullOrEmpty()) {
                setToolbarNotHome(true)
                val abstractEntity = viewModel.getAbstractEntity(artistID ?: "")
               // Unlike the artist path, any non-null cached entity is reused here, with no market
               // comparison.
               if(abstractEntity != null){
                   viewModel.updateCurrentAbstractEntity(abstractEntity)
               }else{
                   viewModel.fetchVenueData(venueID ?: "")
               }

            } else {
                // Neither ID is set, so nothing is loaded and only a log line is written.
                Timber.i("XXX-PrePurchaseFragment getDiscoveryDetails() called and returned")
            }
        }
    }

    fun setToolbarNavigation() {
        binding.toolbarPrepurchase.setNavigationOnClickListener {
            onActionPressed()
        }
    }

    fun setupBaseToolbar() {
        // Returns without changing anything when the host is not an AppCompatActivity.
        val baseActivity = (activity as? AppCompatActivity) ?: return
        mBrandHomeAsUpIndicator = ResourcesCompat.getDrawable(
            baseActivity.resources,
            homeActionDrawable ?: R.drawable.tm_menu,
            activity?.theme
        )

        // On the non-discovery-home path, the indicator comes only from homeActionDrawable with no
        // tm_menu fallback, so a null resource passes a null drawable to setHomeAsUpIndicator.
        val indicatorDrawable = if (!PrePurchaseSDK.launchingNonDiscoveryHomeScreen) {
            mBrandHomeAsUpIndicator
        } else {
            homeActionDrawable?.let {
                ResourcesCompat.getDrawable(
                    baseActivity.resources,
                    it,
                    activity?.theme
                )
            }
        }

        //toolbar
        baseActivity.setSupportActionBar(binding.toolbarPrepurchase)
        // These calls act on the action bar installed by setSupportActionBar, so they must follow
        // it.
        baseActivity.supportActionBar?.setHomeAsUpIndicator(indicatorDrawable)
        baseActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        baseActivity.supportActionBar?.setDisplayShowHomeEnabled(true)
        baseActivity.supportActionBar?.setDisplayShowTitleEnabled(false)

    }

    fun setUpMenu() {
        (requireActivity() as? MenuHost)?.run {
            invalidateMenu()
            addMenuProvider(
                this@PrePurchaseBaseFragment,
                viewLifecycleOwner,
                Lifecycle.State.CREATED
            )
        }
    }

    var isSearch = false

    fun setupToolbarHome(integer: Int?) {
        // Skipped while the host activity is finishing.
        if (activity?.isFinishing != true) {
            tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(true)
            PrePurchaseSDK.setDiscoveryHomeScreen(true)
            cleanUpHero()
            updateToolbarVisibility(true)
            // A non-null integer replaces the default tm_menu indicator for the home screen.
            mBrandHomeAsUpIndicator =
                ResourcesCompat.getDrawable(
                    resources,
                    integer ?: R.drawable.tm_menu,
                    activity?.theme
                )
            mActionBarBackgroundDrawable = ColorDrawable(brandColor)
            isHome = true
            isSearch = false
            binding.setScrollBehavior(setToBehavior = false)
            setWebViewTopMargin(statusBarInsets?.top ?: 0)
            Timber.i("XXX-PrePurchaseFragment setupToolbarHome")
            updateICCPHeaderVisibility(true)
            binding.countryPickerLayout.apply {
                root.visibility = View.VISIBLE
                ivCountrySelector.visibility =
                    if (PrePurchaseSDK.checkIfTmApp(requireContext())) View.VISIBLE else View.GONE
                toolbarTitle.setText(null)
                toolbarTitle.visibility = View.GONE
            }
            // The status bar and action bar background both take brandColor, so they match.
            requireActivity().window.statusBarColor = brandColor
            viewModel.updateMenuVisibility(false)
            (activity as? AppCompatActivity)?.apply {
                setSupportActionBar(binding.toolbarPrepurchase)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setDisplayShowHomeEnabled(true)
                supportActionBar?.setDisplayShowTitleEnabled(false)
                supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
                supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)
            }
        }
    }

    fun checkDialogDismissal() {
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            // Collection runs in the view's lifecycle scope and keeps going, so every true
            // emission of the dialog flag starts another pointer check.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_DIALOG_KEY_BOOLEAN)
                    .collectLatest { isInteracted ->
                        if (isInteracted == true) {
                            checkPointerDismissal()
                        }
                    }
            }
        }
    }

    fun checkPointerDismissal() {
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_POINTER_KEY_BOOLEAN)
                    .collectLatest { isInteracted ->
                        if (isInteracted != true) {
                            showCountryPointer()
                        }
                    }
            }
        }
    }

    fun showCountryPointer() {
        binding.countryPickerLayout.pointerLayout.root.visibility = View.VISIBLE
    }

    companion object {
        fun newInstance(): Fragment = PrePurchaseBaseFragment()
    }

    var mBrandHomeAsUpIndicator: Drawable? = null
    var mActionBarBackgroundDrawable: Drawable? = null

    @ColorInt
    var brandColor: Int = Color.parseColor("#121212")

}
