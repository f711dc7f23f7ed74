/*
 * Success callback for starting geofence tracking during new config loading that only writes a
 * debug log line.
 */
package digital.wmt.mobile.android.clemsontigers.repo

import android.util.Log

import com.google.android.gms.tasks.OnSuccessListener

internal object GeofenceStartedListener : OnSuccessListener<Void> {
  override fun onSuccess(v: Void?) {
    Log.d("Geofence", "start tracking geofences during new config loading")
  }
}
