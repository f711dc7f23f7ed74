package com.dranotix.foundation.entity.transaction

/**
 * @property name      the product name
 * @property id        the product id
 * @property price     the product price
 * @property quantity  the product quantity in units
 * @property brand     the product brand
 * @property category  the product category
 * @property variant   the product variant
 * @property attributes the product attributes
 */
data class Product(
    val name: String?,
    val id: String?,
    val price: Double?,
    val quantity: Int?,
    val category: String?,
    val brand: String?,
    val variant: String?,
    val attributes: Map<String, String?>
)
