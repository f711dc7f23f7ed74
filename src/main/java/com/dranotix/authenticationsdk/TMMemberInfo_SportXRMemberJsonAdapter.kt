/*
 * Converts TMMemberInfo.SportXRMember to and from a JSON object of seven string fields. Each field
 * is read and written through one nullable String adapter taken from the Moshi instance. The JSON
 * key "id" maps to the memberId property, and the other keys match their property names.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TMMemberInfo_SportXRMemberJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TMMemberInfo.SportXRMember>() {
  /**
   * The key order sets the indices that selectName returns in fromJson, from 0 for "id" to 6 for
   * "country", so reordering the keys means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "firstName", "lastName",
      "phone", "email", "postalCode", "country")

  /**
   * This one adapter is shared by all seven fields, and a JSON null becomes a Kotlin null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "memberId")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("TMMemberInfo.SportXRMember").append(')') }

  /**
   * A key missing from the object leaves its property null, and a repeated key keeps the last
   * value, so {"id":"7","id":"9"} gives memberId "9".
   */
  override fun fromJson(reader: JsonReader): TMMemberInfo.SportXRMember {
    var memberId: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var phone: String? = null
    var email: String? = null
    var postalCode: String? = null
    var country: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> memberId = nullableStringAdapter.fromJson(reader)
        1 -> firstName = nullableStringAdapter.fromJson(reader)
        2 -> lastName = nullableStringAdapter.fromJson(reader)
        3 -> phone = nullableStringAdapter.fromJson(reader)
        4 -> email = nullableStringAdapter.fromJson(reader)
        5 -> postalCode = nullableStringAdapter.fromJson(reader)
        6 -> country = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TMMemberInfo.SportXRMember(
        memberId,
        firstName,
        lastName,
        phone,
        email,
        postalCode,
        country
    )
  }

  /**
   * Keys are written in the same order as options, and a null property is passed on as null. The
   * writer may then drop it along with its name unless it serializes nulls.
   */
  override fun toJson(writer: JsonWriter, value_: TMMemberInfo.SportXRMember?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.memberId)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("postalCode")
    nullableStringAdapter.toJson(writer, value_.postalCode)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.endObject()
  }
}
