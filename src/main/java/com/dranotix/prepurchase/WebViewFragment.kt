/*
 * Shows one external web page inside a fragment, configured from an ExternalWebParams parcelable
 * that newInstance stores and onCreate reads back. onCreateView inflates the binding and
 * configures the WebView. onViewCreated then sets up the toolbar, back handling and brand colors,
 * and loads the URL last, so settings and clients are in place before any navigation. The toolbar
 * up arrow and system back both go through onBackPressed, which walks the WebView history before
 * popping the fragment. The activity's status bar color is swapped while the view exists and
 * restored in onDestroyView, after which the binding is cleared.
 */
package com.dranotix.prepurchase

import android.graphics.Bitmap
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import com.dranotix.prepurchase.base.ExternalWebParams
import com.dranotix.prepurchase.databinding.FragmentWebViewBinding

class WebViewFragment : Fragment() {

    /**
     * Null when the fragment was created without arguments; every use then falls back to a default
     * or an empty URL.
     */
    private var externalParams: ExternalWebParams? = null
    /**
     * Captured in onViewCreated before the brand color is applied, so onDestroyView can put the
     * activity's own color back.
     */
    private var originalStatusBarColor = 0
    private var _binding: FragmentWebViewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key is the class name, matching what newInstance stores, so both must change
            // together.
            externalParams = it.getParcelable(ExternalWebParams::class.java.name)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebViewBinding.inflate(inflater, container, false)

        // Must run after inflation, since it reaches the WebView through binding, and before
        // loadUrl in onViewCreated.
        setUpWebView()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appCompatActivity = requireActivity() as AppCompatActivity
        appCompatActivity.setSupportActionBar(binding.toolbarLayout.toolbarPrepurchase)
        appCompatActivity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
        }
        val upArrow =
            ResourcesCompat.getDrawable(resources, R.drawable.tm_ic_arrow_back, appCompatActivity.theme)
        appCompatActivity.supportActionBar?.setHomeAsUpIndicator(upArrow)
        binding.toolbarLayout.toolbarPrepurchase.setNavigationOnClickListener {
            onBackPressed()
        }

        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed and never touches a cleared binding.
        setOnBackPressedDispatcher()

        setProgressColor()

        // Must be read before the next line overwrites it, otherwise onDestroyView would restore
        // the brand color instead.
        originalStatusBarColor = requireActivity().window.statusBarColor
        requireActivity().window.statusBarColor = externalParams?.brandColor ?: R.color.black

        binding.toolbarLayout.toolbarPrepurchase.setBackgroundColor(externalParams?.brandColor ?: R.color.black)
        binding.toolbarLayout.toolbarPrepurchase.title = externalParams?.brandName
        // A missing params object or URL becomes an empty string rather than null.
        binding.webView.loadUrl(externalParams?.externalURL.orEmpty())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before _binding is cleared, since destroyWebView reaches the WebView through
        // binding.
        destroyWebView()
        requireActivity().window.statusBarColor = originalStatusBarColor
        _binding = null
    }

    /**
     * Stops loading and clears cache and history before destroy; the WebView cannot be used after
     * this call.
     */
    fun destroyWebView() {
        binding.webView.stopLoading()
        binding.webView.clearCache(true)
        binding.webView.clearHistory()
        binding.webView.destroy()
    }

    fun setUpWebView() {
        binding.webView.settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            allowFileAccess = true
            // Prepends the app token to the WebView's default agent string, so servers see both.
            userAgentString =
                USER_AGENT.plus(binding.webView.settings.userAgentString)
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                updateProgressBarVisibility(true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                updateProgressBarVisibility(false)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // With a null request this becomes the text "null", which fails the prefix check
                // and falls through to the default handling.
                val requestStringUrl = request?.url.toString()

                // Google Maps links are handed to an external app when one can open them
                return if (requestStringUrl.startsWith(MAPS_DOMAIN_START_URL)) {

                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(requestStringUrl))
                    val componentName = view?.context?.packageManager?.let {
                        intent.resolveActivity(
                            it
                        )
                    }
                    // Returning true tells the WebView the app took over this navigation; false
                    // makes the WebView load the link itself, which happens when resolveActivity
                    // finds no handler.
                    if (componentName != null) {
                        view?.context?.startActivity(intent)
                        true
                    } else {
                        false
                    }
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {}
    }

    private fun updateProgressBarVisibility(visibility: Boolean) {
        if (visibility) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun setProgressColor() {
        // The factory returns null when the blend mode is not supported on the running API level;
        // the progress bar then keeps its theme color.
        val progressColor = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            externalParams?.brandColor ?: R.color.black,
            BlendModeCompat.SRC_IN
        ) ?: return

        // Only the drawable the bar actually draws is tinted.
        if (binding.progressBar.isIndeterminate) {
            binding.progressBar.indeterminateDrawable?.colorFilter = progressColor
        } else {
            binding.progressBar.progressDrawable?.colorFilter = progressColor
        }
    }

    private fun setOnBackPressedDispatcher() {
        val onBackPressedCallback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun onBackPressed() {
        // Example: after following two links inside the page, the first two back presses step
        // through them and only the third pops the fragment.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            // This removes the fragment only when its transaction was added to the back stack.
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    companion object {

        private const val USER_AGENT = "Android-TM-Mobile-App/1.0"
        private const val MAPS_DOMAIN_START_URL = "https://maps.app.goo.gl"

        @JvmStatic
        fun newInstance(webParams: ExternalWebParams): WebViewFragment {
            val fragment = WebViewFragment()
            val args = Bundle()
            args.putParcelable(ExternalWebParams::class.java.name, webParams)
            fragment.arguments = args
            return fragment
        }
    }
}
