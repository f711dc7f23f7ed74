/*
 * Callbacks for sign-in, login status, login updates and MFA starts; @Keep keeps them from being
 * removed or renamed by code shrinking.
 */
package com.dranotix.mobile.discovery.login

import androidx.annotation.Keep

@Keep
interface UnifiedFanCookiesListener {
    fun onShowSignIn(loginParamsJson: String)
    fun onShowSignIn()
    fun onLoginStatusRequested()
    fun onUpdateLogin()
    fun onInitMFA(mfaPayloadJsonString: String)
}
