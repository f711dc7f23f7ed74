/*
 * Fetches the signed-in user's details from each back end the user holds a token for and merges
 * them into one TMMemberInfo. The session ids the server returns are stored on the device for the
 * MFA requests.
 */
package com.dranotix.authenticationsdk.internal.userDetails.data

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.squareup.moshi.Json
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import timber.log.Timber

internal interface UserDetailsRepository {

    /**
     * Makes one request per entry, in list order, and merges the answers. The result is Data when
     * the merged info has a memberId and Error otherwise.
     */
    suspend fun fetchDetails(headersList: List<HeaderData>): Either<Error, TMMemberInfo>

    class HeaderData(
        val type: BackendType,
        val headers: Map<String, String>,
        val hmacId: String?
    ) {
        // path fills the {backend} segment of the request URL; for example, MICROFLEX requests
        // "member/mfx". The enum name, here "MICROFLEX", is what headersBuilder receives.
        enum class BackendType(val path: String) {
            HOST("host"),
            ARCHTICS("archtics"),
            MICROFLEX("mfx"),
            SPORTXR("sportxr")
        }
    }

    interface Service {
        @GET("member/{backend}")
        suspend fun fetchDetails(
            @Path("backend") backend: String,
            @HeaderMap headers: Map<String, String>
        ): MemberResponse
    }

    /**
     * Every field has a default, so a field the server leaves out becomes null, or false for
     * isTouAcceptanceRequired.
     */
    class MemberResponse(
        @Json(name = "memberId") val memberId: String? = null,
        @Json(name = "hmacId") val hmacId: String? = null,
        @Json(name = "firstName") val firstName: String? = null,
        @Json(name = "lastName") val lastName: String? = null,
        @Json(name = "email") val email: String? = null,
        @Json(name = "phone") val phone: String? = null,
        @Json(name = "globalUserId") val globalUserId: String? = null,
        @Json(name = "systemUserId") val systemUserId: String? = null,
        @Json(name = "preferredLang") val preferredLang: String? = null,
        @Json(name = "countryCode") val countryCode: String? = null,
        @Json(name = "postalCode") val postalCode: String? = null,
        @Json(name = "termsOfUse") val termsOfUse: String? = null,
        @Json(name = "termsOfUseVersion") val termsOfUseVersion: String? = null,
        @Json(name = "isTouAcceptanceRequired") val isTouAcceptanceRequired: Boolean = false,
        @Json(name = "memberRelatedAccounts") val memberRelatedAccounts: List<TMMemberInfo.ArchticsMember.MemberRelatedAccount>? = null,
        @Json(name = "sid") val sid: String? = null,
        @Json(name = "bid") val bid: String? = null
    )

    class UserDetailsRepoImpl @Inject constructor(
        private val service: Service,
        private val headersBuilder: HeadersBuilder,
        private val userDetailsLocalRepository: UserDetailsLocalRepository
    ) : UserDetailsRepository {

        override suspend fun fetchDetails(headersList: List<HeaderData>): Either<Error, TMMemberInfo> {
            // Each successful response replaces exactly one member slot and copies the other three
            // from the previous info.
            var info = TMMemberInfo()
            // Only the latest failure is kept, because each new failure overwrites the one before
            // it.
            var lastError: Error? = null
            // Requests run one after another. The entry's own headers are added after the built
            // ones, so on a shared key the entry's value wins. If a type appears twice, the later
            // successful answer replaces the earlier one.
            headersList.forEach { headerData ->
                val headers = headersBuilder.build(
                    headerData.type.name,
                    "",
                    tag = "UserDetailsRepository.UserDetailsRepoImpl"
                ).apply { putAll(headerData.headers) }
                val response = try {
                    service.fetchDetails(headerData.type.path, headers)
                } catch (e: CancellationException) {
                    // Cancellation is thrown again so the coroutine stops, instead of the
                    // cancellation being recorded as a backend failure.
                    throw e
                } catch (e: Exception) {
                    Timber.w(e)
                    lastError = Error(e.message)
                    // Skips only this entry; the remaining backends are still asked.
                    return@forEach
                }
                // SID and BID are saved as soon as any response carries them, so the last response
                // to carry one decides the stored value, even if the method later returns Error.
                response.sid?.let { userDetailsLocalRepository.save(UserDetailsLocalRepository.USER_DETAILS_SID, it) }
                response.bid?.let { userDetailsLocalRepository.save(UserDetailsLocalRepository.USER_DETAILS_BID, it) }
                // The server's hmacId is preferred, and the caller's value is the fallback.
                val hmacId = response.hmacId ?: headerData.hmacId
                info = when (headerData.type) {
                    // The host member takes globalUserId, preferredLang and countryCode, but not
                    // systemUserId.
                    HeaderData.BackendType.HOST -> TMMemberInfo(
                        TMMemberInfo.HostMember(
                            response.memberId, hmacId, response.firstName, response.lastName,
                            response.email, response.phone, response.globalUserId,
                            response.preferredLang, response.countryCode
                        ),
                        info.archticsMember, info.mfxMember, info.sportXRMember
                    )
                    // Only the Archtics member carries the terms-of-use fields and the related
                    // accounts.
                    HeaderData.BackendType.ARCHTICS -> TMMemberInfo(
                        info.hostMember,
                        TMMemberInfo.ArchticsMember(
                            response.memberId, hmacId, response.firstName, response.lastName,
                            response.email, response.phone, response.systemUserId,
                            isTouAcceptanceRequired = response.isTouAcceptanceRequired,
                            termsOfUse = response.termsOfUse,
                            termsOfUseVersion = response.termsOfUseVersion,
                            memberRelatedAccounts = response.memberRelatedAccounts
                        ),
                        info.mfxMember, info.sportXRMember
                    )
                    // The Microflex member keeps both systemUserId and globalUserId.
                    HeaderData.BackendType.MICROFLEX -> TMMemberInfo(
                        info.hostMember, info.archticsMember,
                        TMMemberInfo.MfxMember(
                            response.memberId, hmacId, response.firstName, response.lastName,
                            response.email, response.phone, response.systemUserId,
                            response.globalUserId
                        ),
                        info.sportXRMember
                    )
                    // The SportXR member takes no hmacId and adds postalCode. Note the argument
                    // order here: phone comes before email.
                    HeaderData.BackendType.SPORTXR -> TMMemberInfo(
                        info.hostMember, info.archticsMember, info.mfxMember,
                        TMMemberInfo.SportXRMember(
                            response.memberId, response.firstName, response.lastName, response.phone,
                            response.email, response.postalCode, response.countryCode
                        )
                    )
                }
            }
            // With an empty headersList no request is made and lastError stays null, so any Error
            // returned here reads "No member details". Failures of single backends are not
            // reported when the merged info still has a memberId.
            return if (info.memberId == null) {
                Either.Error(lastError ?: Error("No member details"))
            } else {
                Either.Data(info)
            }
        }
    }
}
