/*
 * Holds a member's account and session fields, mapped to Gson JSON keys by SerializedName and made
 * Parcelable by Parcelize.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable but defaults to an empty string, and deviceType maps to the deviceId
 * key.
 */
@Parcelize
data class MemberInfo(
    @SerializedName("email") val email: String? = "",
    @SerializedName("firstName") val firstName: String? = "",
    @SerializedName("lastName") val lastName: String? = "",
    @SerializedName("memberId") val memberId: String? = "",
    @SerializedName("hmacId") val hmacId: String? = "",
    @SerializedName("accessToken") val accessToken: String? = "",
    @SerializedName("deviceId") val deviceType: String? = "",
    @SerializedName("countryCode") val countryCode: String? = ""
) : Parcelable
