/*
 * Holds one parcelable venue suppression rule and builds lists of them from an ApigeeService
 * response.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import kotlinx.parcelize.Parcelize

/**
 * Represents a venue suppression (a.k.a unsupported venue) rule, defined in Apigee
 */
@Parcelize
public class VenueSuppressionRule(
  val ruleIdentifier: String,
  val appName: String?,
  val appUrl: String?,
  val venueDiscoveryIds: List<String>?
) : Parcelable {
  public companion object {

    /**
     * Returns null when the response has no rules list. Otherwise each entry is mapped, with a
     * null appName or appUrl becoming an empty string and missing discovery IDs becoming an empty
     * list, so the built rules never hold null in those fields.
     */
    internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse):
        List<VenueSuppressionRule>? {
      return apigeeResponse.venueSuppressionRules?.map { venueSuppressionRule ->
        VenueSuppressionRule(
          venueSuppressionRule.ruleIdentifier,
          venueSuppressionRule.appName.orEmpty(),
          venueSuppressionRule.appUrl.orEmpty(),
          venueSuppressionRule.venueDiscoveryIds?.discovery ?: emptyList()
        )
      }
    }
  }
}
