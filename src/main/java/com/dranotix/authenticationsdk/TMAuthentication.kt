/*
 * Entry point of the authentication library. The integrator sets up a Builder (API key, client
 * name, colors, region, environment, login options) and calls build(context): the builder fetches
 * the client configuration, wires the components of the login flow that configuration selects and
 * returns a TMAuthentication. When the configuration cannot be fetched, `configuration` is null
 * and nothing else works; the app offers a retry.
 *
 * Tokens are stored per AuthSource. getToken returns the stored access token, refreshing it first
 * when its expiry has passed; getLoginIntent gives the login screen of the selected flow, whose
 * result carries the new tokens; logout, fetchUserDetails, the MFA challenge and the device
 * verification token go through the wrappers the component injected into the builder.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material.Colors
import com.dranotix.authenticationsdk.internal.configuration.domain.BuilderDelegate
import com.dranotix.authenticationsdk.internal.configuration.domain.UniqueIdGenerator
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.authenticationsdk.internal.external.NewUserException
import com.dranotix.authenticationsdk.internal.external.ServerException
import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.authenticationsdk.internal.external.di.ExternalConfiguration
import com.dranotix.authenticationsdk.internal.external.domain.ExternalTokenRefreshWrapper
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.ActivityLoginFlowProvider
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapper
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper
import java.time.LocalDateTime
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import timber.log.Timber

class TMAuthentication private constructor(builder: Builder, val configuration: TMApigeeConfig?) {

    val apiKey: String = builder.apiKey
    val clientName: String = builder.clientName
    val forceNewSession: Boolean = builder.forceNewSession
    val modernAccountsQuickLogin: Boolean = builder.modernAccountsQuickLogin
    val modernAccountsAutoQuickLogin: Boolean = builder.modernAccountsAutoQuickLogin
    val openIdLogin: Boolean = builder.openIdLogin
    val hostMALoginParameters: Map<String, String> = builder.hostMALoginParameters
    val archticsMALoginParameters: Map<String, String> = builder.archticsMALoginParameters
    val mfxMALoginParameters: Map<String, String> = builder.mfxMALoginParameters
    val environment: TMXDeploymentEnvironment = builder.environment
    val region: TMXDeploymentRegion = builder.region

    // Set only when the configuration was fetched and the component injected the builder.
    private val authRepository: AuthRepository? = builder.injectedOrNull { authRepository }
    private val logoutWrapper: LogoutWrapper? = builder.injectedOrNull { logoutWrapper }
    private val userDetailsWrapper: UserDetailsWrapper? = builder.injectedOrNull { userDetailsWrapper }
    private val refreshTokenWrapper: RefreshTokenWrapper? = builder.injectedOrNull { refreshTokenWrapper }
    private val deviceTokenVerifierWrapper: DeviceTokenVerifierWrapper? =
        builder.injectedOrNull { mfaTokenVerifierWrapper }
    private val localUserDetailsWrapper: LocalUserDetailsWrapper? =
        builder.injectedOrNull { localUserDetailsWrapper }

    // Set by an external-token login: its tokens are renewed through the integrator's provider.
    private var externalRefreshTokenWrapper: RefreshTokenWrapper? = null

    /**
     * The stored access token of [authSource], or null when the user is not signed in to it.
     * A token whose expiry has passed is refreshed first; when the refresh fails, null.
     */
    suspend fun getToken(authSource: AuthSource): String? = withContext(Dispatchers.IO) {
        val config = configuration ?: return@withContext null
        val repository = authRepository ?: return@withContext null
        val token = repository.getAuthData(apiKey, authSource, AuthRepository.AuthType.ACCESS_TOKEN)
            ?.takeIf { it.isNotBlank() } ?: return@withContext null
        val expiration = repository.getTokenExpirationDate(apiKey, authSource)
        if (expiration == null || expiration.isAfter(LocalDateTime.now())) {
            token
        } else {
            Timber.i("Token of $authSource expired, refreshing")
            val refreshed = try {
                (externalRefreshTokenWrapper ?: refreshTokenWrapper)?.refreshToken(config)?.get(authSource)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
            refreshed?.accessToken?.takeIf { it.isNotBlank() }
        }
    }

    /** The access token of [source] with the identity values stored beside it. */
    suspend fun getTMAuthToken(source: AuthSource): TMAuthToken? {
        val accessToken = getToken(source) ?: return null
        val repository = authRepository ?: return null
        return TMAuthToken(
            accessToken = accessToken,
            idToken = repository.getAuthData(apiKey, source, AuthRepository.AuthType.ID_TOKEN),
            hmacUserId = repository.getAuthData(apiKey, source, AuthRepository.AuthType.HMAC_ID),
            doNotSell = repository.getAuthData(apiKey, source, AuthRepository.AuthType.DO_NOT_SELL).toBoolean()
        )
    }

    /** The login screen of the flow the configuration selects; null without configuration. */
    fun getLoginIntent(activity: Activity): Intent? {
        val config = configuration ?: return null
        return ActivityLoginFlowProvider().getLoginFlow(config, this, activity)
    }

    /**
     * Signs the fan in with a token the integrator's own sign-in issued: the server exchanges it
     * for the back ends' tokens, which are stored like those of the login screens. [success] gets
     * the team's (else the host's) access token. A fan the server does not know yet gets the
     * regular login screen through [loginLauncher]; other failures go to [failure] with the
     * server's code. Later refreshes ask [externalTokenProvider] for a new external token.
     */
    suspend fun login(
        context: Context,
        backendServices: List<BackendService>?,
        externalToken: String,
        success: (String?) -> Unit,
        failure: (Int, String) -> Unit,
        externalTokenProvider: ExternalTokenProvider,
        activity: Activity,
        loginLauncher: ActivityResultLauncher<Intent>
    ) {
        val config = configuration ?: return failure(0, "No configuration")
        val repository = authRepository ?: return failure(0, "No configuration")
        val applicationContext = context.applicationContext
        val external = ExternalConfiguration()
        external.configure(
            applicationContext, environment, region, UniqueIdGenerator(applicationContext).uniqueId, apiKey, repository
        )
        try {
            val accessToken = withContext(Dispatchers.IO) {
                external.externalRepository.loginWithExternalToken(backendServices, externalToken, config)
            }
            externalRefreshTokenWrapper =
                ExternalTokenRefreshWrapper(externalTokenProvider, repository, apiKey, external.externalRepository)
            success(accessToken)
        } catch (e: NewUserException) {
            getLoginIntent(activity)?.let { loginLauncher.launch(it) } ?: failure(0, "No login screen")
        } catch (e: ServerException) {
            failure(e.code, e.message.orEmpty())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e)
            failure(0, e.message.orEmpty())
        }
    }

    /** Signs out of every back end of the flow and deletes the stored tokens. */
    suspend fun logout(context: Context) {
        val config = configuration ?: return
        val loggedOut = try {
            logoutWrapper?.logout(config)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e)
            false
        }
        Timber.i("Logout finished: $loggedOut")
    }

    /**
     * The signed-in user's details from the back ends the user holds tokens for; with [memberId],
     * the team's (archtics) record of that member.
     */
    suspend fun fetchUserDetails(memberId: String = ""): Either<Error, TMMemberInfo> {
        val config = configuration ?: return Either.Error(Error("No configuration"))
        val wrapper = userDetailsWrapper ?: return Either.Error(Error("No configuration"))
        // Expired tokens are refreshed first; without any token the user is not signed in.
        AuthSource.values().firstNotNullOfOrNull { getToken(it) } ?: return Either.Error(Error("Not signed in"))
        return wrapper.fetchDetails(config, memberId)
    }

    /** The multi-factor challenge screen; null without configuration, MFA settings or member. */
    fun getMFAIntent(
        context: Activity,
        memberId: String?,
        fromSmartQueue: Boolean,
        additionalProperties: Map<String, *>
    ): Intent? {
        val mfaConfiguration = configuration?.mfaConfiguration ?: return null
        if (memberId == null) return null
        return MFAActivity.getIntent(
            context,
            apiKey,
            additionalProperties,
            memberId,
            fromSmartQueue,
            mfaConfiguration,
            environment
        )
    }

    /** The device verification token stored by the last MFA challenge, if it is still valid. */
    suspend fun getDeviceVerificationToken(memberId: String?): String? {
        val repository = authRepository ?: return null
        val dvt = repository.getDeviceVerifiedMFAToken(apiKey) ?: return null
        if (memberId == null) return dvt
        val verified = deviceTokenVerifierWrapper?.getVerifiedMFAToken(apiKey, dvt, memberId) ?: false
        return if (verified) dvt else null
    }

    /** The id this installation sends to the servers as its device id. */
    fun getDeviceID(context: Context): String = UniqueIdGenerator(context.applicationContext).uniqueId

    /** The session ids the member details service gave with the last details it sent. */
    val sid: String?
        get() = localUserDetailsWrapper?.getSID()

    val bid: String?
        get() = localUserDetailsWrapper?.getBID()

    class ColorTheme(val lightColors: Colors, val darkColors: Colors)

    class Builder {
        internal var apiKey: String = ""
        internal var clientName: String = ""
        internal var colors: ColorTheme = ColorTheme(
            androidx.compose.material.lightColors(),
            androidx.compose.material.darkColors()
        )
        internal var region: TMXDeploymentRegion = TMXDeploymentRegion.US
        internal var environment: TMXDeploymentEnvironment = TMXDeploymentEnvironment.Production
        internal var forceNewSession: Boolean = false
        internal var modernAccountsQuickLogin: Boolean = false
        internal var modernAccountsAutoQuickLogin: Boolean = false
        internal var openIdLogin: Boolean = false
        internal var hostMALoginParameters: Map<String, String> = emptyMap()
        internal var archticsMALoginParameters: Map<String, String> = emptyMap()
        internal var mfxMALoginParameters: Map<String, String> = emptyMap()
        internal var coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        // Filled by the flow's component (TMAuthentication_Builder_MembersInjector).
        @Inject
        internal lateinit var authRepository: AuthRepository

        @Inject
        internal lateinit var logoutWrapper: LogoutWrapper

        @Inject
        internal lateinit var userDetailsWrapper: UserDetailsWrapper

        @Inject
        internal lateinit var refreshTokenWrapper: RefreshTokenWrapper

        @Inject
        internal lateinit var mfaTokenVerifierWrapper: DeviceTokenVerifierWrapper

        @Inject
        internal lateinit var localUserDetailsWrapper: LocalUserDetailsWrapper

        fun apiKey(apiKey: String) = apply { this.apiKey = apiKey }
        fun clientName(clientName: String) = apply { this.clientName = clientName }
        fun colors(colorTheme: ColorTheme) = apply { this.colors = colorTheme }
        fun region(region: TMXDeploymentRegion) = apply { this.region = region }
        fun environment(environment: TMXDeploymentEnvironment) = apply { this.environment = environment }
        fun forceNewSession(forceNewLogin: Boolean) = apply { this.forceNewSession = forceNewLogin }
        fun modernAccountsQuickLogin(isEnabled: Boolean) = apply { this.modernAccountsQuickLogin = isEnabled }
        fun modernAccountsAutoQuickLogin(isEnabled: Boolean) =
            apply { this.modernAccountsAutoQuickLogin = isEnabled }
        fun openIdLogin(isEnabled: Boolean) = apply { this.openIdLogin = isEnabled }
        fun hostModernAccountsLoginParameters(parameters: Map<String, String>) =
            apply { this.hostMALoginParameters = parameters }
        fun archticsModernAccountsLoginParameters(parameters: Map<String, String>) =
            apply { this.archticsMALoginParameters = parameters }
        fun mfxModernAccountsLoginParameters(parameters: Map<String, String>) =
            apply { this.mfxMALoginParameters = parameters }

        /**
         * Fetches the configuration and wires the login flow it selects. The result's
         * configuration is null when the fetch failed.
         */
        suspend fun build(context: Context): TMAuthentication {
            val applicationContext = context.applicationContext
            AuthSdkKoinContext.loadModules(applicationContext, environment, region)
            val configuration = BuilderDelegate().build(applicationContext, this)
            return TMAuthentication(this, configuration)
        }

        internal fun <T> injectedOrNull(field: Builder.() -> T): T? = try {
            field()
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
    }
}
