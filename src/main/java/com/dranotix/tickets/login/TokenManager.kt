/*
 * Keeps one shared instance per process that hands out access tokens per backend and remembers
 * per-backend HMAC ids and do-not-sell flags. Construction reads the ids from one preferences file
 * and the flags from another. Each setter updates its field and writes the same key back with
 * apply(), so a later instance loads the value again. Token calls turn the backend name into a
 * client type using the context and pass it to TokenGetter. refreshAccessToken then reports the
 * result through an optional listener.
 */
package com.dranotix.tickets.login

import android.content.Context

import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.TokenGetter
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.TokenGetterWithSingleton
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.toClientType
import com.dranotix.tickets.util.CommonUtils

class TokenManager
private constructor(context: Context) {

    companion object {
        const val HMAC_ID_FILE = "host_hmac_id_file.dat"
        const val HMAC_ID_PREF = "host_hmac_id_pref"
        const val ARCHTICS_HMAC_ID_PREF = "archtics_hmac_id_pref"
        const val MFX_HMAC_ID_PREF = "mfx_hmac_id_pref"
        const val CCPA_CONFIG_FILE = "psdk_ccpa_config_file.dat"
        const val HOST_DO_NOT_SELL_PREF = "host_do_not_sell_pref"
        const val ARCHTICS_DO_NOT_SELL_PREF = "archtics_do_not_sell_pref"
        const val MFX_DO_NOT_SELL_PREF = "mfx_do_not_sell_pref"

        @Volatile
        private var instance: TokenManager? = null

        /**
         * The context from the first call builds the instance, and contexts passed on later calls
         * are ignored. Only its application context is kept (see mContext).
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TokenManager {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = TokenManager(context)
                    }
                }
            }

            return instance!!
        }
    }

    // Resolving to applicationContext means the singleton holds the application context rather
    // than the caller's context.
    private val mContext: Context by lazy { context.applicationContext }
    private val tokenGetter: TokenGetter = TokenGetterWithSingleton()

    private var hostHmacId: String? = ""

    private var archticsHmacId: String? = ""

    private var mfxHmacId: String? = ""

    private var hostDoNotSell: Boolean = false
    private var archticsDoNotSell: Boolean = false

    private var mfxDoNotSell: Boolean = false

    // The init block resolves the lazy mContext, so the context is fixed at construction.
    init {
        // Stored HMAC ids are only used when running inside the TM or LN app
        val tmSession = mContext.getSharedPreferences(HMAC_ID_FILE, Context.MODE_PRIVATE)
        // Each id is read only when CommonUtils says the host is the TM or LN app. Otherwise it
        // stays "", and a missing key also yields "".
        hostHmacId = if (CommonUtils.checkIfTmApp(mContext) || CommonUtils.checkIfLnApp(mContext)) {
            tmSession.getString(HMAC_ID_PREF, "")
        } else {
            ""
        }
        archticsHmacId = if (CommonUtils.checkIfTmApp(mContext) || CommonUtils.checkIfLnApp(mContext)) {
            tmSession.getString(ARCHTICS_HMAC_ID_PREF, "")
        } else {
            ""
        }
        mfxHmacId = if (CommonUtils.checkIfTmApp(mContext) || CommonUtils.checkIfLnApp(mContext)) {
            tmSession.getString(MFX_HMAC_ID_PREF, "")
        } else {
            ""
        }

        // A flag that was never written reads as false.
        val tmCCPAConfig = mContext.getSharedPreferences(CCPA_CONFIG_FILE, Context.MODE_PRIVATE)
        hostDoNotSell = tmCCPAConfig.getBoolean(HOST_DO_NOT_SELL_PREF, false)
        archticsDoNotSell = tmCCPAConfig.getBoolean(ARCHTICS_DO_NOT_SELL_PREF, false)
        mfxDoNotSell = tmCCPAConfig.getBoolean(MFX_DO_NOT_SELL_PREF, false)
    }

    fun getAccessToken(backendName: TMLoginApi.BackendName): String {
        val backendType = backendName.toClientType(mContext)
        return tokenGetter.getToken(backendType)
    }

    @Throws(InterruptedException::class)
    fun getTMAuthToken(backendName: TMLoginApi.BackendName): TMAuthToken? {
        val backendType = backendName.toClientType(mContext)
        return tokenGetter.getTMAuthToken(backendType)
    }

    @JvmOverloads
    fun refreshAccessToken(
        backendName: TMLoginApi.BackendName,
        listener: PresenceLoginListener? = null
    ) {
        val token = getAccessToken(backendName)
        // An empty token counts as a failed refresh. With no listener the call has no visible
        // effect.
        if (token.isEmpty()) {
            listener?.onRefreshTokenFailed(backendName)
        } else {
            listener?.onTokenRefreshed(backendName, token)
        }
    }

    val hmacId: String?
        get() {
            // The host-app check runs again on every read. Outside those apps this returns "" even
            // after setHostHmacId stored a value.
            return if (CommonUtils.checkIfTmApp(mContext) || CommonUtils.checkIfLnApp(mContext)) {
                hostHmacId
            } else {
                ""
            }
        }

    // Passing null makes putString remove the key, so the next construction reads the "" default.
    fun setHostHmacId(macId: String?) {
        hostHmacId = macId
        mContext.getSharedPreferences(HMAC_ID_FILE, Context.MODE_PRIVATE)
            .edit()
            .putString(HMAC_ID_PREF, macId)
            .apply()
    }

    fun setHostDoNotSell(doNotSell: Boolean) {
        hostDoNotSell = doNotSell
        mContext.getSharedPreferences(CCPA_CONFIG_FILE, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(HOST_DO_NOT_SELL_PREF, doNotSell)
            .apply()
    }

    fun setMfxHmacId(macId: String) {
        mfxHmacId = macId
        mContext.getSharedPreferences(HMAC_ID_FILE, Context.MODE_PRIVATE)
            .edit()
            .putString(MFX_HMAC_ID_PREF, macId)
            .apply()
    }

    fun setMfxDoNotSell(doNotSell: Boolean) {
        mfxDoNotSell = doNotSell
        mContext.getSharedPreferences(CCPA_CONFIG_FILE, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(MFX_DO_NOT_SELL_PREF, doNotSell)
            .apply()
    }
}
