/*
 * Keeps one shared, per-process record of the signed-in member: the member details fetched through
 * the authentication client, the related-accounts list, and a "member id is dirty" flag.
 * updateUserInfo or updateUserInfoByMemberId must run first to fill tmMemberInfo. The id getters
 * and getMemberInfoFromStorage read from it, and getMemberInfoFromStorage also stores the related
 * accounts used by getRelatedAccounts, findRelatedAccount and isDefaultAccount. The dirty flag is
 * loaded from shared preferences at construction and written back on every set, so it survives
 * restarts. The terms-of-use request flag lives only in memory.
 */
package com.dranotix.tickets.login

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody.TmxArchticsMemberInfo
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody.TmxHostMemberInfo.Country
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody.TmxMfxMemberInfo
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.DetailsMapper
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.MemberInfoUpdaterWithAuthSDK
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.UserInfoUpdater

class UserInfoManager private constructor(context: Context) : UserInfoUpdater {
    /**
     * Holds the application context so the singleton keeps no shorter-lived caller context; the
     * init block reads it first, at construction.
     */
    val mContext: Context by lazy { context.applicationContext }

    /**
     * Written only by getMemberInfoFromStorage. It stays null until that runs, and is set back to
     * null for any backend other than ARCHTICS or when there is no archtics member.
     */
    private var mRelatedAccounts: List<MemberRelatedAccount>? = null

    private val memberInfoUpdater: MemberInfoUpdaterWithAuthSDK = MemberInfoUpdaterWithAuthSDK()
    private var tmMemberInfo: TMMemberInfo? = null

    fun getRelatedAccounts(): List<MemberRelatedAccount>? {
        // The stored list is returned only while account switching is enabled in configuration;
        // otherwise the result is null even if accounts were stored.
        return if (ConfigManager.getInstance(mContext).isAccountSwitchEnabled) {
            mRelatedAccounts
        } else {
            null
        }
    }

    @Deprecated("")
    fun hasRelatedAccounts(): Boolean {
        val relatedAccounts = mRelatedAccounts
        // A single related account counts as none, so at least two are needed for true.
        return relatedAccounts != null && relatedAccounts.size > 1
    }

    fun findRelatedAccount(memberId: String): MemberRelatedAccount? {
        // Matches mMemberId exactly. Returns null when no list is stored or no entry matches.
        return mRelatedAccounts?.firstOrNull { it.mMemberId == memberId }
    }

    fun doSwitchAccount(callback: CompletionCallback?) {
        // The callback is told success at once, with no error, before the connectivity check runs.
        callback?.onCompletion(true, null)
        // When offline, this marks the member id dirty (and persists it) so
        // refreshMemberInfoIfDirty can act once the device is connected.
        if (!TmxNetworkUtil.isDeviceConnected()) {
            isMemberIdDirty = true
        }
    }

    // a flag that indicates we {just} switched the account at startup but couldn't go for the refreshed member info
    @Volatile
    private var memberIdIsDirty: Boolean

    /**
     * The getter and setter lock on this instance. The setter also saves the value to the
     * preferences file with apply, which writes asynchronously.
     */
    var isMemberIdDirty: Boolean
        get() = synchronized(this) {
            memberIdIsDirty
        }
        set(value) {
            synchronized(this) {
                memberIdIsDirty = value
            }
            mContext.getSharedPreferences(MEMBER_DIRTY_PREFERENCE_FILE, Context.MODE_PRIVATE)
                    .edit().putBoolean(MEMBER_DIRTY_PREF, memberIdIsDirty).apply()
        }

    fun refreshMemberInfoIfDirty(): Boolean {
        // Both conditions must hold; a dirty flag while offline returns false and leaves the flag
        // set.
        if (isMemberIdDirty && TmxNetworkUtil.isDeviceConnected()) {
            isMemberIdDirty = false
            doSwitchAccount(null)
            return true
        }
        return false
    }

    /**
     * Returns true only when some errors[].description contains "session integrity"; the flag is
     * then set and a refresh tried. For example, {"errors":[{"description":"session integrity
     * failed"}]} gives true. Null input, text that is not JSON, or an empty errors list gives
     * false.
     */
    fun checkAccountSwitchingErrors(data: String?): Boolean {
        data?.let {
            try {
                val standardResponseJson: AccountSwitchingErrorInfo? = Gson().fromJson(data, AccountSwitchingErrorInfo::class.java)
                val errors: List<AccountSwitchingErrorInfo.Error>? = standardResponseJson?.errors
                if (errors != null && errors.isNotEmpty()) {
                    errors.forEach {
                        if (it.description.contains(STANDARD_RESPONSE_JSON_ERRORS_INTEGRITY_ERROR)) {
                            isMemberIdDirty = true
                            refreshMemberInfoIfDirty()
                            return true
                        }
                    }
                    return false
                }
            } catch (ex: JsonSyntaxException) {
                // it may not be a valid json - then ignore
            }
        }
        return false
    }

    /**
     * Replaces the cached member info with the updater's result; a null result clears it.
     */
    override fun updateUserInfo(authenticationSDKClient: TMAuthentication): TMMemberInfo? {
        tmMemberInfo = memberInfoUpdater.updateMemberDetails(authenticationSDKClient)
        return tmMemberInfo
    }

    override fun updateUserInfoByMemberId(authenticationSDKClient: TMAuthentication, memberId: String): TMMemberInfo? {
        tmMemberInfo = memberInfoUpdater.updateMemberDetailsByMemberId(authenticationSDKClient, memberId)
        return tmMemberInfo
    }

