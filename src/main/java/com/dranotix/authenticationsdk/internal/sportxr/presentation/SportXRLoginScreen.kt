/*
 * Runs a browser-based SportXR login in an activity. It reads an API key, SportXR parameters and a
 * force-new-session flag from the launch intent, injects its view model through the component
 * registered under that key, and shows a web view at a URL the view model builds. When the page
 * navigates to the redirect scheme, the web client relaunches this activity with state and code
 * verifier, and onNewIntent hands the returned code to the view model for token exchange. The view
 * model's UI state then picks a pre-screen, an error dialog, the web view, or finishing with the
 * token.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.di.SportXRComponent
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder
import com.dranotix.authenticationsdk.internal.ui.components.ComposeWebView
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import javax.inject.Inject
import timber.log.Timber

internal class SportXRLoginScreen : FragmentActivity() {

	@Inject
	lateinit var viewModelFactory: SportXRViewModel.Factory
	/**
	 * viewModels is lazy, so the factory must be injected before first access; onCreate injects
	 * before calling buildUrl.
	 */
	val viewModel: SportXRViewModel by viewModels { viewModelFactory }
	private val loginStateManager = AuthSdkKoinContext.getKoin().get<LoginStateManager>()
	private var forceNewSession = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// A missing key, a component of another type or missing SportXR parameters each finish
		// with a cancelled result right after super.onCreate, without injecting or setting content.
		val apiKey = intent.getStringExtra("EXTRA_API_KEY").also {
			if (it == null) Timber.e("Apikey is not configured")
		} ?: run {
			setResult(Activity.RESULT_CANCELED)
			finish()
			return
		}

		val parentComponent =
			SingletonComponentProvider.componentsMap[apiKey] as? SportXRComponent ?: run {
				Timber.e("ParentComponent is wrong configured")
				setResult(Activity.RESULT_CANCELED)
				finish()
				return
			}

		val sportXRData =
			intent.extras?.getParcelable<SportXR>("SPORTXR_PARAMS_EXTRA_KEY")
				?: run {
					setResult(Activity.RESULT_CANCELED)
					finish()
					return
				}

		forceNewSession =
			intent.extras?.getBoolean("FORCE_NEW_SESSION") ?: false

		parentComponent.loginComponentBuilder().data(sportXRData).build()
			.injectSportXRScreen(this)

		// The URL data is built once here, so the state and code verifier handed to the web client
		// stay the same across recompositions.
		val data = viewModel.buildUrl()

		setContent {
			AuthenticationTheme(parentComponent.sdkColors) {

				val uiState = viewModel.uiState

				Screen(uiState, data, sportXRData.redirectScheme ?: "")
			}
		}
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)

		if (intent?.action == Intent.ACTION_VIEW) {
			handleDeepLink(intent)
		}
	}

	private fun handleDeepLink(intent: Intent) {
		val uri = intent.data

		// Absent values become empty strings, so exchangeToken always gets four non-null strings;
		// returnedState comes from the redirect URI, originalState from the extras the web client
		// attached.
		val returnedState = uri?.getQueryParameter("state") ?: ""
		val originalState = intent.extras?.getString("state", "") ?: ""
		val codeVerifier = intent.extras?.getString("codeVerifier", "") ?: ""
		val code = uri?.getQueryParameter("code") ?: ""

		viewModel.exchangeToken(returnedState, originalState, codeVerifier, code)
	}

	@Composable
	fun Screen(
		uiState: SportXRLoginUiStates.LoginScreen,
		data: SportXRUrlBuilder.Data,
		redirectScheme: String
	) {
		// The pre-screen takes priority over everything else; closing it asks the view model to
		// switch to the login web view.
		if (uiState.showPreScreen) {
			LegacyModernAccountsScreen(
				isRedirectToRetailPlatform = false,
				onCloseIcon = { viewModel.showLoginWebView() }
			)
		} else {

			// The empty dismiss handler leaves Close as the only way out, which reports a
			// cancelled result.
			if (uiState.error) {
				AlertDialog(
					onDismissRequest = { },
					confirmButton = {
						TextButton(onClick = {
							setResult(Activity.RESULT_CANCELED)
							finish()
						}) {
							Text("Close")
						}
					},
					title = { Text("Retailer is not available because of issue on the console.") }
				)

				// This runs during composition, so it is set again on each recomposition while the
				// error state holds.
				loginStateManager.currentState = ServiceLoginState.LOGIN_FAILED
				return
			} else if (uiState.finish) {

				val resultIntent = Intent().apply {
					putExtra(
						"ACCESS_TOKEN_DATA",
						viewModel.uiState.accessTokenData
					)
				}

				// The result is set before finish so the calling activity receives the token data.
				setResult(Activity.RESULT_OK, resultIntent)
				finish()
				loginStateManager.currentState = ServiceLoginState.LOGGED_IN
			} else {
				ComposeWebView(
					url = data.url,
					forceNewSession = forceNewSession,
					client = SportsXRWebClient(
						context = this,
						state = data.state,
						codeVerifier = data.codeVerifier,
						redirectScheme = redirectScheme
					)
				)
			}
		}
	}

	class SportsXRWebClient(
		private val context: Context,
		private val state: String,
		private val codeVerifier: String,
		private val redirectScheme: String
	) : WebViewClient() {

		override fun shouldOverrideUrlLoading(
			view: WebView?,
			request: WebResourceRequest?
		): Boolean {
			val uri = request?.url
			// Returning true stops the WebView from loading the redirect itself; any other URL
			// returns false and loads normally.
			return if (redirectScheme.isNotEmpty() && uri?.toString()?.startsWith(redirectScheme) == true) {
				// Route the redirect back to this activity with the values needed for the token exchange
				val applicationIntent = Intent(Intent.ACTION_VIEW, uri, context, SportXRLoginScreen::class.java).apply {
					// With this activity on top, single-top delivers the intent to the existing
					// instance's onNewIntent, keeping its view model and URL data.
					flags =
						Intent.FLAG_ACTIVITY_SINGLE_TOP
					putExtra("state", state)
					putExtra("codeVerifier", codeVerifier)
				}
				context.startActivity(applicationIntent)
				true
			} else
				false
		}
	}
}
