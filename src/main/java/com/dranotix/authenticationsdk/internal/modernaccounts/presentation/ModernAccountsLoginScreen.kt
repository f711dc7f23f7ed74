/*
 * Runs a browser-based login as an activity that returns tokens to its caller. onCreate reads its
 * settings from intent extras, finds the DI component registered for the consumer key, injects the
 * dependencies for the chosen configuration, and asks the view model to build the login URL. That
 * URL opens in a Custom Tab or an embedded web view. The redirect comes back as a VIEW intent
 * whose code query parameter the view model exchanges for tokens. The Compose UI reads
 * viewModel.uiState to pick what to show and to react to errorMessage and nextAction. The activity
 * finishes with RESULT_OK and ACCESS_TOKEN_DATA, or with RESULT_CANCELED, and loginStateManager is
 * updated on each exit path.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.Base
import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.ModernAccounts
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.AccessTokens
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsChooser
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsUiState
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder
import com.dranotix.authenticationsdk.internal.terms.LocaleHelper
import com.dranotix.authenticationsdk.internal.ui.components.ComposeWebView
import com.dranotix.authenticationsdk.internal.ui.components.TextSubtitleLeft
import com.dranotix.authenticationsdk.internal.ui.components.TextSubtitleSingleLineLeft
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import javax.inject.Inject
import timber.log.Timber

/**
 * The lateinit fields base, landingPageNameAndVersion and modernAccountsChooser are only set on
 * the success path of onCreate. The Compose functions and deep-link handlers assume that path
 * completed.
 */
internal class ModernAccountsLoginScreen : FragmentActivity() {
    @Inject
    internal lateinit var factory: ModernAccountsLoginViewModel.Factory
    /**
     * viewModels is lazy, so factory must already be injected when viewModel is first read. In
     * onCreate that first read is in startLogin, which runs after injectModernAccountsScreen.
     */
    private val viewModel: ModernAccountsLoginViewModel by viewModels { factory }
    /**
     * Set from the MODERN_ACCOUNTS_QUICK_LOGIN extra and passed to the token exchange as
     * quickLoginFromUser.
     */
    private var quickLogin = false
    private var openIdLogin = false
    private var forceNewSession = false
    private lateinit var landingPageNameAndVersion: String
    private lateinit var base: Base
    private lateinit var modernAccountsChooser: ModernAccountsChooser
    /**
     * Resolved from the Koin context when the activity is constructed, so it is usable before
     * injection and on the early error paths in onCreate.
     */
    private val loginStateManager: LoginStateManager = AuthSdkKoinContext.koin.get()

    @Inject
    internal lateinit var loginInteractor: LoginInteractor

    @Inject
    internal lateinit var modernAccountsData: ModernAccountsData

    @Inject
    internal lateinit var chromeCustomTabsClient: ChromeCustomTabsClient

    @Inject
    internal lateinit var urlBuilder: UrlBuilder

