/*
 * Saves the chosen TMTicketsTheme as its enum ordinal in a private SharedPreferences file and maps
 * the stored ordinal back to an entry when it is read.
 */
package com.dranotix.tickets.util

import android.content.Context

object TMTicketsThemeUtil {
    const val THEME_FILE = "presence_sdk_theme_file"
    const val CUSTOM_THEME = "custom_theme"

    /**
     * Returns current TMTicketsTheme
     */
    @JvmStatic
    fun getTheme(context: Context?): TMTicketsTheme {
        if (context != null) {
            val sharedPreferences = context.getSharedPreferences(THEME_FILE, Context.MODE_PRIVATE)
            // The stored int indexes entries, so it relies on the enum order staying fixed. When
            // nothing is saved, index 0 (the first entry) is used.
            return TMTicketsTheme.entries[sharedPreferences.getInt(CUSTOM_THEME, 0)]
        }
        return TMTicketsTheme.LIGHT
    }

    /**
     * Set the Theme for Presence SDK
     */
    fun setTheme(context: Context?, theme: TMTicketsTheme) {
        // A null context does nothing here, not even the log call the color setters make.
        if (context != null) {
            context.getSharedPreferences(THEME_FILE, Context.MODE_PRIVATE).also {
                it.edit().putInt(CUSTOM_THEME, theme.ordinal).apply()
            }
        }
    }
}
