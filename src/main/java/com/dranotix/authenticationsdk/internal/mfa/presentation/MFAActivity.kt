/*
 * Hosts a verification web page in a WebView and turns its outcome into an activity result.
 * getIntent packs the caller's inputs into extras. onCreate uses the API key extra to find the
 * matching DI component and inject the view-model factory. createView then picks the web host,
 * sets cookies and inflates the layout, and viewCreated subscribes to the view model's LiveData
 * before requesting a token. A non-blank token loads the page, while a verification token, an
 * error or a close signal each set a result and finish.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.MFAConfiguration
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.internal.bundleFromMap
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.mfa.domain.WebHostResolver
import com.dranotix.authenticationsdk.internal.networking.NetworkUtils
import com.dranotix.authenticationsdk.internal.toMap
import javax.inject.Inject
import timber.log.Timber

internal class MFAActivity : FragmentActivity() {
    private val webHostResolver: WebHostResolver = WebHostResolver()

    /**
     * Filled by injectMFAActivity in onCreate; the viewModels delegate resolves lazily on first
     * access, so viewModel must not be read before injection.
     */
    @Inject
    lateinit var viewModelFactory: MFAViewModel.Factory

    private val viewModel: MFAViewModel by viewModels { viewModelFactory }

    /**
     * Bound in viewCreated; observeLoadingState writes to it, so that observer is registered only
     * after this assignment.
     */
    private lateinit var progressBar: ProgressBar

    /**
     * Assigned in createView on the online path only; setWebView builds the base URL and script
     * URL from it.
     */
    private lateinit var host: String

    companion object {
        const val EXTRA_ADDITIONAL_PROPERTIES = "EXTRA_ADDITIONAL_PROPERTIES"
        const val EXTRA_MEMBER_ID = "EXTRA_MEMBER_ID"
        const val EXTRA_MFA_CONFIGURATION = "EXTRA_MFA_CONFIGURATION"
        const val EXTRA_SMART_QUEUE = "EXTRA_SMART_QUEUE"
        const val EXTRA_API_KEY = "EXTRA_API_KEY"
        const val EXTRA_ENVIRONMENT = "EXTRA_ENVIRONMENT"

        /**
         * additionalProperties is flattened into a nested Bundle by bundleFromMap, and the
         * configuration and environment go in as Parcelable extras, matching the
         * getParcelableExtra reads below.
         */
        fun getIntent(
            from: Activity,
            apiKey: String,
            additionalProperties: Map<String, *>,
            memberId: String,
            isSmartQueue: Boolean,
            mfaConfiguration: MFAConfiguration,
            environment: TMXDeploymentEnvironment
        ): Intent {
            val intent = Intent(from, MFAActivity::class.java)
            val bundle = Bundle()
            bundle.bundleFromMap(additionalProperties)
            intent.putExtra(EXTRA_ADDITIONAL_PROPERTIES, bundle)
            intent.putExtra(EXTRA_API_KEY, apiKey)
            intent.putExtra(EXTRA_MEMBER_ID, memberId)
            intent.putExtra(EXTRA_MFA_CONFIGURATION, mfaConfiguration)
            intent.putExtra(EXTRA_SMART_QUEUE, isSmartQueue)
            intent.putExtra(EXTRA_ENVIRONMENT, environment)
            return intent
        }
    }

    /**
     * Without an API key extra, or with no ModernAccountsComponent registered under it, the
     * activity logs and returns with no content view and no result set; injection must come before
     * createView because createView reads viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val apiKey = intent?.getStringExtra(EXTRA_API_KEY)
        if(apiKey != null){
            val parentComponent = SingletonComponentProvider.componentsMap[apiKey] as? ModernAccountsComponent
            if(parentComponent == null){
                Timber.e("ParentComponent is wrong configured")
                return
            }
            parentComponent
                .modernAccountsMFAComponent().build()
                .injectMFAActivity(this)
            createView()
            viewCreated()
        } else {
            Timber.e("ApiKey is not found")
        }

    }

    /**
     * When offline, only the error layout is shown and host stays unset. When online, the
     * environment falls back to Production if the extra is missing, and cookies are set for the
     * host before the WebView layout is inflated.
     */
    private fun createView() {
        if (!NetworkUtils.isInternetConnected(applicationContext)) {
            setContentView(R.layout.mfa_layout_error)
            return
        }
        val deploymentEnvironment: TMXDeploymentEnvironment =
            intent?.getParcelableExtra<TMXDeploymentEnvironment>(EXTRA_ENVIRONMENT)
                ?: TMXDeploymentEnvironment.Production
        this.host = webHostResolver.getWebHost(deploymentEnvironment)
        viewModel.setCookies(this@MFAActivity.host)
        setContentView(R.layout.mfa_layout)
    }

    /**
     * Checks whether createView assigned host so nothing is looked up or observed after createView
     * chose the error layout.
     */
    private fun viewCreated() {
        if (!this::host.isInitialized) {
            return
        }
        progressBar = findViewById(R.id.mfa_progress_bar)
        progressBar.visibility = View.VISIBLE

        val intent: Intent? = intent
        if (intent != null) {
            val mfaConfiguration = intent.getParcelableExtra<MFAConfiguration>(
                EXTRA_MFA_CONFIGURATION
            )
            // A missing configuration or member id skips the observers and the token request,
            // leaving the progress bar visible.
            if (mfaConfiguration !== null) {
                val memberId = intent.getStringExtra(EXTRA_MEMBER_ID)
                if (memberId !== null) {
                    val extraProperties =
                        intent.getBundleExtra(EXTRA_ADDITIONAL_PROPERTIES) ?: Bundle()
                    val addProperties: Map<String, Any> = extraProperties.toMap()
                    // Observers are registered before getMFAToken runs so the states the request
                    // produces are delivered here.
                    this.observeMfaToken(
                        mfaConfiguration = mfaConfiguration,
                        extraProperties = addProperties,
                        isSmartQueue = intent.getBooleanExtra(EXTRA_SMART_QUEUE, false)
                    )
                    this.observeDeviceVerifiedToken()
                    this.observeMFAErrorState()
                    this.observeCloseMFA()
                    this.observeLoadingState()
                    // An absent language is sent as an empty string.
                    viewModel.getMFAToken(
                        language = mfaConfiguration.language ?: "",
                        memberId = memberId,
                        additionalProperties = addProperties
                    )
                }
            }
        }
    }

    /**
     * The page is an empty shell whose script loads asynchronously, so JavaScript and DOM storage
     * are enabled. One MFAWebViewClient serves both as the navigation client and as the object
     * page scripts see as PresenceSDK, holding the token, configuration, properties and view
     * model.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebView(
        mfaConfiguration: MFAConfiguration,
        extraProperties: Map<String, Any>,
        mfaToken: String,
        isSmartQueue: Boolean
    ) {
        val webView = findViewById<WebView>(R.id.mfa_webview)

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        val webviewClient =
            MFAWebViewClient(
                viewModel = viewModel,
                isSmartQueue = isSmartQueue,
                mfaConfiguration = mfaConfiguration,
                clientProperties = extraProperties,
                mfaToken = mfaToken
            )
        webView.webViewClient = webviewClient
        webView.addJavascriptInterface(webviewClient, "PresenceSDK")
        // The inline HTML gets an https origin at base.<host>, while the script is fetched from
        // the host itself; the history URL is empty.
        webView.loadDataWithBaseURL(
            "https://base.$host",
            "<html><head></head><body><div id=\"mfaWidget\"></div></body>" +
                "<script type=\"text/javascript\" src=\"https://$host/mfa/tmmfaadapter.js\" " +
                "async=\"true\"></script></html>",
            "text/html; charset=utf-8",
            "utf-8",
            ""
        )
    }

    private fun observeMfaToken(
        mfaConfiguration: MFAConfiguration,
        extraProperties: Map<String, Any>,
        isSmartQueue: Boolean
    ) {
        // Every non-blank token emission reconfigures the WebView and reloads the page; null or
        // blank values are ignored.
        viewModel.mfaTokenLiveData.observe(this, { mfaToken ->
            if (mfaToken != null && mfaToken.isNotBlank()) {
                setWebView(
                    mfaConfiguration = mfaConfiguration,
                    extraProperties = extraProperties,
                    mfaToken = mfaToken,
                    isSmartQueue = isSmartQueue
                )
            }
        })
    }

    /**
     * A non-blank token ends the flow with RESULT_OK and the token under DEVICE_VERIFIED_TOKEN.
     */
    private fun observeDeviceVerifiedToken() {
        viewModel.deviceVerificationTokenLiveData.observe(this,
            { verificationToken ->
                if (verificationToken != null && verificationToken.isNotBlank()) {
                    setResult(Activity.RESULT_OK, Intent().putExtra("DEVICE_VERIFIED_TOKEN", verificationToken))
                    finish()
                }
            })
    }

    /**
     * Any non-null error finishes with RESULT_CANCELED plus the error under MFA_ERROR, unlike a
     * plain close, which sets no extras.
     */
    private fun observeMFAErrorState() {
        viewModel.mfaErrorStateLiveData.observe(this,
            { mfaErrorType: MFAErrorType? ->
                if (mfaErrorType != null) {
                    setResult(Activity.RESULT_CANCELED, Intent().putExtra("MFA_ERROR", mfaErrorType))
                    finish()
                }
            })
    }

    /**
     * Only true closes; null and false are ignored.
     */
    private fun observeCloseMFA() {
        viewModel.closeMfaLiveData.observe(this,
            { shouldClose ->
                if (shouldClose == null) return@observe
                if (shouldClose) {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            })
    }

    /**
     * Null emissions are skipped; otherwise the bar toggles between VISIBLE and GONE.
     */
    private fun observeLoadingState() {
        viewModel.loadingStatusLiveData.observe(this,
            { isLoading ->
                if (isLoading == null) return@observe
                progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            })
    }
}
