/*
 * Success callback for geofence removal during new config loading that only writes a debug log
 * line.
 */
package digital.wmt.mobile.android.clemsontigers.repo

import android.util.Log

import com.google.android.gms.tasks.OnSuccessListener

internal object GeofenceRemovedListener : OnSuccessListener<Void> {
  override fun onSuccess(v: Void?) {
    Log.d("Geofences", "Removed geofences during new config loading")
  }
}
