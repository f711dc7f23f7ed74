/*
 * Provides two helpers for the SportXR login: one joins a map into an unencoded query string, and
 * one picks the identity host for each deployment environment.
 */
@file:JvmName("SportXRUrlBuilderKt")

package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment

/**
 * Entries are joined in the map's iteration order without escaping, e.g. {response_type=code,
 * scope=openid} gives "response_type=code&scope=openid", and an empty map gives "".
 */
fun Map<String,String>.buildUrlPath(): String {
    val sb = StringBuilder()

    this.entries.forEachIndexed { index, stringStringEntry ->
        if(index>0)
            sb.append('&')
        sb.append(stringStringEntry.key)
        sb.append('=')
        sb.append(stringStringEntry.value)
    }

    return sb.toString()
}

fun TMXDeploymentEnvironment.baseUrl(): String {
    // The when has no else branch, so it must cover every environment. Development, Preproduction
    // and Test share one host, and Staging and Production share the other.
    // The tm.auth.signInUrl setting points the SportXR identity server elsewhere (the local stand-in).
    return System.getProperty("tm.auth.signInUrl") ?: when(this) {
        is TMXDeploymentEnvironment.Development -> "https://web-identity.uat.tmtickets.co.uk"

        is TMXDeploymentEnvironment.Staging -> "https://web-identity.tmtickets.co.uk"

        is TMXDeploymentEnvironment.Preproduction -> "https://web-identity.uat.tmtickets.co.uk"

        is TMXDeploymentEnvironment.Production-> "https://web-identity.tmtickets.co.uk"

        is TMXDeploymentEnvironment.Test -> "https://web-identity.uat.tmtickets.co.uk"
    }
}
