/*
 * Shared base for the SDK's fragments. On creation it points the SDK's Koin application at the app
 * context and configures Voltron. It lazily resolves an analytics tracker through the SDK's Koin.
 * It shows a network-offline error dialog and tears it down when the fragment stops.
 */
package com.dranotix.prepurchase

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dranotix.analytics.google.GoogleAnalyticsTracker
import com.dranotix.discoveryapi.enums.DiscoveryAPIError
import com.dranotix.prepurchase.internal.extensions.showErrorDialog
import com.dranotix.voltron.GoogleAnalytics
import com.dranotix.voltron.Voltron
import com.dranotix.voltron.VoltronConfig
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import timber.log.Timber
import kotlin.LazyThreadSafetyMode

/**
 * Base fragment of the SDK that can display a Network Connection Dialog Box
 */
open class BaseFragment : Fragment(), PrePurchaseSdkComponent {

    /**
     * Holds the dialog from displayNetworkConnectionDialog so onStop can dismiss it; it is null
     * when no dialog has been shown or after a stop.
     */
    var errorDialog: AlertDialog? = null

    /**
     * Resolved once, on first access and under a lock; because getKoin is overridden by
     * PrePurchaseSdkComponent, the lookup goes through the SDK's own Koin application.
     */
    @OptIn(KoinInternalApi::class)
    val googleAnalyticsTracker: GoogleAnalyticsTracker by lazy(
            LazyThreadSafetyMode.SYNCHRONIZED) {
             getKoinScope().get<GoogleAnalyticsTracker>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before anything is resolved from the SDK container, so definitions that need the
        // Android context can get it; requireContext throws if the fragment is not attached.
        setContext(requireContext())
        val voltronConfig = VoltronConfig.Builder()
            .setLoggingEnabled(true)
            .setThreadPoolEnabled(false)
            .setStrictModeEnabled(false)
            .build()
        // Runs on every onCreate with the config built just above: logging on, thread pool and
        // strict mode off.
        Voltron.with(context, voltronConfig, GoogleAnalytics(0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This sets the colour on the host activity's window, so it affects the whole activity and
        // not just this fragment.
        requireActivity().window.statusBarColor = 0x00000000
    }

    fun displayNetworkConnectionDialog() {
        // Dismisses any earlier dialog before replacing the reference; the single button only
        // dismisses.
        errorDialog?.dismiss()
        errorDialog =
            showErrorDialog(
                DiscoveryAPIError.Network.name,
                R.string.network_connection,
                R.string.network_offline,
                R.string.tm_ok, null) { dialog, _ ->
                dialog.dismiss()
            }
        errorDialog?.show()
    }

    override fun onStop() {
        super.onStop()
        Timber.i("XXX-PrePurchaseBaseFragment SDK onStop() invoked")
        // Dismissing here and clearing the reference keeps the dialog from outliving the stopped
        // fragment's window.
        errorDialog?.dismiss()
        errorDialog = null
    }
}
