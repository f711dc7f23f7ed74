/*
 * Failure callback for starting geofence tracking during new config loading, logging an error and
 * the stack trace.
 */
package digital.wmt.mobile.android.clemsontigers.repo

import android.util.Log

import com.google.android.gms.tasks.OnFailureListener

internal object GeofenceStartFailedListener : OnFailureListener {
  override fun onFailure(exc: Exception) {
    Log.e("Geofence", "failed start tracking geofences during new config loading")
    exc.printStackTrace()
  }
}
