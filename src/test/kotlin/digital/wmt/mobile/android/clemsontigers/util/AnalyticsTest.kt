package digital.wmt.mobile.android.clemsontigers.util

import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import digital.wmt.mobile.android.clemsontigers.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @Test
    fun analyticsCollectionIsOffWhereTheNetworkCountryIsRestricted() {
        val app = ApplicationProvider.getApplicationContext<App>()
        for ((country, enabled) in listOf("BY" to false, "ru" to false, "UA" to false, "US" to true)) {
            // the app starts on a device whose mobile network is in that country
            shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso(country)
            ShadowLog.clear()
            app.onCreate()
            // Firebase Analytics cannot start collecting under Robolectric ("Data collection startup
            // failed"), so the app's own log line tells what it set
            assertEquals(listOf("Country: ${country.lowercase()}, enabled: $enabled"),
                ShadowLog.getLogsForTag("Country_ISO").map { it.msg })
        }
    }
}
