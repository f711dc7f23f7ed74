/*
 * Failure callback for geofence removal during new config loading, logging an error and the
 * exception's stack trace.
 */
package digital.wmt.mobile.android.clemsontigers.repo

import android.util.Log

import com.google.android.gms.tasks.OnFailureListener

internal object GeofenceRemoveFailedListener : OnFailureListener {
  override fun onFailure(exc: Exception) {
    Log.e("Geofences", "Failed removing geofences during new config loading")
    exc.printStackTrace()
  }
}
