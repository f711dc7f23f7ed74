package com.dranotix.prepurchase

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import discovery.DiscoveryServer
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.net.BindException

/** Starts the example host on a configuration, with the discovery/website stand-in on 127.0.0.1:8768. */
object PrePurchaseRunner {
    private var server: DiscoveryServer? = null
    private var last: ActivityController<PrePurchaseHostActivity>? = null

    private var served = false

    fun serve() {
        if (served) return
        served = true
        server = try {
            DiscoveryServer.start(8768, File("stubs/discovery/data"))
        } catch (e: BindException) {
            null // the purchase tests of this run already serve the same data on the port
        }
    }

    fun launch(configuration: TMPrePurchaseWebsiteConfiguration, deepLink: Boolean): PrePurchaseHostActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        return start(PrePurchaseHostActivity.intent(context, configuration, deepLink))
    }

    /**
     * The library keeps its discovery listener as a Koin single for the process, as one app has
     * one discovery screen at a time: the screen of the previous test is closed first.
     */
    fun start(intent: Intent): PrePurchaseHostActivity {
        last?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        serve()
        // the device is online (Robolectric's default network has no internet capability)
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val controller = Robolectric.buildActivity(PrePurchaseHostActivity::class.java, intent).setup()
        last = controller
        return controller.get()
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
