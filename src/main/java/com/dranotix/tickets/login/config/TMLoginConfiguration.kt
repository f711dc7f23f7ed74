/*
 * Sign-in settings of one login backend: its consumer key, OAuth client id, redirect address and
 * the web page the SDK may show once after sign-in (TmxWebURLHelper), with how to open it
 * (launchURL: "internal" or "external").
 */
package com.dranotix.tickets.login.config

data class TMLoginConfiguration @JvmOverloads constructor(
    val consumerKey: String?,
    val clientId: String?,
    val redirectUri: String?,
    val webViewURL: String?,
    val launchURL: String? = null
)
