/*
 * Builds a CSField from a JSON object with "field" and "value" keys, and picks the value's type by
 * the field name. String names yield a String, image names yield a CSImage, "event" yields a
 * CSEvent, and flag names yield a Boolean. Callers that read CSField.value must cast it to the
 * type that goes with its field name.
 */
package digital.wmt.mobile.android.clemsontigers.rest

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class CSFieldDeserializer: JsonDeserializer<CSField> {

    /**
     * A separate lenient Gson parses nested images and events. Adapters registered on the outer
     * Gson do not reach these values.
     */
    private val gson = GsonBuilder().setLenient().create()

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CSField {

        val result = CSField()
        // A null element gives a CSField whose field and value are both null; a non-object element
        // throws here.
        val jsonObject = json?.asJsonObject
        val fieldName = jsonObject?.get("field")?.asString

        result.field = fieldName

        val fieldValue = jsonObject?.get("value")

        // A missing or JSON-null value leaves value null, while field is still set.
        if (fieldName != null && fieldValue != null && !fieldValue.isJsonNull) {

            when(fieldName) {
                "title", "subtitle", "event_title",
                "block_title", "banner_url", "placement",
                "date", "from", "to",
                "stream_id", "stream_url", "live_like_program_id"
                          -> {
                    // Calls asString, so a numeric JSON value comes back as its text, for example
                    // 42 becomes "42".
                    result.value = fieldValue.asString
                }
                "banner_image", "background_image",
                "image" -> {
                    result.value = gson.fromJson(fieldValue, CSImage::class.java)
                }
                "event" -> { result.value = gson.fromJson(fieldValue, CSEvent::class.java) }
                "is_enabled", "is_title_displayed",
                "is_score_displayed" -> { result.value = fieldValue.asBoolean }
                else -> {}
            }
        }

        return result
    }
}
