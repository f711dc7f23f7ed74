/*
 * Models one attraction record as Gson decodes it from JSON, with nested references,
 * classifications and images held as their own response types.
 */
package com.dranotix.discoveryapi.models

import com.google.gson.annotations.SerializedName

data class DiscoveryAttractionDetailsResponse(val id: String?,
                                              val name: String?,
                                              val type: String?,
                                              val url: String?,
                                              val locale: String?,
                                              val references: DiscoveryReferencesResponse?,
                                              val classifications: List<DiscoveryClassificationResponse>?,
                                              val images: List<DiscoveryImageResponse>?,
                                              val active: Boolean?,
                                              val test: Boolean?,
                                              @SerializedName("discoverable")
                                              val isDiscoverable: Boolean?,
                                              val legacyId: String?,
                                              val legacyIdUS: String?,
                                              val legacyIdUK: String?)
