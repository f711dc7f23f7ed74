/*
 * Sign-in settings of one login backend: its consumer key, OAuth client id, redirect address and
 * the web page the SDK may show once after sign-in (TmxWebURLHelper).
 */
package com.dranotix.tickets.login.config

data class TMLoginConfiguration(
    val consumerKey: String?,
    val clientId: String?,
    val redirectUri: String?,
    val webViewURL: String?
)
