/*
 * Flat product record with plain values and a string attribute map, carrying no Gson annotations.
 */
package com.dranotix.mobile.discovery.data.transaction

data class Product(
    val name: String?,
    val id: String?,
    val variant: String?,
    val category: String?,
    val price: Double,
    val quantity: Int,
    val attributes: Map<String, String>
)
