/*
 * Gson deserializer that turns a JSON array into null and parses anything else with its own
 * lenient Gson. RestClient registers it for several object types, so {"image": []} yields a null
 * ImageGson.
 */
package digital.wmt.mobile.android.clemsontigers.rest

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class NulledArrayDeserializer<T> : JsonDeserializer<T> {

    /**
     * A separate instance, so fromJson for typeOfT does not call back into this deserializer;
     * adapters registered on RestClient's Gson do not apply inside it.
     */
    private val gson: Gson = GsonBuilder().setLenient().create()

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): T? {
        return if (json != null && !json.isJsonArray) gson.fromJson(json, typeOfT) else null
    }
}
