/*
 * Base Volley request for the app's JSON endpoints; it returns the body as a String and builds
 * per-backend auth headers. Construction records which backends (HOST, ARCHTICS, MICROFLEX) to
 * include, captures each logged-in backend's stored sign-in email once, and installs
 * TmxRetryPolicy. getHeaders later combines fixed client headers with current access tokens, those
 * captured emails, the device id, SID/BID and the SportXR token. Both successful and failed
 * responses pass their headers to GameDayManager, a 401 also sends a local failure-dialog
 * broadcast, and error bodies are exposed as the VolleyError cause.
 */
package com.dranotix.tickets.network

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonRequest
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.common.appendUserAgent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.LocaleHelper
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

open class TmxNetworkRequest : JsonRequest<String> {
    /**
     * These three flags select which backends' token headers getHeaders adds; init sets them from
     * the constructor and the enable methods can change them later, but the email fields are not
     * recaptured when they change.
     */
    @JvmField
    var mArchticsRequest: Boolean = false
    @JvmField
    var mHostRequest: Boolean = false
    @JvmField
    var mMfxRequest: Boolean = false
    /**
     * The sign-in emails are captured once in init and stay empty unless, at that moment, the
     * backend flag was on, the backend was logged in and stored member info existed.
     */
    @JvmField
    var mArchticsSigninEmail: String = ""
    @JvmField
    var mHostSigninEmail: String = ""
    @JvmField
    var mMfxSigninEmail: String = ""
    /**
     * Application context, assigned in every constructor before init reads it; the header building
     * and manager lookups after construction go through it.
     */
    lateinit var mContext: Context
    /**
     * The context passed by the caller, kept for the retry policy and the 401 broadcast.
     */
    @JvmField
    var mActivityContext: Context
    /**
     * When true, getHeaders stops after the fixed client headers and sends no tokens, emails,
     * device id, SID/BID or SportXR token.
     */
    @JvmField
    var noHeaders = false

    /**
     * Includes all three backends.
     */
    constructor(
        context: Context,
        method: Int,
        url: String?,
        requestBody: String?,
        listener: Response.Listener<String>,
        errorListener: Response.ErrorListener
    ) : super(
        method,
        url,
        requestBody,
        listener,
        errorListener
    ) {
        mActivityContext = context
        mContext = context.applicationContext
        init(includeHost = true, includeArchtics = true, includeMfx = true, context)
    }

    /**
     * Same as above, but lets the caller skip all auth headers; noHeaders is read only in
     * getHeaders, so setting it before init changes nothing in init itself.
     */
    constructor(
        context: Context,
        method: Int,
        url: String?,
        requestBody: String?,
        listener: Response.Listener<String>,
        errorListener: Response.ErrorListener,
        skipHeaders: Boolean
    ) : super(
        method,
        url,
        requestBody,
        listener,
        errorListener
    ) {
        mActivityContext = context
        mContext = context.applicationContext
        this.noHeaders = skipHeaders
        init(includeHost = true, includeArchtics = true, includeMfx = true, context)
    }

    /**
     * Lets the caller choose each backend separately; these values become the initial flags.
     */
    constructor(
        context: Context,
        method: Int,
        url: String?,
        requestBody: String?,
        includeHostHeaders: Boolean,
        includeArchticsHeaders: Boolean,
        includeMfxHeaders: Boolean,
        listener: Response.Listener<String>,
        errorListener: Response.ErrorListener
    ) : super(
        method,
        url,
        requestBody,
        listener,
        errorListener
    ) {
        mActivityContext = context
        mContext = context.applicationContext
        init(includeHostHeaders, includeArchticsHeaders, includeMfxHeaders, context)
    }

