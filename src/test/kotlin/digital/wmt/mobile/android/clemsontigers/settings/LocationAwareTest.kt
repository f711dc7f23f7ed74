/*
 * Checks the settings switch for location-aware pushes. Turning it on shows an explanation dialog,
 * and each OK opens a system permission request: fine location first and, once that is granted,
 * background location. A refused permission or a cancelled dialog leaves both the switch and the
 * stored preference off. explainAndAnswer plays the user's part for one dialog and its request, so
 * calls must follow the order in which the app asks. The last test reads the geofences that
 * ConfigRepository builds from the served venues.
 */
package digital.wmt.mobile.android.clemsontigers.settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import digital.wmt.mobile.android.clemsontigers.AppRunner
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.RootActivity
import digital.wmt.mobile.android.clemsontigers.Screens
import digital.wmt.mobile.android.clemsontigers.repo.ConfigRepository
import digital.wmt.mobile.android.clemsontigers.util.Prefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LocationAwareTest {

    /** Presses OK on the explanation, then answers the permission screen it opens, as the user would. */
    private fun explainAndAnswer(root: RootActivity, permission: String, grant: Boolean) {
        // Only the most recent dialog is read, so this must run right after the step that opened
        // the explanation.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(root.getString(R.string.location_aware), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRunner.idle()
        // The permission request arrives as an activity started for result. Its names extra must
        // hold exactly the one permission expected at this step.
        val request = shadowOf(root).nextStartedActivityForResult.intent
        assertEquals(listOf(permission), request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!.toList())
        // The permission is also granted in the shadow application, so permission checks made
        // afterwards agree with the result delivered next.
        if (grant) shadowOf(root.application).grantPermissions(permission)
        // The result is built the way the permission screen returns one: the requested names, each
        // paired with a granted or denied code.
        shadowOf(root).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(permission))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                intArrayOf(if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED)))
        // Idling lets the app handle the result and, after a grant, show whatever it asks next.
        AppRunner.idle()
    }

    /** Opens the settings from the menu and returns their location-aware switch. */
    private fun locationSwitch(root: RootActivity): CompoundButton {
        shadowOf(root).clickMenuItem(R.id.action_settings)
        AppRunner.idle()
        return Screens.current(root).requireView().findViewById(R.id.btn_location_aware)
    }

    @Test
    fun locationAwarePushesAskForLocationPermissionsStepByStep() {
        AppRunner.serve()
        val root = Screens.startAtHome()
        val toggle = locationSwitch(root)

        // refused: the switch goes back off
        toggle.performClick()
        // After this denial, the next press starts over at fine location, as the following steps
        // show.
        explainAndAnswer(root, Manifest.permission.ACCESS_FINE_LOCATION, grant = false)
        assertFalse(toggle.isChecked)
        assertFalse(Prefs.isLocationEnabled(root))

        // granted: precise location first, then background location
        toggle.performClick()
        explainAndAnswer(root, Manifest.permission.ACCESS_FINE_LOCATION, grant = true)
        // Background location is asked only after fine location was granted, and it comes behind
        // its own explanation dialog.
        explainAndAnswer(root, Manifest.permission.ACCESS_BACKGROUND_LOCATION, grant = true)
        assertTrue(toggle.isChecked)
        assertTrue(Prefs.isLocationEnabled(root))
    }

    @Test
    fun dismissingTheLocationExplanationTurnsTheSwitchBackOff() {
        AppRunner.serve()
        val root = Screens.startAtHome()
        val toggle = locationSwitch(root)

        toggle.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).cancel()
        AppRunner.idle()
        assertFalse(toggle.isChecked)
        assertFalse(Prefs.isLocationEnabled(root))
    }

    @Test
    fun geofencesCoverTheConfiguredVenuesThatHaveAPlace() {
        AppRunner.serve()
        val root = Screens.startAtHome()
        // getGeofenceRequest suspends, so runBlocking waits for it. A null result fails the test
        // at the !!.
        val request = runBlocking { ConfigRepository(root).getGeofenceRequest() }!!
        // the venue without an address is left out; radii are given in feet
        assertEquals(listOf("geo_home_stadium", "geo_arena"), request.geofences.map { it.requestId })
        // Radii are given in feet and compared in metres at 0.3048 m per foot: 1500 ft is 457.2 m
        // and 600 ft is 182.88 m, within 0.01.
        assertEquals(1500 * 0.3048, request.geofences[0].radius.toDouble(), 0.01)
        assertEquals(600 * 0.3048, request.geofences[1].radius.toDouble(), 0.01)
        // The first geofence's latitude must match the configured venue to within 1e-6 degrees.
        assertEquals(34.6788, request.geofences[0].latitude, 1e-6)
    }
}
