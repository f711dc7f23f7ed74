/*
 * Turns page-view JSON from the page into a string-keyed map, and wraps such maps as UALPageView
 * records keyed by page name.
 */
package com.dranotix.prepurchase.internal.mapper

import com.github.wnameless.json.flattener.JsonFlattener
import com.dranotix.prepurchase.discovery.entity.UALPageView
import com.dranotix.prepurchase.util.isCCPPageView
import org.json.JSONObject

class UALPageViewMapper {
    fun fromMap(pageView: Map<String, String>) =
        UALPageView(pageView["digitalData.page.pageInfo.pageName"] ?: "", pageView)

    fun jsonStringToMap(jsonString: String): Map<String, Any> {
        val jsonObject = JSONObject(jsonString)
        val map = mutableMapOf<String, Any>()
        // CCP page views are flattened to dotted paths such as digitalData.page.pageInfo.pageName,
        // which is the key fromMap reads; other payloads keep only their top-level keys, and
        // nested values become their JSON text.
        if (jsonObject.isCCPPageView()) {
            map.putAll(JsonFlattener.flattenAsMap(jsonObject.toString()))
        } else {
            jsonObject.keys().forEach { key ->
                val value = jsonObject.optString(key)
                map[key] = value
            }
        }
        return map
    }
}
