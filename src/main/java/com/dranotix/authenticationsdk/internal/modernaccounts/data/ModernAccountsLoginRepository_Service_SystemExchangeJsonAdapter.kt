/*
 * Converts the SystemExchange request body between JSON and its Kotlin type with Moshi, as an
 * object carrying five required strings. fromJson collects each value into a nullable local as its
 * name is matched against the options table, and skips any other key together with its value. It
 * builds the object only after endObject, once all five are known to be set. toJson writes the
 * five names in the same order as the options list, and every value passes through one shared
 * String adapter.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ModernAccountsLoginRepository_Service_SystemExchangeJsonAdapter(moshi: Moshi) :
    JsonAdapter<ModernAccountsLoginRepository.Service.SystemExchange>() {
  /**
   * Positions 0 to 4 in this list are the selectName results the when branches test, so reordering
   * names here without changing the branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sourceToken", "sourceClientId",
      "destinationClientId", "destinationSystem", "sourceSystem")

  /**
   * The "sourceToken" argument only labels this adapter; the same instance reads and writes all
   * five fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "sourceToken")

  /**
   * 74 is 21 characters of prefix, 52 of type name and 1 closing parenthesis, so the builder never
   * has to grow.
   */
  override fun toString(): String =
      buildString(74) { append("GeneratedJsonAdapter(").append("ModernAccountsLoginRepository.Service.SystemExchange").append(')') }

  override fun fromJson(reader: JsonReader):
      ModernAccountsLoginRepository.Service.SystemExchange {
    var sourceToken: String? = null
    var sourceClientId: String? = null
    var destinationClientId: String? = null
    var destinationSystem: String? = null
    var sourceSystem: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, which leads to the skip branch, so no
      // else branch is needed.
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present with a JSON null value throws unexpectedNull right away, naming
          // the field and the reader's path.
          sourceToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceToken",
              "sourceToken", reader)
        }
        1 -> {
          sourceClientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceClientId",
              "sourceClientId", reader)
        }
        2 -> {
          destinationClientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destinationClientId",
              "destinationClientId", reader)
        }
        3 -> {
          destinationSystem = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destinationSystem",
              "destinationSystem", reader)
        }
        4 -> {
          sourceSystem = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceSystem",
              "sourceSystem", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped after the name so that the next hasNext and selectName start
          // at a key, not at this key's value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing checks run in parameter order, so when several keys are absent, the first of
    // them in this list is the one reported.
    return ModernAccountsLoginRepository.Service.SystemExchange(
        sourceToken = sourceToken ?: throw Util.missingProperty("sourceToken", "sourceToken",
            reader),
        sourceClientId = sourceClientId ?: throw Util.missingProperty("sourceClientId",
            "sourceClientId", reader),
        destinationClientId = destinationClientId ?: throw Util.missingProperty("destinationClientId",
            "destinationClientId", reader),
        destinationSystem = destinationSystem ?: throw Util.missingProperty("destinationSystem",
            "destinationSystem", reader),
        sourceSystem = sourceSystem ?: throw Util.missingProperty("sourceSystem", "sourceSystem",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter,
                      value_: ModernAccountsLoginRepository.Service.SystemExchange?) {
    // Null is refused rather than written as JSON null; a caller that needs to write null wraps
    // the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sourceToken")
    stringAdapter.toJson(writer, value_.sourceToken)
    writer.name("sourceClientId")
    stringAdapter.toJson(writer, value_.sourceClientId)
    writer.name("destinationClientId")
    stringAdapter.toJson(writer, value_.destinationClientId)
    writer.name("destinationSystem")
    stringAdapter.toJson(writer, value_.destinationSystem)
    writer.name("sourceSystem")
    stringAdapter.toJson(writer, value_.sourceSystem)
    writer.endObject()
  }
}
