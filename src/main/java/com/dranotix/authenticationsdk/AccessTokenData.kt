/*
 * Parcelable bundle of four access tokens, each an empty string unless supplied.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AccessTokenData(
    val archticsAccessToken: String = "",
    val hostAccessToken: String = "",
    val sportXRAccessToken: String = "",
    val mfxAccessToken: String = ""
) : Parcelable
