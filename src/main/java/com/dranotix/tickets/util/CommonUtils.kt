/*
 * Small helpers shared by the tickets screens: which host app runs the SDK, the SDK's version
 * string, preference reads and writes in the SDK's preferences file, colours, the status bar, the
 * secure-entry clock, the team's name for account-manager links, dropping cached events of a
 * backend on logout, and showing the server's alert messages once each.
 */
package com.dranotix.tickets.util

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.util.Patterns
import android.view.View
import android.view.Window
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import kotlin.math.roundToInt

object CommonUtils {

    private const val TAG = "CommonUtils"
    private const val PSDK_VERSION = "1.0.0"
    private const val TM_APP_PACKAGE_PREFIX = "com.dranotix.mobile.android"
    private const val LN_APP_PACKAGE_PREFIX = "com.livenation.mobile.android"
    private const val SHOWN_ALERTS_KEY = "psdk_shown_alert_messages"

    @Volatile
    private var secureEntryClock: SecureEntryClock? = null

    /** Whether the host app is the vendor's own ticketing app. */
    @JvmStatic
    fun checkIfTmApp(context: Context?): Boolean =
        context?.packageName?.startsWith(TM_APP_PACKAGE_PREFIX) == true

    /** Whether the host app is the partner's (LN) app. */
    @JvmStatic
    fun checkIfLnApp(context: Context?): Boolean =
        context?.packageName?.startsWith(LN_APP_PACKAGE_PREFIX) == true

    @JvmStatic
    fun getPsdkVersionString(): String = PSDK_VERSION

    @JvmStatic
    fun isDebuggable(context: Context?): Boolean =
        context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    @JvmStatic
    fun isEmailValid(email: CharSequence?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    @JvmStatic
    fun getPreferenceValue(context: Context, key: String, defaultValue: Boolean): Boolean =
        context.getSharedPreferences(TmxConstants.PSDK_SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE)
            .getBoolean(key, defaultValue)

    @JvmStatic
    fun savePreference(context: Context, key: String, value: Boolean) {
        context.getSharedPreferences(TmxConstants.PSDK_SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE)
            .edit().putBoolean(key, value).apply()
    }

    /** [color] with its alpha set to [alpha] (0..1). */
    @JvmStatic
    fun getColorWithAlpha(color: Int, alpha: Float): Int =
        Color.argb((255 * alpha).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))

    /** Greys out a view and stops it reacting to clicks. */
    @JvmStatic
    fun setDisabled(view: View?) {
        view ?: return
        view.isEnabled = false
        view.isClickable = false
        view.alpha = 0.5f
    }

    /** Colours the status bar with the header colour of the tickets branding. */
    @JvmStatic
    fun changeStatusBarColor(window: Window?, activity: Activity) {
        window?.statusBarColor = TMTicketsBrandingColor.getHeaderColor(activity)
    }

    /** Seat labels joined for a sentence: "1", "1 and 2", "1, 2 and 3". */
    @JvmStatic
    fun generateSelectedSeatsText(seats: List<String?>): String {
        val labels = seats.filterNotNull().filter { it.isNotBlank() }
        return when (labels.size) {
            0 -> ""
            1 -> labels[0]
            else -> labels.dropLast(1).joinToString(", ") + " and " + labels.last()
        }
    }

    /** The one clock of the process, synced against the tickets server. */
    @JvmStatic
    fun getSecureEntryClock(context: Context): SecureEntryClock =
        secureEntryClock ?: synchronized(this) {
            secureEntryClock ?: SecureEntryClock(
                context.applicationContext,
                TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/"
            ).also { secureEntryClock = it }
        }

    /**
     * Name of the team in account-manager addresses: the team's display name from the
     * configuration in lower case, without spaces or punctuation.
     */
    @JvmStatic
    fun getTeamName(context: Context): String =
        ConfigManager.getInstance(context).teamDisplayName.orEmpty()
            .lowercase().filter { it.isLetterOrDigit() }

    /**
     * Drops the cached events of [backendName] (all cached events when that leaves none of
     * another backend) after its member signed out.
     */
    @JvmStatic
    fun removeCacheEvents(context: Context, backendName: TMLoginApi.BackendName?) {
        val storage = TmxListDataStorage(context, TmxEventListResponseBody.TmEvent::class.java)
        val fileName = TmxConstants.Events.EVENTLIST_SER_FILENAME
        val events = storage.getLatestKnownDataFromLocalFile(fileName) ?: return
        val kept = if (backendName == null) emptyList() else events.filter {
            it?.source?.toBackendName() != backendName
        }
        if (kept.isEmpty()) {
            storage.deleteFile(fileName)
        } else {
            storage.storeLatestDataToLocalFile(kept, fileName)
        }
    }

    /**
     * Shows each alert message of the server once: the ids already shown (per [screen]) are kept
     * in the SDK's preferences.
     */
    @JvmStatic
    fun processTmxAlertMessages(
        context: Context,
        messages: List<TmxAlertMessageResponseObject>?,
        screen: String
    ) {
        if (messages.isNullOrEmpty()) return
        val prefs = context.getSharedPreferences(TmxConstants.PSDK_SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE)
        val key = SHOWN_ALERTS_KEY + screen
        val shown = prefs.getStringSet(key, emptySet())!!.toMutableSet()
        messages.forEach { message ->
            val id = message.id ?: (message.title + "|" + message.body)
            if (shown.add(id)) {
                try {
                    DialogUtils.showAlertDialog(context, message)
                } catch (e: RuntimeException) {
                    shown.remove(id)
                    Log.e(TAG, "alert message not shown: ${e.message}")
                }
            }
        }
        prefs.edit().putStringSet(key, shown).apply()
    }
}
