/*
 * Builds a card module that offers directions to a coordinate through the Google Maps app. build
 * returns a bare ModuleBase when either coordinate is null or exactly zero. Otherwise it adds a
 * header image and a left button whose click runs launchGoogleMapsApp inside the
 * isDeviceConnected callback.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.common.isDeviceConnected

class DirectionsModule(private val activity: AppCompatActivity, private val latitude: Float?, private val longitude: Float?) {

    fun build(): ModuleBase {

        if (latitude == null ||
            longitude == null ||
            latitude == 0f ||
            longitude == 0f) {
            return ModuleBase(this.activity)
        }

        val modBase = ModuleBase(this.activity)

        val header = ImageView(modBase.context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.tickets_directions_header)
        }

        modBase.setHeader(header)

        val text = modBase.context.getString(R.string.tickets_get_directions)
        modBase.setLeftButtonText(text)
        modBase.setLeftClickListener {
            modBase.context.isDeviceConnected {
                this.launchGoogleMapsApp()
            }
        }

        return modBase
    }

    fun launchGoogleMapsApp() {
        val latitude = this.latitude
        val longitude = this.longitude
        // The location is passed as the q query at zoom level 16, with 0,0 as the centre part of
        // the geo URI.
        val intentUri = Uri.parse("geo:0,0?z=16&q=$latitude,$longitude")
        val intent = Intent(Intent.ACTION_VIEW, intentUri)
        intent.setPackage("com.google.android.apps.maps")


        val packageManager = this.activity.packageManager
        // When the Maps package cannot handle the intent, for example if it is not installed, the
        // click does nothing.
        if (intent.resolveActivity(packageManager) != null) {
            this.activity.startActivity(intent)
        }
    }
}
