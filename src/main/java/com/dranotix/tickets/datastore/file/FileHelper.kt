/*
 * Streams and paths of the SDK's own cache folder, and whole-tree copies.
 */
package com.dranotix.tickets.datastore.file

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

internal interface FileHelper {
    @Throws(FileNotFoundException::class)
    fun getFileInputStream(fileName: String): FileInputStream?

    @Throws(FileNotFoundException::class)
    fun getFileOutputStream(fileName: String): FileOutputStream

    fun getPSDKCachePath(): String

    @Throws(IOException::class)
    fun copyDirectory(sourceDirectory: File, destinationDirectory: File)
}