    val memberId: String
        @Synchronized
        get() {
        // Fallback order is archtics memberId, then host memberId, then mfx systemUserId, else an
        // empty string.
        return tmMemberInfo?.archticsMember?.memberId ?: tmMemberInfo?.hostMember?.memberId
        ?: tmMemberInfo?.mfxMember?.systemUserId ?: ""
    }

    val globalUserId: String
        @Synchronized
        get() = tmMemberInfo?.hostMember?.globalUserId ?: tmMemberInfo?.mfxMember?.globalUserId ?: ""

    val termsOfUse: String
        @Synchronized
        get() = tmMemberInfo?.let {
            it.archticsMember?.let {
                it.termsOfUse
            }
        } ?: ""

    val termsOfUseVersion: String
        @Synchronized
        get() = tmMemberInfo?.let {
            it.archticsMember?.let {
                it.termsOfUseVersion
            }
        } ?: ""

    fun isDefaultAccount(): Boolean {
        mRelatedAccounts?.let {
            // Decides only when there are at least two related accounts and a known member id.
            // Otherwise the current account is treated as the default, so a list of one gives
            // true.
            if (it.size >= 2 && memberId.isNotEmpty()) {
                return it.any { account -> account.mMemberId == memberId && account.mIsDefault }
            }
        }
        return true
    }

    fun getMemberInfoFromStorage(backendName: TMLoginApi.BackendName): MemberInfo? {
        // Returns null until an update call has stored member info.
        val memberInfo = tmMemberInfo ?: return null

        val detailsMapper = DetailsMapper()

        // Every call replaces mRelatedAccounts, not only calls for ARCHTICS.
        mRelatedAccounts = memberInfo.archticsMember?.let {
            if (backendName == TMLoginApi.BackendName.ARCHTICS) {
                return@let detailsMapper.toMemberRelatedAccounts(it.memberRelatedAccounts)
            }
            return@let null
        }

        // Maps the member section that matches backendName; the result is null when that section
        // is absent.
        return when (backendName) {
            TMLoginApi.BackendName.HOST -> memberInfo.hostMember?.let {
                return@let detailsMapper.toHostMemberInfo(it)
            }
            TMLoginApi.BackendName.ARCHTICS -> memberInfo.archticsMember?.let {
                return@let detailsMapper.toArchticsMemberInfo(it)
            }
            TMLoginApi.BackendName.MICROFLEX -> memberInfo.mfxMember?.let {
                return@let detailsMapper.toMfxMemberInfo(it)
            }
            TMLoginApi.BackendName.SPORTXR -> memberInfo.sportXRMember?.let {
                return@let detailsMapper.toSportXRMemberInfo(it)
            }
        }
    }

    data class MemberInfo(
        val name: String,
        val firstName: String,
        val lastName: String,
        val email: String,
        val phone: String,
        val postalCode: String,
        val preferredLanguage: String,
        val localId: String,
        val globalId: String?,
        val hmacId: String?,
        @JvmField val canResell: Boolean,
        @JvmField val canTransfer: Boolean,
        val canRender: Boolean,
        val isTouAcceptanceRequired: Boolean,
        @JvmField val doNotSellFlag: Boolean,
        val hostCountry: Country?,
        val archticsCountry: TmxArchticsMemberInfo.Country?,
        @JvmField val mfxCountry: TmxMfxMemberInfo.Country? = null
    )

    /**
     * Gson target for account-switching error bodies; only each error's description is read.
     */
    data class AccountSwitchingErrorInfo(val errors: List<Error>) {
        data class Error(val description: String)
    }

    companion object {
        @Volatile
        private var instance: UserInfoManager? = null

        const val MEMBER_DIRTY_PREFERENCE_FILE = "member_id_is_dirty_file.dat"
        const val MEMBER_DIRTY_PREF = "member_id_is_dirty"
        /**
         * Matched as a case-sensitive substring of each error description.
         */
        const val STANDARD_RESPONSE_JSON_ERRORS_INTEGRITY_ERROR = "session integrity"

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): UserInfoManager {
            // Creates the instance on the first call; later calls return it whatever context they
            // pass.
            return instance ?: synchronized(this) {
                instance ?: UserInfoManager(context).also { instance = it }
            }
        }

        const val MEMBER_ID_THREE_PARTS = 3

        // a member id of three dot-separated parts yields its first part; any other id is returned as is
        fun getArchticsAccountId(fullMemberId: String?): String? {
            if (!fullMemberId.isNullOrEmpty()) {
                // Trailing empty parts are dropped, so "a.b.c." still yields "a", while "a.b" is
                // returned unchanged.
                val parts = fullMemberId.split(Regex("\\.")).dropLastWhile { it.isEmpty() }
                return if (parts.size == MEMBER_ID_THREE_PARTS) {
                    parts.first()
                } else {
                    fullMemberId
                }
            }

            return null
        }
    }

    // a flag that indicates we {just} switched the account at startup but couldn't go for the refreshed member info
    init {
        val prefs = mContext.getSharedPreferences(MEMBER_DIRTY_PREFERENCE_FILE,
                Context.MODE_PRIVATE)
        // Restores the dirty flag from an earlier run; it is false if never written.
        memberIdIsDirty = prefs.getBoolean(MEMBER_DIRTY_PREF, false)
    }

    /**
     * Kept only in memory, unlike the dirty flag, so every new process starts with false.
     */
    @Volatile
    private var isTermOfUseRequested = false

    fun cancelTermsOfUseRequest() {
        isTermOfUseRequested = false
    }

    fun isTermOfUseRequested(): Boolean {
        return isTermOfUseRequested
    }

    /**
     * Read back through isTermOfUseRequested and cleared by cancelTermsOfUseRequest.
     */
    fun requestTermsOfUse() {
        isTermOfUseRequested = true
    }
}
