/*
 * Moshi adapter that reads and writes Exchange as a JSON object with the string fields username,
 * password and service. fromJson matches each key against a fixed Options table and fills three
 * nullable locals, so keys may come in any order, and it builds Exchange only after the object
 * closes. toJson writes the three fields in a fixed order through the same string adapter.
 */
package com.dranotix.authenticationsdk.internal.federated.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FederatedLoginRepository_ExchangeJsonAdapter(moshi: Moshi) :
    JsonAdapter<FederatedLoginRepository.Exchange>() {
  /**
   * selectName returns index 0, 1 or 2 for username, password or service, in this order, and -1
   * for any other key; the when below depends on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("username", "password", "service")

  /**
   * A single String adapter is shared by all three fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("FederatedLoginRepository.Exchange").append(')') }

  override fun fromJson(reader: JsonReader): FederatedLoginRepository.Exchange {
    var username: String? = null
    var password: String? = null
    var service: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any field throws at once through unexpectedNull, instead of
        // being treated as missing.
        0 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        2 -> service = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service",
            "service", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are skipped, so extra fields in the input do not cause
          // an error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty here. If a key repeats, the last value
    // wins, because the local variable is simply overwritten.
    return FederatedLoginRepository.Exchange(
        username = username ?: throw Util.missingProperty("username", "username", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        service = service ?: throw Util.missingProperty("service", "service", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FederatedLoginRepository.Exchange?) {
    if (value_ == null) {
      // A null top-level value is rejected here; writing a nullable Exchange requires the adapter
      // to be wrapped with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("service")
    stringAdapter.toJson(writer, value_.service)
    writer.endObject()
  }
}
