/*
 * Serves certain web-view requests from files bundled in the app's assets instead of the network.
 * A URL is reduced to the text after its last "/", checked against a fixed set of file names, and
 * opened as an asset wrapped in a WebResourceResponse with a MIME type chosen from the extension.
 */
package com.dranotix.mobile.discovery.util

import android.content.Context
import android.util.Log
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse

class WebViewResourceMappingHelper{

    companion object {
        val LOCAL_ASSETS = setOf(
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

        fun isLocalResourceAvailable(url: String):Boolean {
            // Matching uses only the last segment, so a listed name on any host or path counts. A
            // name with a query string attached, such as "loader.svg?v=2", does not match.
            return LOCAL_ASSETS.contains(getFileName(url))
        }

        fun getFileName(url: String):String {
            // When there is no "/", lastIndexOf gives -1, so the index becomes 0 and the whole url
            // is returned.
            val indexOfLastSeparator = url.lastIndexOf("/") + 1
            return url.substring(indexOfLastSeparator)
        }

        /**
         * To load fonts ,favicons & images from local
         */
        fun loadFileFromAssetFolder(context: Context?,url: String):WebResourceResponse? {
            Log.i("MappingHelper", "cached file url: $url")
            val  fileName = getFileName(url)
            val mimeType = getMimeType(url)
            // With a null context the stream is null and the response has no body. For a name
            // missing from assets, open throws, so callers should check isLocalResourceAvailable
            // first.
            val inputStream = context?.assets?.open(fileName)
            return WebResourceResponse(mimeType,"UTF-8",inputStream)

        }

        fun getMimeType(url:String):String? {
            val extension: String? = MimeTypeMap.getFileExtensionFromUrl(url)
            // All font extensions share one type. Other extensions fall back to the platform
            // table, which may return null, as may an unparsable extension.
            return when (extension) {
                "svg" -> "image/svg+xml"
                "jpg" -> "image/jpeg"
                "png" -> "image/png"
                "ttf", "eot","woff","woff2" -> "application/x-font-opentype"
                "ico" -> "image/x-icon"
                "css" -> "text/css"
                "js" -> "text/javascript"
                else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            }
        }


    }
}
