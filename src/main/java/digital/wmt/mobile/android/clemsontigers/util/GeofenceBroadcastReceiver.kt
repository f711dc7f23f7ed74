/*
 * Handles geofence events delivered by broadcast and maps them to push-topic subscriptions.
 * Entering a geofence subscribes, through Utils, to the topic named by its request id, and leaving
 * one unsubscribes. Errors and other transition types are only logged.
 */
package digital.wmt.mobile.android.clemsontigers.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent

class GeofenceBroadcastReceiver : BroadcastReceiver() {

    private val TAG = "Geofence"

    override fun onReceive(context: Context, intent: Intent) {
        // fromIntent gives null when the intent carries no geofencing data, so such broadcasts are
        // ignored.
        val geofencingEvent = GeofencingEvent.fromIntent(intent) ?: return
        if (geofencingEvent.hasError()) {
            val errorMsg = GeofenceStatusCodes.getStatusCodeString(geofencingEvent.errorCode)
            Log.e(TAG, "Event has error: $errorMsg")
            return
        }

        val geofenceTransition = geofencingEvent.geofenceTransition
        // Only enter and exit act; any other transition, such as dwell, is logged as invalid.
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER || geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            val transType = if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) "ENTER" else "EXIT"
            // A null list is treated as empty, so the loop simply does nothing.
            val geofences = geofencingEvent.triggeringGeofences ?: emptyList()

            for (g: Geofence in geofences) {
                Log.d(TAG, "Triggered ${g.requestId} -> $transType")
                // Each geofence has its own try, so a failing subscribe or unsubscribe is printed
                // and the remaining geofences are still handled.
                try {
                    // The geofence request id is the topic to (un)subscribe
                    if (g.requestId != "") {
                        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                            Utils.subscribeToChannel(g.requestId)
                            Log.d(TAG, "Subscribed to location topic: ${g.requestId}")
                        }
                        else {
                            Utils.unsubscribeFromChannel(g.requestId)
                            Log.d(TAG, "Unsubscribed from location topic: ${g.requestId}")
                        }
                    }
                    else {
                        Log.d(TAG, "Cannot subscribe/unsubscribe because topic is empty")
                    }
                } catch (e:Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            Log.e(TAG, "Invalid transition type")
        }
    }
}
