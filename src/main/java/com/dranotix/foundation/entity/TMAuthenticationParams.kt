/*
 * Bundles the settings for the Ticketmaster authentication SDK into one Parcelable value that can
 * travel in an Intent or Bundle.
 */
package com.dranotix.foundation.entity

import android.os.Parcelable
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties, so any new property must be
 * parcelable; only apiKey, clientName and region are required, and the rest stay null unless the
 * caller sets them.
 */
@Parcelize
data class TMAuthenticationParams(
    val apiKey: String,
    val clientName: String,
    val region: TMXDeploymentRegion,
    val environment: TMXDeploymentEnvironment? = null,
    val darkColors: TMAuthenticationColors? = null,
    val lightColors: TMAuthenticationColors? = null,
    val quickLogin: Boolean? = null,
    val autoQuickLogin: Boolean? = null,
    val hostModernLoginParameters: Map<String, String>? = null,
    val archticsModernLoginParameters: Map<String, String>? = null,
    val forceNewSession: Boolean? = null,
    val externalToken: String? = null,
    val showNavBar: Boolean? = null,
    val showNavTitle: Boolean? = null,
    val useContinueAsGuest: Boolean? = null
) : Parcelable