    /**
     * Being public, a second call resets the flags, may overwrite captured emails and installs a
     * fresh TmxRetryPolicy; an email is only ever set here, never cleared.
     */
    fun init(
        includeHost: Boolean,
        includeArchtics: Boolean,
        includeMfx: Boolean,
        context: Context
    ) {
        mHostRequest = includeHost
        mArchticsRequest = includeArchtics
        mMfxRequest = includeMfx

        val userInfoManager = UserInfoManager.getInstance(context)
        val hostMemberInfo = userInfoManager.getMemberInfoFromStorage(
            TMLoginApi.BackendName.HOST
        )
        // Example: with includeHost true but HOST logged out, mHostSigninEmail stays empty, so no
        // host email header is sent even if a host token exists.
        if (includeHost && TMLoginApi.getInstance(mContext)
                .isLoggedIn(TMLoginApi.BackendName.HOST) && hostMemberInfo != null
        ) {
            mHostSigninEmail = hostMemberInfo.email
        }

        val archticsMemberInfo = userInfoManager.getMemberInfoFromStorage(
            TMLoginApi.BackendName.ARCHTICS
        )
        if (includeArchtics && TMLoginApi.getInstance(mContext)
                .isLoggedIn(TMLoginApi.BackendName.ARCHTICS) && archticsMemberInfo != null
        ) {
            mArchticsSigninEmail = archticsMemberInfo.email
        }

        val mfxMemberInfo = userInfoManager.getMemberInfoFromStorage(
            TMLoginApi.BackendName.MICROFLEX
        )
        if (includeMfx && TMLoginApi.getInstance(mContext)
                .isLoggedIn(TMLoginApi.BackendName.MICROFLEX) && mfxMemberInfo != null
        ) {
            mMfxSigninEmail = mfxMemberInfo.email
        }

        // Every constructor ends here, so each request gets its own TmxRetryPolicy bound to the
        // caller's context.
        setRetryPolicy(TmxRetryPolicy(mActivityContext, this))
    }

