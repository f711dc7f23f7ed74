/*
 * Converts analytics JSON into the values a listener receives, working both on JSON flattened into
 * key maps and on JSON parsed into event objects. Flat maps are filtered, stringified and given a
 * "digitalData." key prefix. Transaction and cart events become a header object, which is null
 * when the id or currency is missing. They also yield products whose extra attributes are found in
 * the flat map by matching the product id.
 */
package com.dranotix.mobile.discovery.analytics

import com.dranotix.mobile.discovery.data.cart.AddToCartEvent
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.ProductItem
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.mobile.discovery.data.transaction.TransactionEvent

class UalUtils {

    companion object {

        /**
         * E.g. {"page.name": "home", "page.tags": []} becomes {"digitalData.page.name": "home"},
         * since the empty list fails isValidValue.
         */
        fun cleanMap(scMap: Map<String, Any>): Map<String, String> {
            val cleanedFlatMap = scMap.filter { isValidValue(it.value) }
            return cleanedFlatMap.mapValues { stringValue(it.value) }.mapKeys { "digitalData.${it.key}" }
        }

        /**
         * Unlike cleanMap, nothing is filtered, null becomes an empty string and keys get no
         * prefix.
         */
        fun cleanAction(scMap: Map<String, Any>): Map<String, String> {
            return scMap.mapValues { stringValue(it.value) }
        }

        /**
         * Nothing is filtered; appPlatform is added after the source entries, so it overrides any
         * appPlatform key already present before prefixing.
         */
        fun cleanTransaction(scMap: Map<String, Any>): Map<String, String> {
            return (scMap.mapValues { stringValue(it.value) } + mapOf("appPlatform" to "CCP")).mapKeys { "digitalData.${it.key}" }
        }

        /**
         * Drops cart totals and every item key except the first item's productVariant and
         * productClass, so "cart.item[1].productInfo.productClass" is removed but
         * "cart.item[0].productInfo.productClass" is kept.
         */
        fun cleanAddToCart(scMap: Map<String, Any>): Map<String, String> {
            val cleanedFlatMap = scMap.filter {
                if (it.key.startsWith("cart.total.")) {
                    return@filter false
                } else if (it.key.startsWith("cart.item")
                    && it.key != "cart.item[0].productInfo.productVariant"
                    && it.key != "cart.item[0].productInfo.productClass"
                ) {
                    return@filter false
                }
                true
            }.filter { isValidValue(it.value) }
            return (cleanedFlatMap.mapValues { stringValue(it.value) } + mapOf("appPlatform" to "CCP")).mapKeys { "digitalData.${it.key}" }
        }

        /**
         * Rejects null, the empty string, the text "null" and anything whose toString is "[]",
         * such as an empty list.
         */
        fun isValidValue(value: Any?): Boolean {
            return value != null && value != "" && value != "null" && value.toString() != "[]"
        }

        fun stringValue(value: Any?): String {
            return value?.toString() ?: ""
        }

        fun getTransaction(transactionEvent: TransactionEvent?): Transaction? {
            val webTransaction = transactionEvent?.transaction
            // isNullOrBlank is true for null, so a missing event, transaction or total also yields
            // null.
            if (webTransaction?.transactionID.isNullOrBlank() || webTransaction?.total?.currency.isNullOrBlank()) {
                return null
            }
            return Transaction(
                webTransaction?.transactionID!!,
                webTransaction.total?.transactionTotal ?: 0.0,
                webTransaction.total?.tax ?: 0.0,
                webTransaction.total?.shipping ?: 0.0,
                webTransaction.total?.currency!!
            )
        }

        /**
         * Attributes come from the flat key ending in ".productInfo.productID" whose value equals
         * the item's id. "transaction.products[1].productInfo.productID" gives the prefix
         * "transaction.products[1].productInfo.", and its sibling
         * "transaction.products[1].productInfo.venue" becomes "productInfo.venue". Items sharing
         * an id all take the first match.
         */
        fun cleanProductsList(
            listOfProductItem: List<ProductItem?>?,
            mapFlatAttributes: Map<String, Any>
        ): List<Product> {
            return listOfProductItem?.filterNotNull()?.mapNotNull { eachCartProduct ->
                // items without a product id are skipped
                if (eachCartProduct.productInfo?.productID == null) return@mapNotNull null

                val defaultAttrs: Map<String, String> = eachCartProduct.productInfo?.productID?.let { cartProductId ->
                    // find product id inside the response to know the index of the extra attributes
                    val attributeKey = mapFlatAttributes.entries.firstOrNull { it.key.endsWith(".productInfo.productID") && it.value == cartProductId }?.key
                    val prefix = attributeKey?.substring(0, attributeKey.lastIndexOf(".") + 1)
                    return@let prefix?.let {
                        // Id, name and variant are excluded because Product takes them directly;
                        // deeper keys keep only their last segment, so equal segments overwrite
                        // each other.
                        mapFlatAttributes.filter {
                            it.key.startsWith(prefix) &&
                                    it.key != prefix &&
                                    !it.key.endsWith(".productID") &&
                                    !it.key.endsWith(".productName") &&
                                    !it.key.endsWith(".productVariant")
                        }
                            .mapKeys { "productInfo.${it.key.substringAfterLast(".")}" }
                            .filter { isValidValue(it.value) }
                            .mapValues { stringValue(it.value) }
                    }
                } ?: mapOf()

                val defaultCategory = eachCartProduct.category
                // A missing price gives a base price of 0.0.
                val defaultPrice = eachCartProduct.price

                return@mapNotNull Product(
                    eachCartProduct.productInfo?.productName,
                    eachCartProduct.productInfo?.productID,
                    eachCartProduct.productInfo?.productVariant,
                    defaultCategory?.primaryCategory,
                    defaultPrice?.basePrice ?: 0.0,
                    eachCartProduct.quantity,
                    defaultAttrs
                )
            } ?: listOf()
        }

        /**
         * Null when the event, cart or total is absent or the currency is blank; otherwise the
         * total's four fields form the Cart.
         */
        fun getCart(addToCartEvent: AddToCartEvent?): Cart? {
            return if (addToCartEvent?.cart?.total == null ||
                addToCartEvent?.cart?.total?.currency.isNullOrBlank()
            )
                null
            else
                addToCartEvent?.cart?.total?.let {
                    Cart(it.cartTotal, it.tax, it.shipping, it.currency!!)
                }
        }
    }
}
