/*
 * Stand-in for com.selrodor.live.CUEActivity of the vendor light-show SDK (no registry serves the
 * SDK): a plain light-show screen that flashes the theme's colours while it is in front, with the
 * theme's logo and title. The extra "arg:enable_navigation_menu" shows a bar with a close button.
 */
package com.selrodor.live

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selrodor.live.utils.cue.CUEResourcesUtils

class CUEActivity : Activity() {

    companion object {
        const val ARG_ENABLE_NAVIGATION_MENU = "arg:enable_navigation_menu"
    }

    private val handler = Handler(Looper.getMainLooper())
    private lateinit var cueTheme: CUETheme
    private lateinit var lightShow: View
    private var step = 0

    private val flash = object : Runnable {
        override fun run() {
            lightShow.setBackgroundColor(cueTheme.colors[step % cueTheme.colors.size])
            step++
            handler.postDelayed(this, cueTheme.intervalMs)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cue_activity_light_show)
        // The theme fetched at start-up, or read now if that fetch has not finished.
        cueTheme = CUEController.theme ?: CUETheme.read(this)

        lightShow = findViewById(R.id.cue_light_show)
        findViewById<TextView>(R.id.cue_title).text = cueTheme.title

        val showNavigation = intent.getBooleanExtra(ARG_ENABLE_NAVIGATION_MENU, false)
        findViewById<View>(R.id.cue_navigation).visibility =
            if (showNavigation) View.VISIBLE else View.GONE
        findViewById<View>(R.id.cue_close).setOnClickListener { finish() }

        val logo = findViewById<ImageView>(R.id.cue_logo_view)
        if (cueTheme.logoUrl.isNotEmpty()) {
            CUEResourcesUtils.loadDrawable(this, cueTheme.logoUrl) { drawable ->
                logo.setImageDrawable(drawable)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        handler.post(flash)
    }

    override fun onPause() {
        handler.removeCallbacks(flash)
        super.onPause()
    }
}
