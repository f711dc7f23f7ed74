/*
 * Opens files inside a fixed presence_sdk_cache folder under the app's files dir and copies whole
 * directory trees. Both stream getters create that folder before building a file path inside it.
 * copyDirectory goes over one level of entries and hands each one to copyFileOrDirectory. That
 * method either recurses back into copyDirectory for a subfolder or streams the bytes through
 * copyFile.
 */
package com.dranotix.tickets.datastore.file

import android.content.Context
import com.dranotix.tickets.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

internal class FileHelperImpl(val context: Context) : FileHelper {

    @Throws(FileNotFoundException::class)
    override fun getFileInputStream(fileName: String): FileInputStream? {
        val psdkPath = getPSDKCachePath()
        File(psdkPath).mkdirs()
        val file = File(psdkPath, fileName)
        // A missing file gives null instead of an exception, so callers must handle null.
        return if (file.exists()) FileInputStream(file) else null
    }

    @Throws(FileNotFoundException::class)
    override fun getFileOutputStream(fileName: String): FileOutputStream {
        val psdkPath = getPSDKCachePath()
        File(psdkPath).mkdirs()
        val file = File(psdkPath, fileName)
        // FileOutputStream creates the file if it is missing and truncates it if it exists.
        return FileOutputStream(file)
    }

    override fun getPSDKCachePath(): String {
        return context.filesDir.toString() + "/" + "presence_sdk_cache"
    }

    @Throws(IOException::class)
    override fun copyDirectory(sourceDirectory: File, destinationDirectory: File) {
        if (!destinationDirectory.exists()) {
            // mkdir creates only the last path segment, so the parent of destinationDirectory must
            // already exist.
            destinationDirectory.mkdir()
        }

        // list returns null when the source is not a directory or cannot be read, and then nothing
        // is copied.
        val fileNames = sourceDirectory.list()
        fileNames?.let {
            for (file in fileNames) {
                Log.d("copy", "copying $file")
                // The cache folder sits inside the files dir being copied, so copying it would
                // copy the destination into itself. The name is checked at every depth, so nested
                // folders with this name are skipped too.
                if ("presence_sdk_cache" == file) continue
                val sourceFile = File(sourceDirectory, file)
                val destinationFile = File(destinationDirectory, file)
                copyFileOrDirectory(sourceFile, destinationFile)
            }
        }
    }

    @Throws(IOException::class)
    fun copyFileOrDirectory(source: File, destination: File) {
        if (source.isDirectory) {
            copyDirectory(source, destination)
        } else {
            copyFile(source, destination)
        }
    }

    @Throws(IOException::class)
    fun copyFile(sourceFile: File, destinationFile: File) {
        // use closes both streams even when a read or write throws.
        FileInputStream(sourceFile).use { `in` ->
            FileOutputStream(destinationFile).use { out ->
                // Transfer bytes from in to out
                val buffer = ByteArray(1024)
                var len: Int
                // read returns -1 at end of stream, which ends the loop. A 1024-byte buffer means
                // a 2500-byte file is written in chunks of 1024, 1024 and 452.
                while (`in`.read(buffer).also { len = it } > 0) {
                    out.write(buffer, 0, len)
                }
            }
        }
    }
}
