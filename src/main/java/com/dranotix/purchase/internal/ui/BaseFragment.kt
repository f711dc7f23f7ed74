/*
 * Base fragment for purchase screens. It lazily injects an analytics tracker from Koin and gives
 * subclasses a toolbar helper that wires up the back arrow and tint. On creation it hands the
 * fragment's context to the SDK component and sets up Voltron with logging on and its thread pool
 * and strict mode off.
 */
package com.dranotix.purchase.internal.ui

import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.dranotix.analytics.google.GoogleAnalyticsTracker
import com.dranotix.purchase.internal.MarketPlaceSdkComponent
import com.dranotix.retail.R
import com.dranotix.voltron.GoogleAnalytics
import com.dranotix.voltron.Voltron
import com.dranotix.voltron.VoltronConfig
import org.koin.android.ext.android.inject

open class BaseFragment : Fragment(), MarketPlaceSdkComponent {

    /**
     * Resolved from Koin on first read, not when the fragment is constructed.
     */
    val googleAnalyticsTracker: GoogleAnalyticsTracker by inject()

    /**
     * Either argument may be null: a null toolbar turns every step into a no-op, and a null color
     * keeps the toolbar's existing background.
     */
    fun setupToolbar(toolbar: Toolbar?, @ColorInt toolbarColor: Int?) {
        toolbar?.setNavigationContentDescription(R.string.tm_back)
        // Back taps go through the activity's back-press dispatcher, so any registered back
        // callbacks run before the default back handling.
        toolbar?.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        toolbarColor?.let { toolbar?.setBackgroundColor(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContext(requireContext())
        val config = VoltronConfig.Builder()
            .setLoggingEnabled(true)
            .setThreadPoolEnabled(false)
            .setStrictModeEnabled(false)
            .build()
        // Runs on every onCreate, including re-creation after a configuration change.
        Voltron.with(context, config, GoogleAnalytics(0))
    }
}
