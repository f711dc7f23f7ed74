/*
 * Converts the Exchange request body between JSON and its Kotlin type with Moshi, as an object
 * with two required strings, authorizationCode and redirectUri. fromJson matches each key against
 * the options table and reads its value through one shared String adapter. toJson writes the same
 * two names in a fixed order.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ModernAccountsLoginRepository_Service_ExchangeJsonAdapter(moshi: Moshi) :
    JsonAdapter<ModernAccountsLoginRepository.Service.Exchange>() {
  /**
   * The index order here sets the when branches below: 0 is authorizationCode and 1 is
   * redirectUri.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("authorizationCode",
      "redirectUri")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "authorizationCode")

  /**
   * The capacity of 68 is the exact length of the result: 21 for the prefix, 46 for the type name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String =
      buildString(68) { append("GeneratedJsonAdapter(").append("ModernAccountsLoginRepository.Service.Exchange").append(')') }

  override fun fromJson(reader: JsonReader): ModernAccountsLoginRepository.Service.Exchange {
    var authorizationCode: String? = null
    var redirectUri: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null value throws at once, while an absent key is only caught after the loop.
          authorizationCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorizationCode", "authorizationCode", reader)
        }
        1 -> {
          redirectUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redirectUri",
              "redirectUri", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each branch overwrites its local, so if a key repeats the last value wins; a key that never
    // appeared throws missingProperty here.
    return ModernAccountsLoginRepository.Service.Exchange(
        authorizationCode = authorizationCode ?: throw Util.missingProperty("authorizationCode",
            "authorizationCode", reader),
        redirectUri = redirectUri ?: throw Util.missingProperty("redirectUri", "redirectUri",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter,
                      value_: ModernAccountsLoginRepository.Service.Exchange?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authorizationCode")
    stringAdapter.toJson(writer, value_.authorizationCode)
    writer.name("redirectUri")
    stringAdapter.toJson(writer, value_.redirectUri)
    writer.endObject()
  }
}
