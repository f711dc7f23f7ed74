/*
 * Application class that prepares process-wide services at startup. It initializes the time-zone
 * backport and sets Firebase Analytics collection from the mobile network's country. It then
 * initializes Firebase, asks for a messaging token, and starts the CUE theme fetch with the key
 * from string resources.
 */
package digital.wmt.mobile.android.clemsontigers

import android.app.Application
import android.telephony.TelephonyManager
import android.util.Log
import com.selrodor.live.CUEController
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.threetenabp.AndroidThreeTen
import java.util.Locale

class App : Application() {

    /**
     * Lowercase network country codes for which analytics collection is switched off.
     */
    private val restricted = listOf("by", "ru", "ua")

    override fun onCreate() {
        super.onCreate()
        AndroidThreeTen.init(this)
        setupAnalytics()
        showFCM()
        CUEController.fetchCueTheme(this, getString(R.string.cue_client_api_key))
    }

    private fun setupAnalytics() {
        try {
            val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager?
            val countryISO = tm?.networkCountryIso?.lowercase(Locale.US)?.let {
                // Maps the code to true unless it is listed. With no telephony service or no
                // network country the result is null, and the collection setting is left
                // unchanged.
                !restricted.contains(it)
            }
            countryISO?.let {
                FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(it)
                Log.d("Country_ISO", "Country: ${tm?.networkCountryIso?.lowercase(Locale.US)}, enabled: $it")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // region FCM

    private fun showFCM() {
        FirebaseApp.initializeApp(this)
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) Log.d("FCMToken", "token received")
            else Log.d("FCMToken", "Can't get fcm token")
        }
    }
    // endregion
}
