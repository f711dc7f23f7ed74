/*
 * Turns an authorization code, or a token from another system, into an AuthToken by POSTing to the
 * accounts service through a Retrofit interface. LoginRepository first asks HeadersBuilder for a
 * header map, then sends it with a small request body. Any exception from the network call is
 * logged with Timber and reported as a null token, so callers see failure only as null.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.squareup.moshi.JsonClass
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import javax.inject.Inject
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import timber.log.Timber

/**
 * Both calls return null on failure as well as when the service sends no token, so the two cases
 * cannot be told apart.
 */
interface ModernAccountsLoginRepository {
    suspend fun login(
        authorizationCode: String,
        clientId: String,
        environment: String,
        optId: String,
        spid: String,
        checkSource: String,
        redirectUri: String
    ): AuthToken?

    suspend fun systemExchange(
        sourceToken: String,
        sourceSystem: String,
        environment: String,
        sourceClientId: String,
        optId: String,
        spid: String,
        destinationSystem: String,
        destinationClientId: String
    ): AuthToken?

    class LoginRepository @Inject constructor(
        private val service: Service,
        private val headersBuilder: HeadersBuilder
    ) : ModernAccountsLoginRepository {

        // The authorization code and redirect URI form the request body; the remaining arguments
        // only shape the headers.
        override suspend fun login(
            authorizationCode: String,
            clientId: String,
            environment: String,
            optId: String,
            spid: String,
            checkSource: String,
            redirectUri: String,
        ): AuthToken? {
            // Headers are built before the try, so an exception thrown by HeadersBuilder is not
            // caught here and reaches the caller.
            return headersBuilder.build(
                clientId,
                environment,
                optId,
                spid,
                checkSource,
                "ModernAccountsLoginRepository.LoginRepository"
            ).let { headers ->
                try {
                    // Retrofit suspends here and parses the response into AuthToken; a non-2xx
                    // reply throws an HttpException rather than returning.
                    service.exchangeToken(
                        headers, Service.Exchange(authorizationCode, redirectUri)
                    )
                } catch (ex: Exception) {
                    // Logged at warning level only; the exception itself is not passed on to the
                    // caller.
                    Timber.w(ex)
                    null
                }
            }
        }

        // Exchanges sourceToken for a token tied to destinationSystem and destinationClientId;
        // its headers are built as login's, with sourceClientId and sourceSystem in place of
        // clientId and checkSource.
        override suspend fun systemExchange(
            sourceToken: String,
            sourceSystem: String,
            environment: String,
            sourceClientId: String,
            optId: String,
            spid: String,
            destinationSystem: String,
            destinationClientId: String
        ): AuthToken? {
            // The same fixed string as in login is passed last, so both calls identify themselves
            // identically to HeadersBuilder.
            return headersBuilder.build(
                sourceClientId,
                environment,
                optId,
                spid,
                sourceSystem,
                "ModernAccountsLoginRepository.LoginRepository"
            ).let { headers ->
                try {
                    // Arguments must follow the SystemExchange constructor order: sourceToken,
                    // sourceClientId, destinationClientId, destinationSystem, sourceSystem. All
                    // are Strings, so a swap would still compile.
                    service.systemTokenExchange(
                        headers,
                        Service.SystemExchange(
                            sourceToken,
                            sourceClientId,
                            destinationClientId,
                            destinationSystem,
                            sourceSystem
                        )
                    )
                } catch (ex: Exception) {
                    Timber.w(ex)
                    null
                }
            }
        }
    }

    /**
     * Paths are relative to the base URL of the Retrofit instance that creates this interface, and
     * header maps are sent as given.
     */
    interface Service {
        /**
         * The body is serialized from Exchange, giving a JSON object with authorizationCode and
         * redirectUri keys.
         */
        @POST("accounts/exchange")
        suspend fun exchangeToken(
            @HeaderMap headers: Map<String, String>,
            @Body exchange: Exchange
        ): AuthToken?

        @JsonClass(generateAdapter = true)
        data class Exchange(
            val authorizationCode: String,
            val redirectUri: String
        )

        /**
         * Same shape as exchangeToken, but the body carries the five SystemExchange fields under
         * their property names.
         */
        @POST("accounts/systemTokenExchange")
        suspend fun systemTokenExchange(
            @HeaderMap headers: Map<String, String>,
            @Body exchange: SystemExchange
        ): AuthToken?

        @JsonClass(generateAdapter = true)
        data class SystemExchange(
            val sourceToken: String,
            val sourceClientId: String,
            val destinationClientId: String,
            val destinationSystem: String,
            val sourceSystem: String,
        )
    }
}
