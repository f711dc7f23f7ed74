/*
 * Hosts a federated sign-in form. onCreate reads the API key, Federated parameters, client name
 * and landing-page label from the launching intent, injects the view-model factory from the
 * matching component, then renders FederatedScreen. Sign-in goes through the view model, whose
 * uiState drives the progress and error display and completion. Account-creation, password and
 * terms actions open outside links built from the team name or locale.
 */
package com.dranotix.authenticationsdk.internal.federated.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.Federated
import com.dranotix.authenticationsdk.internal.di.FederatedComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.terms.TermsAndConditionsWebParams
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme
import javax.inject.Inject
import timber.log.Timber

class FederatedLoginScreen : FragmentActivity() {

    @Inject
    lateinit var viewModelFactory: FederatedLoginViewModel.Factory
    private lateinit var landingPageNameAndVersion: String
    /**
     * Built lazily on first read, so viewModelFactory must be injected before anything touches
     * viewModel.
     */
    val viewModel: FederatedLoginViewModel by viewModels {
        viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each missing prerequisite logs and returns before injection and setContent, so nothing
        // is shown.
        val apiKey = intent.getStringExtra("EXTRA_API_KEY") ?: run {
            Timber.e("Apikey is not found")
            return
        }

        // Components are shared per API key; both a missing entry and a non-federated one end
        // here.
        val component = SingletonComponentProvider.componentsMap[apiKey] as? FederatedComponent
            ?: run {
                Timber.e("ParentComponent is wrong configured")
                return
            }

        val federatedData = getFederatedData() ?: return
        val clientName = getClientName()
        val team = getWebTeamName(federatedData)
        landingPageNameAndVersion = getLandingPageNameAndVersion()

        // Must come before setContent, since the composition reads viewModel and so needs the
        // injected factory.
        component.loginComponentBuilder().build()
            .injectFederatedScreen(this)

        setContent {
            AuthenticationTheme(sdkColors = component.getSdkColors()) {
                // Once the view model sets finish, recomposition hands the token data back with
                // RESULT_OK and closes the activity.
                if (viewModel.uiState.finish) {
                    val intent = Intent().apply {
                        putExtra("ACCESS_TOKEN_DATA", viewModel.uiState.accessTokenData)
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                }

                val error = viewModel.uiState.error
                val signInProgress = viewModel.uiState.signInProgress
                FederatedScreen(
                    clientName = clientName,
                    isError = error,
                    isProgress = signInProgress,
                    landingPageNameAndVersion = landingPageNameAndVersion,
                    navigateToWebSignIn = { viewModel.login(it.email, it.password) },
                    navigateToWebCreateAccount = {
                        val uri =
                            Uri.parse("https://accounts.example/$team/interstitial-oauth-signup")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        runCatching { startActivity(intent) }
                    },
                    navigateToWebForgotPasswordScreen = {
                        val uri =
                            Uri.parse("https://accounts.example/$team/interstitial-oauth-signup")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        runCatching { startActivity(intent) }
                    },
                    navigateToWebTermsAndConditions = {
                        val locale = federatedData.locale ?: return@FederatedScreen
                        val termsAndConditionsWebParams = TermsAndConditionsWebParams()
                            .invoke(locale)
                            ?: return@FederatedScreen
                        val url = termsAndConditionsWebParams.url ?: return@FederatedScreen
                        val intent =
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url)
                            )
                        runCatching { startActivity(intent) }
                    },
                )
            }
        }
    }

    class SignInData(
        val email: String,
        val password: String,
    )

    /**
     * Removes ".sdk" in any case from the archtics consumer key, so "myteam.SDK" becomes "myteam".
     * A null or blank key gives "", which still goes into the URL path.
     */
    fun getWebTeamName(federatedConfiguration: Federated) =
        federatedConfiguration
            .archtics
            ?.consumerKey
            ?.takeIf(String::isNotBlank)
            ?.replace(".sdk", "", ignoreCase = true) ?: ""

    /**
     * Null when the extra is absent, which makes onCreate stop early.
     */
    fun getFederatedData(): Federated? =
        intent?.getParcelableExtra("FEDERATED_PARAMS_EXTRA_KEY")

    private fun getClientName(): String =
        intent.extras?.getString("LOGIN_CLIENT_NAME") ?: ""

    fun getLandingPageNameAndVersion(): String =
        intent.extras?.getString("LOGIN_LANDING_PAGE_NAME_AND_VERSION") ?: ""
}
