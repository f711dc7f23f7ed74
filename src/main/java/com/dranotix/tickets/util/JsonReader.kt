/*
 * Reads a whole raw resource into one string, closing the stream afterwards; a read failure is
 * logged and yields an empty string instead of an exception.
 */
package com.dranotix.tickets.util

import android.content.Context

import androidx.annotation.RawRes

import java.io.BufferedReader
import java.io.IOException

internal class JsonReader(private val context: Context) {
    fun loadJSONFromAsset(@RawRes resource: Int): String {
        return try {
            context.resources.openRawResource(resource).bufferedReader().use(BufferedReader::readText)
        } catch (ioException: IOException) {
            ioException.printStackTrace()
            ""
        }
    }

}
