/*
 * Shows a web page whose URL comes from the "link" intent extra, under a toolbar whose logo is set
 * from the image config. A close menu item finishes the activity. onCreate inflates the binding,
 * reads the link and sets up the toolbar. It then starts observing the config and calls
 * setupWebView. setupWebView wires back-key history navigation and, when a link exists, loads it
 * while a progress bar tracks loading.
 */
package digital.wmt.mobile.android.clemsontigers.notifications

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide

import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.databinding.ActivityWebViewBinding
import digital.wmt.mobile.android.clemsontigers.util.Analytics
import digital.wmt.mobile.android.clemsontigers.util.ConfigViewModel
import digital.wmt.mobile.android.clemsontigers.util.Utils

import java.io.File

class WebViewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWebViewBinding

    /**
     * Null when the extra is absent, in which case no page is loaded.
     */
    private var link: String? = null

    private val vmConfig: ConfigViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        link = intent?.getStringExtra("link")

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)
        binding.toolbar.toolbar.title = ""

        // Reruns on each config emission; a null config or null path falls back to the bundled
        // small logo.
        vmConfig.imagesConfig.observe(this) { config ->
            if (config?.logo_image_small_path != null) {
                // A configured but missing file leaves the logo untouched
                val logoImageSmall = File(config.logo_image_small_path!!)
                if (logoImageSmall.exists() && logoImageSmall.isFile) {
                    Glide.with(binding.toolbar.ivHomeLogo)
                        .load(logoImageSmall)
                        .into(binding.toolbar.ivHomeLogo)
                }
            } else {
                Glide.with(binding.toolbar.ivHomeLogo)
                    .load(R.drawable.clemson_logo_small)
                    .into(binding.toolbar.ivHomeLogo)
            }
        }

        setupWebView()
        // Logged on each creation, whether or not a link was supplied.
        Analytics.pushNotificationOpened(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_webview, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_close -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupWebView() {
        Utils.setupDefaultWebViewSettings(binding.webView, this)

        // On key-down of Back with history available, the web view goes back one page and the
        // event is consumed; otherwise returning false lets the activity handle Back normally.
        binding.webView.setOnKeyListener { _, keyCode, event ->
            if ((event.action == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_BACK) &&
                binding.webView.canGoBack()
            ) {
                binding.webView.goBack()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        // Returning here skips both clients and the progress bar setup, leaving the bar at its
        // layout visibility.
        if (link == null) {
            return
        }

        binding.webView.loadUrl(link!!)
        binding.webView.setBackgroundColor(Color.WHITE)
        binding.webView.webViewClient = object : WebViewClient() {
            // Hides the bar once the new page's content first becomes visible, which can happen
            // before progress reports 100.
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                binding.progressBar.visibility = View.GONE
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                binding.progressBar.progress = newProgress
                // Either signal hides the bar, whichever comes first; a value such as 40 only
                // moves the bar.
                if (newProgress == 100)
                    binding.progressBar.visibility = View.GONE
            }
        }
        // Shown last; the two callbacks above hide it again as loading completes.
        binding.progressBar.visibility = View.VISIBLE
    }
}
