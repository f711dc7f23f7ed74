/*
 * Implements AnalyticsApi as a process-wide singleton. It turns selected SDK events into
 * AnalyticsQueue events and enqueues them, and leaves batching, caching and sending to the queue.
 * Device details are gathered once at construction, stored on the queue, and reused by every
 * trackDevice call. Most tracked events carry a single pipe-joined label under the "el" key, and
 * several interface methods have empty bodies and enqueue nothing.
 */
package com.dranotix.tickets.eventanalytic

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.WindowManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.Log
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class TmxProxyAnalyticsApi private constructor(context: Context) : AnalyticsApi {

    private val queue: AnalyticsQueue
    /**
     * The application context outlives any Activity passed to getInstance, so the singleton can
     * keep it.
     */
    private val mContext = context.applicationContext

    companion object {
        private val TAG = AnalyticsQueue::class.java.simpleName

        /**
         * Volatile lets the unsynchronized first check in getInstance see an instance published by
         * another thread. The second check inside synchronized stops two threads from each
         * creating an instance.
         */
        @Volatile private var analyticsApiInstance: AnalyticsApi? = null

        @JvmStatic
        fun getInstance(context: Context) =
            analyticsApiInstance ?: synchronized(this) {
                analyticsApiInstance ?: TmxProxyAnalyticsApi(context).also { analyticsApiInstance = it }
            }
    }

    init {
        queue = AnalyticsQueue(context)
        // Device info is set only if the token manager already has an hmac id at construction
        // time. Otherwise null is stored, and later trackDevice calls use that null.
        queue.setDeviceInfo(TokenManager.getInstance(context).hmacId?.let { prepareDeviceInfo(it) })
    }

    private fun prepareDeviceInfo(hmacId: String): JSONObject {
        val obj = JSONObject()
        try {
            obj.put("did", AnalyticsUtils.getUniqueDeviceId(mContext))
            obj.put("db", Build.BRAND)
            obj.put("dm", Build.MODEL)
            obj.put("ot", "Android")
            obj.put("ov", Build.VERSION.RELEASE)
            obj.put("apn", mContext.applicationInfo.name)
            obj.put("apid", mContext.packageName)
            obj.put("hhmac", hmacId)
            obj.put("apv", mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionName)
            obj.put("sv", CommonUtils.getPsdkVersionString())
            val windowManager: WindowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Resolution comes from the system display metrics. rpx is height by width in pixels,
            // and rdp divides each side by density: for example, 1920x1080 at density 2.625 gives
            // 731x411.
            val dm = Resources.getSystem().displayMetrics
            val heightPx = dm.heightPixels
            val widthPx = dm.widthPixels
            val density = dm.density

            obj.put("rpx", "${heightPx}x${widthPx}")
            obj.put("rdp", "${(heightPx / density).toInt()}x${(widthPx / density).toInt()}")
            obj.put("nfc", mContext.isNfcSupported())
        } catch (ex: Exception) {
            Log.e(TAG, "Error building analytics Event for DEVICE_INFO type")
        }
        return obj
    }

    override fun setApiKey(apiKey: String) {
        queue.setApiKey(apiKey)
    }

    override fun trackDevice() {
        // Every call sends the same device info stored at construction; it is never refreshed.
        val analyticsEvent = AnalyticsQueue.makeAnalyticsEvent(
            AnalyticsQueue.AnalyticsEventType.DEVICE_INFO, queue.deviceInfo
        )
        queue.putEvent(analyticsEvent)
    }

    override fun trackDatetimeChanged() {
        val analyticsEvent = AnalyticsQueue.makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.DATETIME_CHANGED)
        queue.putEvent(analyticsEvent)
    }

    override fun trackNtpTimeSync(serverPool: String, success: Boolean, hasConnection: Boolean, newOffsetMs: Long) {
        val obj = JSONObject()
        try {
            // The label joins the four values with pipes, for example pool|true|false|-120.
            obj.put("el", "$serverPool|$success|$hasConnection|$newOffsetMs")
        } catch (ex: Exception) {
            Log.e(TAG, "Error building analytics Event for DEVICE_INFO type")
        }
        val analyticsEvent = AnalyticsQueue.makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.NTP_SYNC, obj)
        queue.putEvent(analyticsEvent)
    }

    override fun trackSecureViewNotRefreshed() {
        val analyticsEvent = AnalyticsQueue.makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.SECURE_VIEW_NOT_REFRESHED)
        queue.putEvent(analyticsEvent)
    }

    override fun trackLogin(type: TMLoginApi.BackendName, teamClientId: String, success: Boolean) {
        var obj = JSONObject()
        try {
            // Only the client id goes into the label; the backend type and the success flag are
            // not part of the event.
            obj.put("el", teamClientId)
        } catch (ex: Exception) {
            Log.e(TAG, "Error building analytics Event")
        }
        val analyticsEvent =
            AnalyticsQueue.makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.LOGIN, obj)
        queue.putEvent(analyticsEvent)
    }

    override fun trackLogout(email: String, backendName: TMLoginApi.BackendName) {
        //Unused
    }

    override fun trackEntryMethod(ticketId: String, entryMethod: AnalyticsConstants.EntryType) {
        //Unused
    }

    override fun trackEventDetails(eventDetails: AnalyticsConstants.EventDetails) {
        //Unused
    }

    override fun trackAccountDetails(accountDetails: AnalyticsConstants.AccountDetails) {
        //Unused
    }

    override fun trackTicketDetails(ticketsDetails: String) {
        //Unused
    }

    override fun trackWallet(eventDetails: String) {
        //Unused
    }

    override fun renderBarcode(initial: Boolean, ticketId: String?, eventId: String?) {
        val obj = JSONObject()
        // Missing ids become -1, so a first render with no ticket id and event id E1 gives
        // true|-1|E1.
        val _ticketId = ticketId ?: "-1"
        val _eventId = eventId ?: "-1"
        try {
            obj.put("el", "$initial|$_ticketId|$_eventId")
        } catch (ex: Exception) {
            Log.e(TAG, "Error building analytics Event")
        }
        val analyticsEvent = AnalyticsQueue.makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.RENDER_BARCODE, obj)
        queue.putEvent(analyticsEvent)
    }

    override fun screenshotTaken() {
        val analyticsEvent =  AnalyticsQueue.makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.RET_SCREENSHOT)
        queue.putEvent(analyticsEvent)

    }

    /**
     * The posting and transfer callbacks have empty bodies, so these actions enqueue nothing.
     */
    override fun trackPostingInitiated(quantity: AnalyticsConstants.PostingDetails) { }

    override fun trackPostingCancelled(ticketsNumber: Int, postingId: String) { }

    override fun trackPostingEdit(postDetails: AnalyticsConstants.PostingDetails) { }

    override fun trackTransferInit(totalCount: Int) { }

    override fun trackTransferCancel(ticketCount: Int) { }

    override fun clearCache() {
        queue.clearCache()
    }

    override fun setBatchSize(size: Int) {
        queue.setBatchSize(size)
    }

    override fun forceSend() {
        queue.send()
    }
}
