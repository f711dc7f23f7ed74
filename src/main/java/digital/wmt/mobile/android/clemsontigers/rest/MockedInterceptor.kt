/*
 * OkHttp interceptor that answers two known API requests with canned JSON read once from app
 * assets at construction, and passes every other request on to the real chain. The home
 * custom-page URL must match exactly, while the stats feed URL matches as a case-insensitive
 * prefix, so any feed path under it gets the same asset.
 */
package digital.wmt.mobile.android.clemsontigers.rest

import android.content.Context
import android.util.Log
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class MockedInterceptor(context: Context?) : Interceptor {
    private val custom_page_home_request = "https://api.sports.example/api/custom-pages/home"
    private val wmt_stats_request = "https://api.sports.example/api/stats/feed/"
    private var jsonMockedResponse: String? = null;
    private var wmtStatsMockedResponse: String? = null;
    init {
        try {
            jsonMockedResponse = this.readAsset(context, "home_diff_blocks.json")
            wmtStatsMockedResponse = this.readAsset(context, "wmt_stats.json")
        }
        catch (e: Exception) {
            // A failed asset read leaves the remaining mocked responses unset
        }
    }


    /**
     * With a null context the chain yields null, and use on a null reader just returns null, so
     * the caller gets null rather than an exception; a missing asset still throws from open.
     */
    private fun readAsset(context: Context?, assetName: String): String? {
        return context
            ?.assets
            ?.open(assetName)
            ?.bufferedReader()
            .use { it?.readText() }
    }
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val uri = chain.request().url.toUrl().toString()
        Log.d("MockedInterceptor", uri)
        if (uri == custom_page_home_request) {
            // An unread asset falls back to "{}", so the request still gets a 200 with an empty
            // JSON object.
            val responseStr = jsonMockedResponse ?: "{}"
            return Response.Builder()
                .code(200)
                .message(responseStr)
                .request(chain.request())
                .protocol(Protocol.HTTP_1_0)
                .body(responseStr.toByteArray().toResponseBody(null))
                .addHeader("content-type", "application/json")
                .build()
        }
        else if (uri.startsWith(wmt_stats_request, true)) {
            val responseStr = wmtStatsMockedResponse ?: "{}"
            return Response.Builder()
                .code(200)
                .message(responseStr)
                .request(chain.request())
                .protocol(Protocol.HTTP_1_0)
                .body(responseStr.toByteArray().toResponseBody(null))
                .addHeader("content-type", "application/json")
                .build()
        }
        // Unmatched URLs reach the network unchanged.
        return chain.proceed(chain.request())
    }

}
