/*
 * Carries a title, link and icon and turns them into a JSONObject that always has all three keys.
 */
package digital.wmt.mobile.android.clemsontigers.rest

import org.json.JSONObject

class Broadcast(
    val title: String?,
    val link: String? = null,
    val icon: String? = null
) {
    fun toJson(): JSONObject {
        val result = JSONObject()

        // A null becomes "" so consumers never meet a missing key or a JSON null.
        result.put("title", title ?: "")
        result.put("link", link ?: "")
        result.put("icon", icon ?: "")

        return result
    }
}