    /**
     * This is a plain var, not Compose state. Writing it does not trigger recomposition;
     * QuickLoginScreen only sees the new value when something else recomposes.
     */
    private var isLoading = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val modernAccountsExtra = modernAccountsExtra
        if (modernAccountsExtra == null) {
            sendError("Couldn't generated a ModernAccounts object.")
        } else {
            val clientName = clientName
            val autoLogin = autoQuickLoginExtra
            // base must be set before startLogin and handleDeepLink, because both read
            // base.localeString.
            base = baseExtra
            quickLogin = quickLoginExtra
            openIdLogin = openIdLoginExtra
            forceNewSession = getForceNewSession()
            landingPageNameAndVersion = getLandingPageNameAndVersion()
            val consumerKey = getConsumerKey(modernAccountsExtra)
            // Components are looked up by consumer key. If the key is missing, the key is empty,
            // or the entry is not a ModernAccountsComponent, the activity cancels with a message,
            // and return skips the rest of onCreate.
            val modernAccountsComponent = SingletonComponentProvider.componentsMap[consumerKey]
                    as? ModernAccountsComponent
                    ?: run {
                        sendError("Apikey is wrong configured")
                        return
                    }

            val modernAccountsLoginComponent = modernAccountsComponent.modernAccountsLoginComponent().build()
            modernAccountsChooser = ModernAccountsChooser(modernAccountsLoginComponent, modernAccountsExtra)

            // choose() picks the configuration, and injectModernAccountsScreen fills the @Inject
            // fields of this activity. This must happen before startLogin, which needs urlBuilder
            // and modernAccountsData. A null choice cancels the login.
            modernAccountsChooser.choose()?.injectModernAccountsScreen(this) ?: run {
                sendError("Modern accounts configuration it's wrong")
                return
            }
            startLogin(modernAccountsData)
            // Auto login opens the browser right away. launchLoginWeb does nothing unless
            // uiState.url has already been set by buildUrlForLogin.
            resolveAutoQuickLogin(autoLogin)

            setContent {
                AuthenticationTheme(modernAccountsComponent.getSdkColors()) {
                    // The body message is shown only when the configuration includes archtics.
                    Screen(clientName, modernAccountsExtra.archtics != null, openIdLogin)
                }
            }
        }
    }

    /**
     * The host key takes precedence. If host is present but its consumerKey is null, the result is
     * "" and mfx is not consulted. Example: host with key null and mfx with key "k" gives "", and
     * the lookup in onCreate then fails.
     */
    private fun getConsumerKey(modernAccounts: ModernAccounts): String {
        val host = modernAccounts.host
        return if (host != null) {
            host.consumerKey ?: ""
        } else {
            modernAccounts.mfx?.consumerKey ?: ""
        }
    }

    /**
     * Every call marks the login as failed, sets RESULT_CANCELED and finishes. When the message is
     * null or empty, no result intent is attached, so the caller receives no ERROR_MESSAGE extra.
     */
    private fun sendError(errorMessage: String?) {
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_FAILED)
        Timber.e(errorMessage)
        var intent: Intent? = Intent()
        if (errorMessage == null || errorMessage.isEmpty()) {
            intent = null
        }

        intent?.putExtra("ERROR_MESSAGE", errorMessage)

        setResult(RESULT_CANCELED, intent)
        finish()
    }

    public override fun onResume() {
        super.onResume()
        // If the screen resumes with no screen state and not from a deep link, it cancels without
        // a message. The error dialog's button uses the same sendError(null) exit.
        if (viewModel.uiState.screenState == null && !viewModel.uiState.fromDeeplink) {
            sendError(null)
        }
    }

    @Deprecated("Deprecated in Java")
    public override fun onBackPressed() {
        // The state is marked aborted before the default handling finishes the activity. The
        // result stays RESULT_CANCELED unless one was set earlier.
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_ABORTED)
        super.onBackPressed()
    }

    private fun resolveAutoQuickLogin(autoLogin: Boolean) {
        if (autoLogin) {
            launchLoginWeb()
        }
    }

    /**
     * Each of these getters rereads the current intent. A missing extra yields false or "".
     */
    private val quickLoginExtra: Boolean
        get() = intent.extras?.getBoolean("MODERN_ACCOUNTS_QUICK_LOGIN") ?: false

    private val openIdLoginExtra: Boolean
        get() = intent.extras?.getBoolean("OPEN_ID_LOGIN") ?: false
    private val autoQuickLoginExtra: Boolean
        get() = intent.extras?.getBoolean("MODERN_ACCOUNTS_AUTO_QUICK_LOGIN") ?: false

    private fun getLandingPageNameAndVersion(): String =
        intent.extras?.getString("LOGIN_LANDING_PAGE_NAME_AND_VERSION") ?: ""

    /**
     * When no Base is supplied, the ModernAccounts flow's default Base is used. Its localeString
     * and quick-login flags then drive the URL and the token exchange.
     */
    private val baseExtra: Base
        get() = intent.extras?.getParcelable("BASE_PARAMS_EXTRA_KEY")
            ?: Base(LoginFlow.ModernAccounts)

    private fun getForceNewSession(): Boolean =
        intent?.extras?.getBoolean("FORCE_NEW_SESSION") ?: false

    private val clientName: String
        get() = intent.extras?.getString("LOGIN_CLIENT_NAME") ?: ""

    private val modernAccountsExtra: ModernAccounts?
        get() = intent.extras?.getParcelable("MODERN_ACCOUNTS_PARAMS_EXTRA_KEY")

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.i("onNewIntent")
        // Only VIEW intents are treated as login redirects; other new intents are only logged.
        if (intent != null && Intent.ACTION_VIEW == intent.action) {
            handleDeepLink(intent)
        }
    }

    /**
     * A null localeString becomes "", and LocaleHelper derives the web language from it. The built
     * URL is stored in uiState.url for launchLoginWeb.
     */
    private fun startLogin(modernAccountsData: ModernAccountsData) {
        val localeString = base.localeString ?: ""
        val locale = LocaleHelper.getLocaleForWeb(this, localeString)
        viewModel.buildUrlForLogin(
            urlBuilder = urlBuilder,
            modernAccountsData = modernAccountsData,
            language = locale
        )
    }

    // Exchanges the authorization code from the login redirect for access tokens.
    private fun handleDeepLink(intent: Intent) {
        val uri = intent.data
        if (uri != null) {
            // A redirect without data or without a code parameter falls through to the onError
            // call below, which raises the error dialog.
            val code = uri.getQueryParameter("code")
            if (code != null) {
                viewModel.keepActivity()
                viewModel.exchangeToken(
                    loginInteractor = loginInteractor,
                    code = code,
                    redirectUri = uri.scheme + "://" + uri.host,
                    language = base.localeString ?: "",
                    quickLoginFromUser = quickLogin,
                    quickLoginDisabledFromConfiguration = base.quickLoginDisabled,
                    allowTeamToHostSystemExchange = base.allowTeamToHostSystemExchange
                )
                // Returning here is what keeps a successful redirect from also reaching onError.
                return
            }
        }
        viewModel.onError("Error handling deeplink")
    }

    /**
     * This runs after the first login asks to link accounts. If chooseHost() yields no host
     * configuration, the login completes with the tokens already held. Otherwise the activity is
     * re-injected for the host configuration, a new URL is built, and the browser is launched
     * again.
     */
    private fun linkAccounts() {
        val modernAccountsHostConfig = modernAccountsChooser.chooseHost()
        modernAccountsHostConfig?.injectModernAccountsScreen(this) ?: run {
            successfulLogin()
            return
        }
        startLogin(modernAccountsData)
        launchLoginWeb()
    }

    private fun successfulLogin() {
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_COMPLETED)
        setResult(RESULT_OK, buildLoginIntent())
        finish()
    }

    /**
     * The three tokens are copied as the view model holds them. A token not obtained in this flow
     * is passed through unchanged.
     */
    private fun buildLoginIntent(): Intent {
        val accessTokens: AccessTokens = viewModel.accessTokens
        val accessTokensData = AccessTokenData(
            archticsAccessToken = accessTokens.archticsAccessToken,
            hostAccessToken = accessTokens.hostAccessToken,
            mfxAccessToken = accessTokens.mfxAccessToken
        )
        val intent = Intent()
        intent.putExtra("ACCESS_TOKEN_DATA", accessTokensData)
        return intent
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun openLearnMoreWebView(url: String) {
        // Opens the link outside this activity. Any failure to start it, such as no app handling
        // the URL, is caught and ignored.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            startActivity(intent)
        } catch (e: Throwable) {
        }
    }

    private fun launchLoginWeb() {
        // Without a built URL nothing is launched. With no browser, or no Custom Tab support, the
        // in-app web view is used instead.
        viewModel.uiState.url?.let { url ->
            when (val webBrowserApp = viewModel.getInstalledWebBrowserAppTypes(this)) {
                is WebBrowserAppTypes.NoWebBrowserAppsAvailable -> {
                    Timber.e("No web browser app available.")
                    viewModel.showWebView(url)
                }

                is WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable -> {
                    Timber.e("No custom tabs app compatible")
                    viewModel.showWebView(url)
                }

                is WebBrowserAppTypes.CustomTabCompatibleAppsAvailable -> {
                    // When several compatible browsers exist, the first package in the list is
                    // used.
                    viewModel.showChromeCustomTab(
                        url = url,
                        browserPackageName = webBrowserApp.packageNames[0].activityInfo.packageName
                    )
                }
            }
        }
    }

    @Composable
    private fun ShowQuickLoginScreen(
        clientName: String,
        showBodyMessage: Boolean,
        isOpenIdLogin: Boolean,
        onClick: () -> Unit
    ) {
        val screenState = viewModel.uiState.screenState
        when (screenState) {
            // PreScreen and any unmatched state, including null, render the same QuickLoginScreen.
            // Its button calls launchLoginWeb through onClick.
            ModernAccountsUiState.ScreenState.PreScreen -> {
                QuickLoginScreen(
                    clientName = clientName,
                    showBodyMessage = showBodyMessage,
                    isLoading = isLoading,
                    landingPageNameAndVersion = landingPageNameAndVersion,
                    openLearnMoreWebView = { openLearnMoreWebView(url = it) },
                    onClick = { onClick() }
                )
            }

            is ModernAccountsUiState.ScreenState.CustomTabClient -> {
                isLoading = true
                // OpenID logins always use the embedded web view, even when a Custom Tab browser
                // is available.
                if (isOpenIdLogin) {
                    viewModel.uiState.url?.let {
                        ComposeWebView(
                            activity = this@ModernAccountsLoginScreen,
                            url = it,
                            forceNewSession = forceNewSession
                        )
                    }
                } else {
                    viewModel.uiState.url?.let {
                        // The tab is launched from composition, and the state is then cleared with
                        // cancelLoadCustomTabClient so that later recompositions do not open it
                        // again.
                        chromeCustomTabsClient.showLogin(this, it, screenState.browserPackageName)
                        viewModel.cancelLoadCustomTabClient()
                    }
                }
            }

            is ModernAccountsUiState.ScreenState.WebView -> {
                isLoading = true
                viewModel.uiState.url?.let {
                    ComposeWebView(
                        activity = this@ModernAccountsLoginScreen,
                        url = it,
                        forceNewSession = forceNewSession
                    )
                }
            }

            else -> {
                QuickLoginScreen(
                    clientName = clientName,
                    showBodyMessage = showBodyMessage,
                    isLoading = isLoading,
                    landingPageNameAndVersion = landingPageNameAndVersion,
                    openLearnMoreWebView = { openLearnMoreWebView(url = it) },
                    onClick = { onClick() }
                )
            }
        }
    }

    @Composable
    private fun Screen(clientName: String, showBodyMessage: Boolean, isOpenIdLogin: Boolean) {
        // This renders the current screen and then overlays dialogs driven by errorMessage and
        // nextAction.
        ShowQuickLoginScreen(
            clientName = clientName,
            showBodyMessage = showBodyMessage,
            isOpenIdLogin = isOpenIdLogin,
            onClick = { launchLoginWeb() })

        // Show an error dialog if the login flow fails; confirming closes the screen with an error result.
        if (viewModel.uiState.errorMessage != null) {
            // The failure state is set during composition, so it is set again on each
            // recomposition while errorMessage stays non-null.
            isLoading = false
            loginStateManager.setCurrentState(ServiceLoginState.LOGIN_FAILED)
            AlertDialog(
                onDismissRequest = {},
                confirmButton = {
                    TextButton(onClick = { sendError(null) }) {
                        TextSubtitleSingleLineLeft(
                            text = stringResource(R.string.button_try_again),
                            color = Color.Blue,
                            textAlign = TextAlign.Center
                        )
                    }
                },
                title = {
                    TextSubtitleLeft(
                        text = stringResource(R.string.title_something_went_wrong),
                        maxLines = 6
                    )
                }
            )
        }
        // CloseScreen finishes with RESULT_OK directly from composition. ShowLinkAccounts waits
        // for the user to confirm. Any other action is ignored.
        viewModel.uiState.nextAction?.let { nextAction ->
            when (nextAction) {
                LoginInteractor.NextAction.CloseScreen -> {
                    successfulLogin()
                }

                LoginInteractor.NextAction.ShowLinkAccounts -> {
                    loginStateManager.setCurrentState(ServiceLoginState.LOGIN_LINK_ACCOUNT_PRESENTED)
                    // Confirming starts the host login through linkAccounts and then dismisses the
                    // dialog. Dismissing outside the dialog does nothing.
                    AlertDialog(
                        onDismissRequest = {},
                        confirmButton = {
                            TextButton(onClick = { linkAccounts();viewModel.dismissDialog() }) {
                                TextSubtitleSingleLineLeft(
                                    text = stringResource(R.string.button_link_your_accounts),
                                    color = Color.Blue,
                                    textAlign = TextAlign.Center
                                )
                            }
                        },
                        title = {
                            TextSubtitleLeft(
                                text = stringResource(R.string.title_link_your_accounts),
                                maxLines = 6
                            )
                        }
                    )
                }

                else -> {}
            }
        }
    }
}
