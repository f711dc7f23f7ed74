/*
 * Logs a user in with the authorization code of the sign-in redirect against one of three account
 * systems and saves any token that comes back. Each implementation reads the client, placement and
 * integrator ids from ModernAccountsData and calls ModernAccountsLoginRepository.login with a
 * username tied to its system. A non-null token is handed to AuthDataSaver under that
 * implementation's AuthSource. Only the Archtics variant goes further: it may exchange its access
 * token for a Host token and save that as well, and it decides whether the caller shows the
 * link-accounts screen next. Every variant returns a Response holding the token, which may be
 * null, and the source.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository

import javax.inject.Inject

internal interface LoginInteractor {
    val loginRepository: ModernAccountsLoginRepository
    val modernAccountsData: ModernAccountsData
    val authDataSaver: AuthDataSaver

    /**
     * Tells the caller which screen follows a login; only the Archtics interactor ever yields
     * ShowLinkAccounts.
     */
    sealed class NextAction {
        object ShowLinkAccounts : NextAction()
        object CloseScreen : NextAction()
    }

    /**
     * Defaults mean a Response built with only a token and source closes the screen; openIdToken
     * is never set by the implementations here.
     */
    data class Response(
        val nextAction: NextAction = NextAction.CloseScreen,
        val authToken: AuthToken? = null,
        val openIdToken: String? = null,
        val source: AuthSource
    )

    /**
     * quickLogin, skipQuickLogin and linkAccounts are read only by the Archtics implementation;
     * the Host and MFX ones ignore them.
     */
    suspend fun login(
        authorizationCode: String,
        redirectUri: String,
        quickLogin: Boolean,
        skipQuickLogin: Boolean,
        linkAccounts: Boolean,
        language: String
    ): Response

    class ArchitcsLoginInteractor @Inject constructor(
        override val loginRepository: ModernAccountsLoginRepository,
        override val modernAccountsData: ModernAccountsData,
        override val authDataSaver: AuthDataSaver
    ) : LoginInteractor {
        private val source = AuthSource.ARCHTICS
        override suspend fun login(
            authorizationCode: String,
            redirectUri: String,
            quickLogin: Boolean,
            skipQuickLogin: Boolean,
            linkAccounts: Boolean,
            language: String
        ): Response {
            val clientId = modernAccountsData.clientId
            // A missing placement or integrator id is sent as an empty string, not null.
            val placementId = modernAccountsData.placementId.orEmpty()
            val integratorId = modernAccountsData.integratorId.orEmpty()

            val login = loginRepository.login(
                authorizationCode = authorizationCode,
                redirectUri = redirectUri,
                environment = language,
                clientId = clientId,
                optId = placementId,
                spid = integratorId,
                checkSource = AuthSource.ARCHTICS.name
            )
            // A null login result saves nothing, but a Response is still returned with a null
            // authToken.
            login?.let {
                authDataSaver.save(source, it)
            }
            // Example: quickLogin=true, skipQuickLogin=false and linkAccounts=true run the
            // exchange and end in CloseScreen. With linkAccounts=false there is no exchange, and
            // the result is ShowLinkAccounts.
            if (linkAccounts && isQuickLoginEnabled(quickLogin, skipQuickLogin)) {
                // If the Archtics login returned null, the exchange is still attempted with an
                // empty subject token.
                val subjectToken = login?.accessToken.orEmpty()
                val destinationClientId = modernAccountsData.destinationClientId
                val hostLogin =
                    loginRepository.systemExchange(
                        sourceToken = subjectToken,
                        sourceClientId = modernAccountsData.clientId,
                        optId = modernAccountsData.placementId.orEmpty(),
                        spid = modernAccountsData.integratorId.orEmpty(),
                        sourceSystem = "archtics",
                        destinationSystem = "host",
                        destinationClientId = destinationClientId,
                        environment = language
                    )
                // The Host token is saved under HOST but is not put in the Response, which carries
                // only the Archtics token and source.
                hostLogin?.let {
                    authDataSaver.save(AuthSource.HOST, it)
                }
            }
            return Response(
                nextAction = if (isQuickLoginEnabled(quickLogin, skipQuickLogin) && !linkAccounts) {
                    NextAction.ShowLinkAccounts
                } else {
                    NextAction.CloseScreen
                },
                authToken = login,
                source = source
            )
        }

        /**
         * Quick login counts as enabled only when it is requested and not skipped; both the
         * exchange and the next action depend on this.
         */
        fun isQuickLoginEnabled(quickLogin: Boolean, skipQuickLogin: Boolean): Boolean {
            return quickLogin && !skipQuickLogin
        }
    }

    class HostLoginInteractor @Inject constructor(
        override val loginRepository: ModernAccountsLoginRepository,
        override val modernAccountsData: ModernAccountsData,
        override val authDataSaver: AuthDataSaver
    ) : LoginInteractor {
        private val source = AuthSource.HOST
        override suspend fun login(
            authorizationCode: String,
            redirectUri: String,
            quickLogin: Boolean,
            skipQuickLogin: Boolean,
            linkAccounts: Boolean,
            language: String
        ): Response {
            val clientId = modernAccountsData.clientId
            val placementId = modernAccountsData.placementId.orEmpty()
            val integratorId = modernAccountsData.integratorId.orEmpty()
            val login = loginRepository.login(
                authorizationCode = authorizationCode,
                redirectUri = redirectUri,
                environment = language,
                clientId = clientId,
                optId = placementId,
                spid = integratorId,
                checkSource = AuthSource.HOST.name
            )
            login?.let {
                authDataSaver.save(source, it)
            }
            // No nextAction is passed, so the default CloseScreen applies.
            return Response(authToken = login, source = source)
        }
    }

    class MFXLoginInteractor @Inject constructor(
        override val loginRepository: ModernAccountsLoginRepository,
        override val modernAccountsData: ModernAccountsData,
        override val authDataSaver: AuthDataSaver
    ) : LoginInteractor {
        private val source = AuthSource.MFX
        override suspend fun login(
            authorizationCode: String,
            redirectUri: String,
            quickLogin: Boolean,
            skipQuickLogin: Boolean,
            linkAccounts: Boolean,
            language: String
        ): Response {
            val clientId = modernAccountsData.clientId
            val placementId = modernAccountsData.placementId.orEmpty()
            val integratorId = modernAccountsData.integratorId.orEmpty()
            // The username is the literal "MICROFLEX" rather than the AuthSource name used by the
            // other two variants, while the token is still saved under MFX.
            val login = loginRepository.login(
                authorizationCode = authorizationCode,
                redirectUri = redirectUri,
                environment = language,
                clientId = clientId,
                optId = placementId,
                spid = integratorId,
                checkSource = "MICROFLEX"
            )
            login?.let {
                authDataSaver.save(source, it)
            }
            return Response(authToken = login, source = source)
        }
    }
}
