/*
 * Stateless helpers for geofencing, Firebase topic subscription, WebView setup and iframe loading,
 * date and time parsing, unit conversion and change detection between lists. The geofence helpers
 * chain together: getGeofencesList turns PushLocation records into Geofence objects,
 * getGeofencingRequest wraps them in one request, and getGeofencePendingIntent supplies the
 * broadcast aimed at GeofenceBroadcastReceiver. setupDefaultWebViewSettings builds on
 * getWebViewUserAgentString. The only shared values are the immutable character pools and
 * constants.
 */
package digital.wmt.mobile.android.clemsontigers.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.PushLocation
import digital.wmt.mobile.android.clemsontigers.data.SportItem
import digital.wmt.mobile.android.clemsontigers.data.SportItemWithNewsCount
import java.text.NumberFormat
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

/**
 * Has no instance members; every helper lives in the companion object and is called as
 * Utils.name(...).
 */
class Utils {

    companion object {

        /**
         * JavaScript to evaluate in a loaded page: it creates a viewport meta tag set to
         * width=device-width and appends it to the first head element.
         */
        const val ADS_JS = "var meta = document.createElement('meta'); meta.setAttribute('name', 'viewport'); meta.setAttribute('content', 'width=device-width'); document.getElementsByTagName('head')[0].appendChild(meta);"

        // The first character of a random string is always a letter
        private val letterPool : List<Char> = ('a'..'z') + ('A'..'Z')
        /**
         * Holds 62 characters; every position after the first in getRandomString draws from it.
         */
        private val charPool : List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')

        fun getGeofencePendingIntent(context: Context?): PendingIntent? {
            if (context != null) {
                val intent = Intent(context, GeofenceBroadcastReceiver::class.java)
                // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls resolve to the same
                // PendingIntent rather than new ones. FLAG_MUTABLE lets the system attach the
                // geofence event data when it fires the broadcast.
                return PendingIntent.getBroadcast(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
            } else {
                return null
            }
        }

        fun getGeofencesList(locations: List<PushLocation>): List<Geofence> {
            val list = mutableListOf<Geofence>()
            for (location in locations)  {
                // Missing coordinates become 0.0, so a location lacking both is dropped by the
                // check below. A location lacking only one is kept, with 0.0 for that axis.
                val lat = location.lat ?: 0.0
                val lon = location.lon ?: 0.0
                val requestId = location.topicName ?: ""
                // radius is given in feet, converted to meters
                var radius = (location.radius?.toDouble() ?: 0.0) * 0.3048
                // A null or zero radius falls back to 4830 meters. For example, a radius of 1000
                // feet becomes 304.8 meters and is kept.
                if (radius == 0.0) {
                    radius = 4830.0
                }
                // Skips points at exactly (0, 0) and locations without a topic name, because the
                // topic name becomes the geofence request ID.
                if (!(lat == 0.0 && lon == 0.0) && requestId != "") {
                    Log.d("CustomRadius", "Set geofence $requestId to $radius meters")
                    list.add(
                        Geofence.Builder().let {
                            it.setRequestId(requestId)
                            it.setCircularRegion(lat, lon, radius.toFloat())
                            it.setExpirationDuration(Geofence.NEVER_EXPIRE)
                            it.setTransitionTypes(
                                Geofence.GEOFENCE_TRANSITION_ENTER
                                    or Geofence.GEOFENCE_TRANSITION_EXIT
                            )
                            // 300000 ms, so the system may take up to five minutes to report a
                            // transition.
                            it.setNotificationResponsiveness(5 * 60 * 1000)
                            it.build()
                        }
                    )
                }
            }
            return list
        }

        fun getGeofencingRequest(geofencesList: List<Geofence>): GeofencingRequest {
            return GeofencingRequest.Builder().let {
                // Makes a device that is already inside a fence when it is registered get an enter
                // event at once, instead of waiting for the next crossing.
                it.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                it.addGeofences(geofencesList)
                it.build()
            }
        }

        /**
         * A length of 0 or less returns an empty string. Math.random() is in [0, 1), so the scaled
         * index stays within 0 to size minus 1.
         */
        fun getRandomString(length: Int) : String {
            var result : String = ""
            for (i in 0 until length) {
                if (i == 0) {
                    result += letterPool[(Math.random() * letterPool.size).toInt()]
                } else {
                    result += charPool[(Math.random() * charPool.size).toInt()]
                }
            }
            return result
        }

        fun pxToDp(px: Int): Int {
            // Uses the system display density, not an activity's, and truncates. At density 2.75,
            // 100 px gives 36 dp.
            return (px / Resources.getSystem().displayMetrics.density).toInt()
        }

        fun dpToPx(dp: Int): Int {
            // Also truncates; at density 2.75, 10 dp gives 27 px.
            return (dp * Resources.getSystem().displayMetrics.density).toInt()
        }

        fun getColor(id: Int, context: Context) : Int {
            // API 23 and up uses the theme-aware overload with no theme; older versions fall back
            // to the single-argument form.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context.resources.getColor(id, null)
            } else {
                context.resources.getColor(id)
            }
        }

        /**
         * Returns null on any mismatch instead of throwing. A single-digit month or day fails,
         * because MM and dd need two digits.
         */
        fun getLocalDate(date: String) : LocalDate? {
            val dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            try {
                return LocalDate.parse(date, dtf)
            } catch (e: DateTimeParseException) {
                return null
            }

        }

        fun getLocalTime(time: String) : LocalTime? {
            // Seconds are required; "14:30" does not match and yields null.
            val dtf = DateTimeFormatter.ofPattern("HH:mm:ss")
            try {
                return LocalTime.parse(time, dtf)
            } catch (e: DateTimeParseException) {
                return null
            }
        }

        fun getLocalDateTime(datetime: String) : LocalDateTime? {
            // Date and time must be separated by one space; an ISO "T" separator fails and yields
            // null.
            val dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            try {
                return LocalDateTime.parse(datetime, dtf)
            } catch (e: DateTimeParseException) {
                return null
            }
        }

        fun getCircularDrawable(color: Int): GradientDrawable {
            val channelBackground = GradientDrawable()
            channelBackground.setShape(GradientDrawable.OVAL)
            channelBackground.setColor(color)
            // Alpha 60 out of 255 makes the whole drawable translucent, including the 2 px gray
            // stroke.
            channelBackground.setAlpha(60)
            channelBackground.setStroke(2, Color.GRAY)
            return channelBackground
        }

        fun getWebViewUserAgentString (context: Context?) : String {
            var versionName = "1.0"
            // With a package name, the version comes from the package manager and is formatted
            // into the user_agent string resource. Without a context, a fixed agent is built
            // around the default version "1.0".
            if (context?.packageName != null) {
                val pInfo = context.packageManager?.getPackageInfo(context.packageName, 0)
                versionName = pInfo?.versionName ?: "1.0"
                return context.getString(R.string.user_agent, versionName)
            } else {
                return StringBuilder().append("Example-Mobile-App/").append(versionName).append(" (+https://vendor.example/)").toString()
            }
        }

        fun getUserAgent() : String  {
            return "Example-Mobile-App/1.2.1 (+https://vendor.example/)"
        }

        fun getRosterUrl(sportCode: String) : String {
            return "https://team.example/sports/${sportCode}/roster/"
        }

        fun getQueryTypeForLatestNews() : String {
            return "newsAll"
        }

        fun getQueryTypeForTopVideos() : String {
            return "videosAll"
        }

        /**
         * Yields a per-site key, e.g. siteId 7 gives "newsBySport_7"; the video variant below
         * follows the same pattern.
         */
        fun getQueryTypeForNewsBySport(siteId: Long) : String {
            return "newsBySport_$siteId"
        }

        fun getQueryTypeForVideosBySport(siteId: Long) : String {
            return "videosBySport_$siteId"
        }

        fun setupDefaultWebViewSettings(webView: WebView?, context: Context?) {
            val userAgentString = getWebViewUserAgentString(context)
            // Appends the app's agent only when it is missing, so repeated calls on the same
            // WebView do not stack duplicates.
            if ((webView?.settings?.userAgentString != null) && !(webView?.settings?.userAgentString!!.contains(
                    userAgentString
                ))
            ) {
                webView?.settings?.userAgentString =
                        "${webView?.settings?.userAgentString} $userAgentString"
            }
            // Each setting uses a safe call, so a null WebView makes the whole method a no-op.
            webView?.settings?.javaScriptEnabled = true
            webView?.settings?.javaScriptCanOpenWindowsAutomatically = true
            webView?.settings?.allowContentAccess = true
            webView?.settings?.allowFileAccess = true
            webView?.settings?.allowFileAccessFromFileURLs = false
            webView?.settings?.allowUniversalAccessFromFileURLs = false
            webView?.settings?.domStorageEnabled = true
            webView?.settings?.mediaPlaybackRequiresUserGesture = false
        }

        fun getHoursMinSec(timeMs: Int) : String {
            val formatter = NumberFormat.getNumberInstance()
            formatter.setMinimumIntegerDigits(2)
            // Works by integer division on milliseconds. For example, 3723000 ms gives 1 hour,
            // leaving 123000 ms, then 2 minutes and 3 seconds, which formats as "01:02:03". The
            // formatter uses the default locale, so grouping separators can appear once hours
            // reach four digits.
            val hours = timeMs / (60 * 60 * 1000)
            val minSec = timeMs -  hours * 60*60*1000
            val min = minSec / (60 * 1000)
            val sec = (minSec - min * 60 * 1000) / 1000
            return "${formatter.format(hours)}:${formatter.format(min)}:${formatter.format(sec)}"
        }

        fun subscribeToChannel(topic: String) {
            // The call is asynchronous; the outcome is only logged, and a failure is not retried
            // or reported to the caller.
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener(object: OnCompleteListener<Void> {
                    override fun onComplete(task: Task<Void>) {
                        val msg = if (!task.isSuccessful) "Subscribe failed" else "Subscribed"
                        Log.d("FirebasePush", msg)
                    }
                })
        }

        fun unsubscribeFromChannel(topic: String) {
            // Mirrors subscribeToChannel; failure is only logged.
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnCompleteListener(object: OnCompleteListener<Void> {
                    override fun onComplete(task: Task<Void>) {
                        val msg = if (!task.isSuccessful) "Unsubscribe failed" else "Unsubscribed"
                        Log.d("FirebasePush", msg)
                    }
                })
        }

        fun hideKeyboard(context: Context?, view: View? ) {
            // Does nothing when either the context or the view is null; flag 0 hides the keyboard
            // with no extra conditions.
            if (context != null) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                view?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
            }
        }

