/*
 * Shows one web page inside the app. The link, the toolbar title and the id of the news item the
 * page belongs to (-1 for plain links) come from the fragment arguments; the openUrl deep link
 * hands its url over as the link. The back key walks back through the page history before it
 * leaves the screen.
 */
package digital.wmt.mobile.android.clemsontigers.webview

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import digital.wmt.mobile.android.clemsontigers.databinding.FragmentWebViewBinding
import digital.wmt.mobile.android.clemsontigers.util.Analytics
import digital.wmt.mobile.android.clemsontigers.util.BaseFragment
import digital.wmt.mobile.android.clemsontigers.util.Utils

open class WebViewFragment : BaseFragment() {

    private var _binding: FragmentWebViewBinding? = null
    protected val binding get() = _binding!!

    protected var link: String? = null
    protected var title: String? = null
    protected var newsId: Long = -1

    companion object {
        val TAG: String = WebViewFragment::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            link = it.getString("link")
            title = it.getString("title")
            newsId = it.getLong("newsId", -1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebViewBinding.inflate(inflater, container, false)

        fragmentCallback?.setupToolbarWithNavigateBack(binding.toolbar.toolbar, title ?: "")
        setupWebView()
        link?.let { loadPage(it) }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened("Web view", context)
    }

    private fun setupWebView() {
        Utils.setupDefaultWebViewSettings(binding.webView, context)
        binding.webView.setBackgroundColor(Color.WHITE)

        // Back steps through the page history first; with none left the key goes to the activity.
        binding.webView.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN &&
                keyCode == KeyEvent.KEYCODE_BACK &&
                binding.webView.canGoBack()
            ) {
                binding.webView.goBack()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                // The full-screen spinner covers only the first load; later pages show the bar.
                _binding?.progressFirstLoad?.visibility = View.GONE
                _binding?.progressBar?.visibility = View.GONE
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                _binding?.progressBar?.progress = newProgress
                if (newProgress == 100) {
                    _binding?.progressFirstLoad?.visibility = View.GONE
                    _binding?.progressBar?.visibility = View.GONE
                } else {
                    _binding?.progressBar?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Opens the page, showing the first-load spinner until it is drawn.
     */
    protected fun loadPage(url: String) {
        binding.progressFirstLoad.visibility = View.VISIBLE
        binding.webView.loadUrl(url)
    }

    /**
     * Used when there is nothing to load, so no spinner is left running.
     */
    protected fun hideProgress() {
        binding.progressFirstLoad.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
