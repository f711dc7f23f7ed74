/*
 * SportXR sign-in settings from the configuration: consumer key, tenant, redirect scheme, scope,
 * the tenant's identity page and the name of its session cookie. All null when the team has no
 * SportXR sign-in.
 */
package com.dranotix.tickets.login

data class SportsXRServiceSettings(
    val consumerKey: String?,
    val tenantId: String?,
    val redirectScheme: String?,
    val scope: String?,
    val identityUrl: String?,
    val cookieName: String?
)
