/*
 * Module-internal paging figures: page size, total elements, total pages and current number.
 */
package com.dranotix.discoveryapi.models

data class DiscoveryPaginationResponse (
    val size: Int,
    val totalElements: Int,
    val totalPage: Int,
    val number: Int
)
