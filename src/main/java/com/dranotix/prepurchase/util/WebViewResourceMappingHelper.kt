/*
 * Lets a WebView serve a fixed set of fonts and icons from app assets. isLocalResourceAvailable
 * checks a URL's last path segment against that set, and loadFileFromAssertFolder opens the
 * segment as an asset and wraps it in a WebResourceResponse.
 */
package com.dranotix.prepurchase.util

import android.content.Context
import android.util.Log
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import java.io.IOException
import java.io.InputStream

object WebViewResourceMappingHelper {

  private val LOCAL_ASSETS = setOf(
          "Averta-Semibold.woff2",
          "Averta-SemiBold.woff2",
          "Averta-Bold.woff2",
          "Averta-Regular.woff2",
          "Averta-Light.woff2",
          "favicon-32x32.png",
          "favicon-16x16.png",
          "favicon-ico.ico",
          "loader.svg",
          "favicon-rebrand.ico"
  )

  fun isLocalResourceAvailable(url: String): Boolean {
    val fileName = getFileName(url)
    // Matching is exact and case-sensitive.
    return LOCAL_ASSETS.contains(fileName)
  }

  private fun getFileName(url: String): String {
    // Takes everything after the last slash, so any query string stays attached; when there is no
    // slash, lastIndexOf gives -1 and the whole URL is returned.
    return url.substring(url.lastIndexOf("/") + 1)
  }

  @Throws(IOException::class)
  fun loadFileFromAssertFolder(context: Context?, url: String): WebResourceResponse {
    Log.i("MappingHelper", "cached file url: $url")
    val fileName = getFileName(url)
    val mimeType: String? = getMimeType(url)
    // A null context yields a null stream, while a missing asset makes open throw.
    val inputStream: InputStream? = context?.assets?.open(fileName)
    return WebResourceResponse(mimeType, "UTF-8", inputStream)
  }

  private fun getMimeType(url: String): String? {
    val extension = MimeTypeMap.getFileExtensionFromUrl(url)
    // Listed extensions get fixed types; any other falls back to the platform table, which may
    // return null.
    return when(extension) {
      "js" -> "text/javascript"
      "css" -> "text/css"
      "woff" -> "application/x-font-opentype"
      "woff2" -> "application/x-font-opentype"
      "svg" -> "image/svg+xml"
      "ttf" -> "application/x-font-opentype"
      "eot" -> "application/x-font-opentype"
      "png" -> "image/png"
      "jpg" -> "image/jpeg"
      "ico" -> "image/x-icon"
      else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
  }

}
