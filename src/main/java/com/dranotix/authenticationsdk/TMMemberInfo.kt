/*
 * The signed-in user as each back end knows them. A back end the user is not signed in to leaves
 * its member null.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the four nested members into the parcel, so each nested member class is itself
 * Parcelize. A back end the user has no record with is parcelled as null.
 */
@Parcelize
class TMMemberInfo(
    val hostMember: HostMember? = null,
    val archticsMember: ArchticsMember? = null,
    val mfxMember: MfxMember? = null,
    val sportXRMember: SportXRMember? = null
) : Parcelable {

    /** Member id of the first back end that knows the user. */
    val memberId: String?
        get() = hostMember?.memberId ?: archticsMember?.memberId ?: mfxMember?.memberId
            ?: sportXRMember?.memberId

    /**
     * Uses the same fallback order as memberId but leaves out SportXR, whose member has no hmac
     * id. The test is on each id, not on the member: a host member with a null hmacId falls
     * through to archtics, so host null and archtics "a" gives "a".
     */
    val hmacId: String?
        get() = hostMember?.hmacId ?: archticsMember?.hmacId ?: mfxMember?.hmacId

    @Parcelize
    class HostMember(
        val memberId: String? = null,
        val hmacId: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val email: String? = null,
        val phone: String? = null,
        val globalUserId: String? = null,
        val preferredLang: String? = null,
        val countryCode: String? = null
    ) : Parcelable

    /**
     * isTouAcceptanceRequired defaults to false, so a member built without it reads as not
     * requiring terms acceptance. memberRelatedAccounts is null, not empty, when it is not given.
     */
    @Parcelize
    class ArchticsMember(
        val memberId: String? = null,
        val hmacId: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val email: String? = null,
        val phone: String? = null,
        val systemUserId: String? = null,
        val isTouAcceptanceRequired: Boolean = false,
        val termsOfUse: String? = null,
        val termsOfUseVersion: String? = null,
        val memberRelatedAccounts: List<MemberRelatedAccount>? = null
    ) : Parcelable {

        /** Another account of the same fan; one of them is the current, one the default. */
        @Parcelize
        class MemberRelatedAccount(
            @Json(name = "memberId") val memberId: String? = null,
            @Json(name = "name") val name: String? = null,
            @Json(name = "isCurrent") val isCurrent: Boolean = false,
            @Json(name = "isDefault") val isDefault: Boolean = false
        ) : Parcelable
    }

    @Parcelize
    class MfxMember(
        val memberId: String? = null,
        val hmacId: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val email: String? = null,
        val phone: String? = null,
        val systemUserId: String? = null,
        val globalUserId: String? = null
    ) : Parcelable

    /**
     * Unlike the other members, this one is read straight from JSON: JsonClass has Moshi generate
     * an adapter, and the server's "id" key fills memberId. Its properties have no defaults, so
     * every one must be passed when it is built in code.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    class SportXRMember(
        @Json(name = "id") val memberId: String?,
        @Json(name = "firstName") val firstName: String?,
        @Json(name = "lastName") val lastName: String?,
        @Json(name = "phone") val phone: String?,
        @Json(name = "email") val email: String?,
        @Json(name = "postalCode") val postalCode: String?,
        @Json(name = "country") val country: String?
    ) : Parcelable
}
