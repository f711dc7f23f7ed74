package com.dranotix.prepurchase

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import discovery.DiscoveryServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

/** Starts the example host on a configuration, with the discovery/website stand-in on 127.0.0.1:8768. */
object PrePurchaseRunner {
    private var server: DiscoveryServer? = null

    fun serve() {
        if (server == null) server = DiscoveryServer.start(8768, File("stubs/discovery/data"))
    }

    fun launch(configuration: TMPrePurchaseWebsiteConfiguration, deepLink: Boolean): PrePurchaseHostActivity {
        serve()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // the device is online (Robolectric's default network has no internet capability)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        return Robolectric.buildActivity(
            PrePurchaseHostActivity::class.java,
            PrePurchaseHostActivity.intent(context, configuration, deepLink),
        ).setup().get()
    }

    fun binding(activity: PrePurchaseHostActivity): FragmentDiscoveryWebViewBinding =
        DataBindingUtil.getBinding(activity.findViewById<View>(R.id.main_content))!!

    /** Drives the main looper until [done] holds (the library's calls to the stand-in run on IO threads). */
    fun waitFor(seconds: Int = 20, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    fun loadedUrl(binding: FragmentDiscoveryWebViewBinding): String? =
        shadowOf(binding.discoveryLayout.discoveryWebView).lastLoadedUrl
}