        fun shareText(text: String, context: Context?) {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, text)
                type = "text/plain"
            }

            // A null title lets the system chooser use its default heading; a null context means
            // nothing is started.
            val shareIntent = Intent.createChooser(sendIntent, null)
            context?.startActivity(shareIntent)
        }


        fun isListsDifferent(oldList: List<Long>?, newList: List<Long>?): Boolean {
            // Two nulls count as equal, one null against a list counts as different, and two lists
            // differ on any size or positional mismatch, so the same elements in another order
            // count as different.
            if ((oldList == null) && (newList == null)) {
                return false
            }
            if ((oldList != null) && (newList != null)) {
                if (oldList.count() != newList.count()) {
                    return true
                }
                for ((index, oldSuggestion) in oldList.withIndex()) {
                    val newSuggestion = newList[index]
                    if (!(oldSuggestion == newSuggestion)) {
                        return true
                    }
                }
            } else {
                return true
            }
            return false
        }

        fun isDifferent(
            oldList: List<SportItem>?,
            newList: List<SportItem>?
        ): Boolean {
            if ((oldList == null) && (newList == null)) {
                return false
            }
            if ((oldList != null) && (newList != null)) {
                if (oldList.count() != newList.count()) {
                    return true
                }
                for (index in oldList.indices) {
                    val oldSportItem = oldList[index]
                    val newSportItem = newList[index]
                    // Element equality is left to SportItem.isEqual; otherwise this follows the
                    // same null, size and order rules as isListsDifferent.
                    if (!(oldSportItem.isEqual(newSportItem))) {
                        return true
                    }
                }
            } else {
                return true
            }
            return false
        }

        fun isSportsDifferent(
            oldList: List<SportItemWithNewsCount>?,
            newList: List<SportItemWithNewsCount>?
        ): Boolean {
            if ((oldList == null) && (newList == null)) {
                return false
            }
            if ((oldList != null) && (newList != null)) {
                if (oldList.count() != newList.count()) {
                    return true
                }
                for (index in oldList.indices) {
                    val oldSport = oldList[index]
                    val newSport = newList[index]
                    // An item also counts as changed when only its news count differs.
                    if (!(oldSport.sportItem.isEqual(newSport.sportItem)) || (oldSport.newsCount != newSport.newsCount)) {
                        return true
                    }
                }
            } else {
                return true
            }
            return false
        }

        fun loadUrlInto(webView: WebView, url: String) {

            // Local holder for iframe attributes; only url is supplied, so height and width are
            // always 100%, with no border and no scrolling.
            data class IframeBundle(
                val url: String,
                val height: String = "100%",
                val width: String = "100%",
                val frameBorder: String = "0",
                val scrolling: String = "no"
            )

            // escape the url so it cannot break out of the quoted src attribute
            val bundle = IframeBundle(url.replace("&", "&amp;").replace("'", "&#39;"))
            val html =
                "<iframe " +
                        "height='" + bundle.height + "' " +
                        "width='" + bundle.width + "' " +
                        "src='" + bundle.url + "' " +
                        "frameborder='" + bundle.frameBorder + "' " +
                        "allowfullscreen='true' " +
                        "scrolling='" + bundle.scrolling + "'></iframe>"
            // A null base URL and null history URL; the iframe markup is the whole document,
            // loaded as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, html,"text/html", "UTF-8", null)
        }
    }


}
