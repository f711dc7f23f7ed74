/*
 * Stores and reads three custom colors (branding, header and ticket) as ints in one private
 * SharedPreferences file named by BRANDING_COLOR_FILE. Each getter returns the saved value when
 * its key exists and a color resource otherwise. When context is null it returns a fixed int
 * instead. Setters write with apply, which updates the in-memory preferences at once, so a getter
 * called right after a setter already sees the new value.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.graphics.Color
import android.util.Log
import androidx.core.content.ContextCompat
import com.dranotix.tickets.R
import com.dranotix.tickets.login.ConfigManager

object TMTicketsBrandingColor {
    const val TAG = "TMTicketsBrandingColor"
    const val CONTEXT_TAG = "context is null."
    const val BRANDING_COLOR_FILE = "presence_sdk_branding_color_file"
    const val CUSTOM_BRANDING_COLOR = "custom_branding_color"
    const val CUSTOM_TICKET_COLOR = "custom_ticket_color"
    const val CUSTOM_HEADER_COLOR = "custom_header_color"
    /**
     * ANDing an ARGB int with this mask keeps the low 24 RGB bits and drops alpha.
     */
    const val COLOR_MASK: Int = 0xFFFFFF

    /**
     * Get the Branding Color added with setBrandingColor or from theme
     *
     * @param context [Context]
     */
    @JvmStatic
    fun getBrandingColor(context: Context?): Int {
        if (context != null) {
            val sharedPreferences =
                context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)
            // contains is checked first because getInt alone cannot tell a saved color that equals
            // the default from no saved color. The default passed to getInt only matters if the
            // key vanishes between the two calls.
            return if (sharedPreferences.contains(CUSTOM_BRANDING_COLOR)) {
                val savedColor = sharedPreferences.getInt(
                    CUSTOM_BRANDING_COLOR,
                    -14735827
                )
                savedColor
            } else {
                ContextCompat.getColor(context, R.color.tickets_black_pearl)
            }
        }
        // With a null context the same int as the getInt default is returned, without reading
        // resources.
        return -14735827
    }

    /**
     * Get the Header Background Color added with setHeaderColor or from theme
     *
     * @param context [Context]
     */
    @JvmStatic
    fun getHeaderColor(context: Context?): Int {
        if (context != null) {
            val sharedPreferences =
                context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)
            // This is the same lookup as getBrandingColor, but under CUSTOM_HEADER_COLOR. Both
            // fall back to tickets_black_pearl, so an unset header color and an unset branding
            // color give the same value.
            return if (sharedPreferences.contains(CUSTOM_HEADER_COLOR)) {
                val savedColor = sharedPreferences.getInt(
                    CUSTOM_HEADER_COLOR,
                    -14735827
                )
                savedColor
            } else {
                ContextCompat.getColor(context, R.color.tickets_black_pearl)
            }
        }
        return -14735827
    }

    /**
     * Get the Ticket Color added with setTicketColor or default is tm_brand_blue
     *
     * @param context [Context]
     */
    fun getTicketColor(context: Context?): Int {
        if (context != null) {
            val sharedPreferences =
                context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)
            // Unlike the two getters above, the ticket color falls back to tickets_tm_brand_blue
            // and uses a different fixed int.
            return if (sharedPreferences.contains(CUSTOM_TICKET_COLOR)) {
                val savedColor = sharedPreferences.getInt(
                    CUSTOM_TICKET_COLOR,
                    -16618273
                )
                savedColor
            } else {
                ContextCompat.getColor(context, R.color.tickets_tm_brand_blue)
            }
        }
        return -16618273
    }

    fun getTMBrandingColor(context: Context?): Int {
        return if (context != null) {
            // Any saved color is ignored, and the resource is always read.
            ContextCompat.getColor(context, R.color.tickets_tm_brand_blue)
        } else -16618273
    }

    @JvmStatic
    fun getBrandingOrTMColor(context: Context?): Int {
        // When the flag is set, the fixed resource color is used in place of the saved or default
        // branding color.
        return if (ConfigManager.getInstance(context).isTMBrandingButtonsEnabled) {
            getTMBrandingColor(context)
        } else getBrandingColor(
            context
        )
    }

    /**
     * Set the Header Color.
     *
     * @param context [Context]
     * @param headerColor [Int]
     */
    fun setHeaderColor(context: Context?, headerColor: Int) {
        if (context != null) {
            val editor =
                context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE).edit()
            editor.putInt(CUSTOM_HEADER_COLOR, headerColor)
            editor.apply()
        } else {
            // A null context only logs. Nothing is stored and no exception is raised.
            Log.e(TAG, CONTEXT_TAG)
        }
    }

    /**
     * Set the Branding Color.
     *
     * @param context [Context]
     * @param brandingColor [Int]
     */
    fun setBrandingColor(context: Context?, brandingColor: Int) {
        if (context != null) {
            val editor =
                context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE).edit()
            editor.putInt(CUSTOM_BRANDING_COLOR, brandingColor)
            editor.apply()
        } else {
            Log.e(TAG, CONTEXT_TAG)
        }
    }


    /**
     * Set the Ticket Color.
     *
     * @param context [Context]
     * @param ticketColor [Int]
     */
    fun setTicketColor(context: Context?, ticketColor: Int) {
        if (context != null) {
            val editor =
                context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE).edit()
            editor.putInt(CUSTOM_TICKET_COLOR, ticketColor)
            editor.apply()
        } else {
            Log.e(TAG, CONTEXT_TAG)
        }
    }

    @JvmStatic
    fun getHexBrandingColor(context: Context?): String{
        var hex = ""
        val hexNum = getBrandingColor(context)
        // Color.TRANSPARENT is 0, so only a value of exactly 0 leaves hex empty. A color with zero
        // alpha but nonzero RGB is still formatted.
        if (hexNum != Color.TRANSPARENT) {
            // For example, 0xFF123456 masked gives 0x123456, printed as #123456. %06X pads with
            // zeros, so 0xFF0000AB gives #0000AB.
            hex = String.format("#%06X", COLOR_MASK and hexNum)
        }
        return hex
    }
}
