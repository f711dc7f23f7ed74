/*
 * Holds the sign-in screen's state: the login URL, the browser surface to show, any pending next
 * action or error, and the access tokens returned by the exchange. A caller sets the URL with
 * buildUrlForLogin, then uses getInstalledWebBrowserAppTypes to choose between showChromeCustomTab
 * and showWebView. After the redirect it passes the returned code to exchangeToken. Every mutator
 * assigns a copy of uiState, so each change reaches observers as a new value.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.AccessTokens
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsUiState
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder
import javax.inject.Inject
import kotlinx.coroutines.launch

class ModernAccountsLoginViewModel @Inject constructor(
) : ViewModel() {

    /**
     * This is backed by Compose mutable state and written only inside this class. Each assignment
     * of a new copy makes readers in composition recompose.
     */
    internal var uiState by mutableStateOf(ModernAccountsUiState())
        private set

    /**
     * This is not Compose state, so changing it does not trigger recomposition by itself.
     * exchangeToken fills it before publishing nextAction.
     */
    var accessTokens: AccessTokens = AccessTokens()
        private set

    internal fun buildUrlForLogin(
        urlBuilder: UrlBuilder,
        modernAccountsData: ModernAccountsData,
        language: String
    ) {
        val loginUrl = urlBuilder.buildUrl(modernAccountsData, language)
        uiState = uiState.copy(
            url = loginUrl
        )
    }

    internal fun exchangeToken(
        loginInteractor: LoginInteractor,
        code: String,
        redirectUri: String,
        language: String,
        quickLoginFromUser: Boolean,
        quickLoginDisabledFromConfiguration: Boolean,
        allowTeamToHostSystemExchange: Boolean
    ) {
        // The exchange runs in viewModelScope, so it is cancelled if the view model is cleared
        // before login returns.
        viewModelScope.launch {
            val loginResponse = loginInteractor.login(
                code,
                redirectUri,
                quickLoginFromUser,
                quickLoginDisabledFromConfiguration,
                allowTeamToHostSystemExchange,
                language
            )

            // Tokens are stored before nextAction is published, so code reacting to nextAction
            // already finds them in accessTokens. When no token comes back, only the error field
            // is set and nextAction stays as it was.
            loginResponse.authToken?.let {
                populateAccessTokens(loginResponse.source, it)
                uiState = uiState.copy(
                    nextAction = loginResponse.nextAction
                )
            } ?: run {
                uiState = uiState.copy(
                    errorMessage = ""
                )
            }
        }
    }

    /**
     * Only ARCHTICS and HOST sources are kept, each in its own slot. Any other source leaves
     * accessTokens unchanged, and a second token for the same source overwrites the first.
     */
    fun populateAccessTokens(authSource: AuthSource, authToken: AuthToken) {
        if (authSource == AuthSource.ARCHTICS) {
            accessTokens = accessTokens.copy(archticsAccessToken = authToken.accessToken)
        }
        if (authSource == AuthSource.HOST) {
            accessTokens = accessTokens.copy(hostAccessToken = authToken.accessToken)
        }
    }

    fun onError(error: String) {
        uiState = uiState.copy(
            errorMessage = error
        )
    }

    /**
     * A null screenState means no browser surface is requested until showWebView or
     * showChromeCustomTab is called again.
     */
    fun cancelLoadCustomTabClient() {
        uiState = uiState.copy(
            screenState = null
        )
    }

    fun keepActivity() {
        uiState = uiState.copy(
            fromDeeplink = true
        )
    }

    fun dismissDialog() {
        uiState = uiState.copy(
            nextAction = null
        )
    }

    fun showWebView(url: String) {
        uiState = uiState.copy(
            screenState = ModernAccountsUiState.ScreenState.WebView(url)
        )
    }

    fun showChromeCustomTab(url: String, browserPackageName: String) {
        uiState = uiState.copy(
            screenState = ModernAccountsUiState.ScreenState.CustomTabClient(url, browserPackageName)
        )
    }

    /**
     * Asks the package manager which activities handle a browsable http VIEW intent. No match
     * gives NoWebBrowserAppsAvailable. If some apps match but none qualifies for custom tabs, the
     * result is NoCustomTabCompatibleAppsAvailable; otherwise the qualifying apps are returned.
     */
    fun getInstalledWebBrowserAppTypes(activity: Activity): WebBrowserAppTypes {
        val browserIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null))

        val resolvedActivityList: List<ResolveInfo> =
            activity.packageManager.queryIntentActivities(browserIntent, 0)
        if (resolvedActivityList.isEmpty()) {
            return WebBrowserAppTypes.NoWebBrowserAppsAvailable
        }
        val packagesSupportingCustomTabs = getPackagesSupportingCustomTabs(activity, resolvedActivityList)
        return if (packagesSupportingCustomTabs.isNotEmpty()) {
            WebBrowserAppTypes.CustomTabCompatibleAppsAvailable(packagesSupportingCustomTabs)
        } else {
            WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable
        }
    }

    // Firefox browsers are skipped even when they expose a custom tabs service.
    @SuppressLint("QueryPermissionsNeeded")
    fun getPackagesSupportingCustomTabs(
        activity: Activity,
        resolvedActivityList: List<ResolveInfo>
    ): ArrayList<ResolveInfo> {
        val packages = arrayListOf<ResolveInfo>()
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
            serviceIntent.setPackage(info.activityInfo.packageName)
            // A browser qualifies when its own package resolves the custom tabs service action and
            // it is absent from firefoxPackageNames. Qualifying entries keep their input order.
            if (activity.packageManager.resolveService(serviceIntent, 0) != null && !firefoxPackageNames.contains(info.activityInfo.packageName)) {
                packages.add(info)
            }
        }
        return packages
    }

    /**
     * The factory ignores modelClass and always builds this view model. The unchecked cast
     * therefore holds only when ModernAccountsLoginViewModel is the class requested.
     */
    class Factory @Inject constructor(
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ModernAccountsLoginViewModel(

            ) as T
        }
    }

    /**
     * This is declared after the methods but set during construction, so it is already filled
     * before getPackagesSupportingCustomTabs can run.
     */
    private val firefoxPackageNames = listOf("org.mozilla.firefox", "org.mozilla.klar", "org.mozilla.firefox_beta", "org.mozilla.fenix")
}
