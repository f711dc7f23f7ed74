/*
 * Stores whether the discovery SDK is being launched for the first time, in a private
 * SharedPreferences file.
 */
package com.dranotix.mobile.discovery.util

import android.content.Context
import android.content.SharedPreferences

class DiscoveryUserDefaults {

    companion object {
        const val DISCOVERY_SDK_PREFERENCES = "DISCOVERY_SDK_PREFERENCES"
        const val IS_FIRST_DISCOVERY_LAUNCH = "IS_FIRST_DISCOVERY_LAUNCH"

        /**
         * Reads true until a value has been stored, and a null context makes the !! throw.
         */
        fun getIsFirstDiscoveryLaunch(context: Context?): Boolean = getSharedPreferences(context)!!.
                getBoolean(IS_FIRST_DISCOVERY_LAUNCH, true)

        fun setIsFirstDiscoveryLaunch(context: Context?, isFirstDiscoveryLaunch: Boolean) {
            getSharedPreferencesEditor(context)?.let {
                it.putBoolean(IS_FIRST_DISCOVERY_LAUNCH, isFirstDiscoveryLaunch)
                // apply() writes to disk asynchronously, but a read right after it already sees
                // the new value in memory.
                it.apply()
            }
        }

        fun getSharedPreferencesEditor(context: Context?) = getSharedPreferences(context)!!.edit()

        fun getSharedPreferences(context: Context?): SharedPreferences? = context?.getSharedPreferences(DISCOVERY_SDK_PREFERENCES, Context.MODE_PRIVATE)
    }
}