    public override fun parseNetworkResponse(response: NetworkResponse?): Response<String>? {
        // A null response is passed through as a null result.
        if (null == response) return null

        try {
            // Game-day data is read before the body is decoded, so it is taken even from responses
            // that are dropped below.
            GameDayManager.getInstance().retrieveGameDayFromHeaders(response.headers)
            // The charset comes from the Content-Type header and falls back to JsonRequest's
            // PROTOCOL_CHARSET (utf-8).
            val parsed = String(response.data,
                    charset(HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET)))
            // account switching errors on a 400 produce no response
            if (response.statusCode == BAD_REQUEST && ConfigManager.getInstance(mContext).isAccountSwitchEnabled &&
                UserInfoManager.getInstance(mContext).checkAccountSwitchingErrors(parsed)
            ) {
                return null
            }
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            // Only UnsupportedEncodingException becomes a ParseError here; other exceptions are
            // not caught.
            return Response.error(ParseError(e))
        }
    }

    public override fun parseNetworkError(volleyError: VolleyError?): VolleyError? {
        if (volleyError != null) {
            // A 401 sends FAILURE_DIALOG_BROADCAST through LocalBroadcastManager, which reaches
            // only receivers registered in this process; the error still goes on to the
            // ErrorListener.
            if (volleyError.networkResponse != null && (volleyError.networkResponse
                    ?.statusCode == UNAUTHORIZED_ERROR_CODE)
            ) {
                val intent = Intent()
                intent.action = FAILURE_DIALOG_BROADCAST;
                LocalBroadcastManager.getInstance(mActivityContext.applicationContext).sendBroadcast(intent)
            }
            val errorString: String?
            if (volleyError.networkResponse?.data != null) {
                // Only errors that carry a body get their headers passed to GameDayManager.
                GameDayManager.getInstance().retrieveGameDayFromHeaders(volleyError.networkResponse.headers)
                // Example: a 404 whose body is the text "not found" gets a cause with that
                // message; an empty body gives a cause with a null message.
                errorString = if (volleyError.networkResponse.data.isNotEmpty()) String(volleyError.networkResponse.data,
                        Charsets.UTF_8) else null
                volleyError.initCause(VolleyError(errorString)) // expose the response body as the cause
                // account switching errors arrive here, since a 400 never reaches parseNetworkResponse
                if (errorString != null && volleyError.networkResponse.statusCode == BAD_REQUEST &&
                    ConfigManager.getInstance(mContext).isAccountSwitchEnabled
                ) {
                    UserInfoManager.getInstance(mContext).checkAccountSwitchingErrors(errorString)
                }
            }
        }
        return volleyError
    }

    @Throws(AuthFailureError::class)
    override fun getHeaders(): Map<String, String> {
        // LinkedHashMap keeps insertion order, and a later put with an equal key replaces the
        // earlier value.
        val headers = LinkedHashMap<String, String>()
        headers[TMX_HEADER_CONTENT_TYPE_KEY] = TMX_HEADER_CONTENT_TYPE_VALUE
        headers[TMX_HEADER_ACCEPT_KEY] = TMX_HEADER_ACCEPT_VALUE
        headers[TMX_HEADER_ACCEPT_LANGUAGE_KEY] = LocaleHelper.getAcceptLanguageHeader()
        // Example: a PSDK version string of 1.2.3 gives the value Android v1.2.3.
        headers[TMX_CLIENT_HEADER_KEY] = TMX_CLIENT_HEADER_VALUE_PREFIX + CommonUtils.getPsdkVersionString()
        val apiKey = ConfigManager.getInstance(mContext).consumerApiKey
        headers[TMX_HEADER_API_KEY] = apiKey
        headers.appendUserAgent(mContext)

        if (noHeaders) {
            return headers
        }

        // Each token header needs its flag and a non-empty current token, checked at send time, so
        // a token obtained after construction is still sent.
        if (mHostRequest && TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST).isNotEmpty()) {
            headers[TMX_HEADER_SESSION_ID_HOST_KEY] = TmxGlobalConstants.SESSION_ID_HOST_VALUE
            headers[TMX_HEADER_ACCESS_TOKEN_HOST_KEY] = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST)
        }
        if (mArchticsRequest && TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS).isNotEmpty()) {
            // ARCHTICS pairs the memberId from UserInfoManager, sent under Member-Id, with its
            // access token.
            headers[TMX_HEADER_MEMBER_ID_KEY] = UserInfoManager.getInstance(mContext).memberId
            headers[TMX_HEADER_ACCESS_TOKEN_ARCHTICS_KEY] = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS)
        }
        if (mMfxRequest && TokenManager.getInstance(mContext).getAccessToken(
                TMLoginApi.BackendName.MICROFLEX
            ).isNotEmpty()
        ) {
            headers[TMX_SERVICE_KEY] = "MICROFLEX"
            // The same memberId fills both the MICROFLEX member id header and Session-Id-Mfx.
            headers[TMX_MFX_MEMBER_ID_KEY] = UserInfoManager.getInstance(mContext).memberId
            headers[TMX_HEADER_SESSION_ID_MFX_KEY] = UserInfoManager.getInstance(mContext).memberId
            headers[TMX_HEADER_ACCESS_TOKEN_MFX_KEY] = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.MICROFLEX)
        }

        // Emails come from the init snapshot, not from the current login state, so a logout after
        // construction still sends the captured email.
        if (mHostSigninEmail.isNotEmpty()) {
            headers[TMX_EMAIL_KEY_HOST] = mHostSigninEmail
        }
        if (mArchticsSigninEmail.isNotEmpty()) {
            headers[TMX_EMAIL_KEY_ARCHTICS] = mArchticsSigninEmail
        }
        if (mMfxSigninEmail.isNotEmpty()) {
            headers[TMX_EMAIL_KEY_MFX] = mMfxSigninEmail
        }
        // Sent on every request that does not skip headers.
        val UUID = DeviceIdUtils.getUniqueUserId(mContext)
        headers[TMX_HEADER_DEVICE_ID] = UUID

        // SID/BID and the SportXR token come last; SportXRHeadersAggregator adds its token only
        // when its consumer key is configured.
        putSidAndBidHeaders(headers)
        SportXRHeadersAggregator(mContext).addHeaders(headers)
        return headers
    }

    /**
     * put the SID and BID headers if an authentication instance is available
     */
    fun putSidAndBidHeaders(params: MutableMap<String, String>) {
        // With no authentication instance neither header is added; with one, a missing sid or bid
        // is still sent as an empty string.
        TicketsSDKSingleton.tmAuthentication?.let {
            val mSid = it.sid
            val mBid = it.bid
            params[TMX_HEADER_SID] = mSid ?: ""
            params[TMX_HEADER_BID] = mBid ?: ""
        }
    }


    /**
     * Accepts only a RequestTag and returns the request so calls can be chained.
     */
    fun setTag(tag: RequestTag?): Request<*> {
        return super.setTag(tag)
    }

    override fun getTag(): RequestTag? {
        // A tag that is not a RequestTag, or no tag at all, reads back as null.
        return super.getTag() as? RequestTag
    }

    /**
     * Changing a flag after construction affects only the token headers; the matching email header
     * still follows what init captured.
     */
    fun enableArchticsRequest(flag: Boolean) {
        mArchticsRequest = flag
    }

    fun enableHostRequest(flag: Boolean) {
        mHostRequest = flag
    }

    fun enableMfxRequest(flag: Boolean) {
        mMfxRequest = flag
    }

    companion object {
        const val TAG = "TmxNetworkRequest"

        const val FAILURE_DIALOG_BROADCAST = "failureDialogBroadcast"

        const val TMX_EMAIL_KEY_HOST = "x-tmx-email-host"
        const val TMX_EMAIL_KEY_ARCHTICS = "x-tmx-email-archtics"
        const val TMX_EMAIL_KEY_MFX = "x-tmx-email-mfx"

        const val TMX_X_PLAY_INTEGRITY_TOKEN = "x-play-integrity-token"
        const val TMX_X_PLAY_INTEGRITY_PACKAGE_NAME = "x-play-integrity-package-name"

        const val TMX_HOST_MEMBER_ID = "x-host-member-id"
        protected const val TMX_BRANDING_COLOR = "x-tmx-branding-color"

        const val TMX_HEADER_SESSION_ID_HOST_KEY = "Session-Id-Host"
        const val TMX_HEADER_ACCESS_TOKEN_HOST_KEY = "Access-Token-Host"

        const val TMX_HEADER_ACCESS_TOKEN_ARCHTICS_KEY = "Access-Token-Archtics"
        const val TMX_HEADER_GLOBAL_ID_KEY = "X-Tmx-Global-User-Id"
        const val TMX_HEADER_SPORTXR_TOKEN = "access-token-sportxr"
        const val TMX_HEADER_TRANSFER_POLLING_RATE = "x-tmx-host-transfer-polling-rate-seconds"
        const val TMX_HEADER_SESSION_ID_MFX_KEY = "Session-Id-Mfx"
        const val TMX_HEADER_ACCESS_TOKEN_MFX_KEY = "Access-Token-Mfx"

        const val TMX_SERVICE_KEY = "x-tmx-service"
        const val TMX_MFX_MEMBER_ID_KEY = "x-microflex-member-id"

        const val TMX_HEADER_API_KEY = "X-API-Key"
        const val TMX_CLIENT_HEADER_KEY = "X-Tmx-Client-SDK"
        const val TMX_CLIENT_HEADER_VALUE_PREFIX = "Android v"

        const val TMX_HEADER_ACCEPT_KEY = "Accept"
        const val TMX_HEADER_ACCEPT_VALUE = "application/vnd.amgr.v1.2+json"

        const val TMX_HEADER_ACCEPT_LANGUAGE_KEY = "Accept-Language"

        const val TMX_HEADER_DEVICE_ID = "X-Tmx-Device-Id"
        const val TMX_HEADER_AUTHORIZATION_KEY = "Authorization"

        protected const val TMX_HEADER_MEMBER_ID_KEY = "Member-Id"

        protected const val TMX_HEADER_CONTENT_TYPE_KEY = "Content-Type"
        const val TMX_HEADER_CONTENT_TYPE_VALUE = "application/json"

        /**
         * Checked in parseNetworkError (401) and parseNetworkResponse (400).
         */
        const val UNAUTHORIZED_ERROR_CODE = 401
        const val BAD_REQUEST = 400

        protected const val TMX_HEADER_SERVER_CACHE_CONTROL = "Cache-Control"
        protected const val TMX_HEADER_SERVER_CACHE_INVALIDATE = "must-revalidate"

        const val DVT_HEADER = "x-tmx-dvt"
        /**
         * These mock email keys have the same values as the TMX_EMAIL_KEY_* constants, so both
         * name the same header and a second put replaces the first.
         */
        const val TMX_HEADER_MOCK_EMAIL_HOST = "x-tmx-email-host"
        const val TMX_HEADER_MOCK_EMAIL_ARCHTICS = "x-tmx-email-archtics"
        const val TMX_HEADER_MOCK_EMAIL_MFX = "x-tmx-email-mfx"
        const val TMX_HEADER_BID = "X-TM-SESSION-BID"
        const val TMX_HEADER_SID = "X-TM-SESSION-SID"
    }



}
