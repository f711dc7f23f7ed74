/*
 * Picks one of two ways to start a user login from a fragment activity, based on whether the auth
 * library returns a login intent and whether the params carry an external token. With an intent
 * and no token, the intent goes through the activity-result launcher. With an intent and a token,
 * a coroutine in the activity's lifecycle scope calls the library's login with that token, the
 * provider and the caller's success and failure callbacks. Without an intent it throws.
 */
package com.dranotix.purchase.internal.ui.ticket.delegate

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.purchase.internal.exception.LoginLauncherError
import com.dranotix.purchase.internal.exception.LoginLauncherException
import kotlinx.coroutines.launch

internal class LoginLauncherDelegate {

    @Throws(LoginLauncherException::class)
    internal fun launchLoginScreen(
        tmAuthenticationParams: TMAuthenticationParams,
        tmAuthentication: TMAuthentication,
        loginLauncher: ActivityResultLauncher<Intent>,
        externalTokenProvider: ExternalTokenProvider?,
        activity: FragmentActivity,
        success: (String?) -> Unit,
        failure: (Int, String) -> Unit
    ) {
        val intent = tmAuthentication.getLoginIntent(activity)

        // A null or empty token means the regular login screen.
        if (shouldLaunchNormalLogin(intent, tmAuthenticationParams.externalToken)) {
            loginLauncher.launch(intent!!)
        } else if (shouldLaunchExternalLogin(intent, tmAuthenticationParams.externalToken)) {
            val externalToken = tmAuthenticationParams.externalToken
                ?: throw LoginLauncherException(LoginLauncherError.EXTERNAL_TOKEN_EMPTY)
            val provider = externalTokenProvider
                ?: throw LoginLauncherException(LoginLauncherError.EXTERNAL_TOKEN_PROVIDER_NULL)
            activity.lifecycleScope.launch {
                tmAuthentication.login(
                    activity,
                    null,
                    externalToken,
                    success,
                    failure,
                    provider,
                    activity, loginLauncher
                )
            }
        } else {
            // Reached only when the intent is null, since the two checks together cover every
            // token value for a non-null intent; for example, a null intent with token "abc" fails
            // both and lands here.
            throw LoginLauncherException(LoginLauncherError.INTENT_EMPTY)
        }
    }

    /**
     * An empty string counts the same as null, so "" still opens the regular screen.
     */
    fun shouldLaunchNormalLogin(intent: Intent?, externalToken: String?): Boolean {
        return intent != null && (externalToken.isNullOrEmpty())
    }

    fun shouldLaunchExternalLogin(intent: Intent?, externalToken: String?): Boolean {
        return intent != null && !externalToken.isNullOrEmpty()
    }
}
