/*
 * Prepares analytics data by flattening maps into string maps and turning web transaction and cart
 * events into Transaction, Cart and Product objects. Each clean method takes a map of flattened
 * keys, may drop entries that fail isValidValue, turns every value into a string with stringValue,
 * and adds the digitalData. prefix to keys. The transaction and add-to-cart variants also add
 * appPlatform before prefixing. The normalization methods return null or skip items when required
 * fields are missing.
 */
package com.dranotix.foundation

import com.dranotix.foundation.entity.cart.AddToCartEvent
import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.cart.WebCart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.ProductItem
import com.dranotix.foundation.entity.transaction.Transaction
import com.dranotix.foundation.entity.transaction.TransactionEvent
import com.dranotix.foundation.entity.transaction.WebTransaction

object UalUtils {

    ////region Common

    fun cleanMap(map: Map<String, Any>): Map<String, String> {
        // Invalid values are dropped before stringifying; for example {"page.name": "home", "x":
        // ""} becomes {"digitalData.page.name": "home"}.
        return map
            .filter { entry -> isValidValue(entry.value) }
            .mapValues { entry -> stringValue(entry.value) }
            .mapKeys { entry -> "digitalData.${entry.key}"}
    }

    ////endregion

    ////region Page View

    /**
     * Drops the discovery page attributes and converts the remaining values to strings.
     */
    fun cleanPageView(map: Map<String, Any>): Map<String, String> {
        // The filter matches keys already carrying the digitalData prefix, and no prefix is added;
        // values are not checked with isValidValue.
        return map
            .filterNot { entry -> entry.key.startsWith("digitalData.page.attributes.discovery") }
            .mapValues { entry -> stringValue(entry.value) }
    }

    ////endregion

    ////region Action

    fun cleanAction(map: Map<String, Any>): Map<String, String> {
        return map.mapValues { entry -> stringValue(entry.value) }
    }

    ////endregion

    ////region Transaction

    fun cleanTransaction(map: Map<String, Any>): Map<String, String> {
        // appPlatform is added before prefixing, so it becomes digitalData.appPlatform and
        // replaces any incoming appPlatform entry; no value is filtered out.
        return map
            .mapValues { entry -> stringValue(entry.value) }
            .plus("appPlatform" to "CCP")
            .mapKeys { entry -> "digitalData.${entry.key}"}
    }

    ////endregion

    ////region Add To Cart

    fun cleanAddToCart(map: Map<String, Any>): Map<String, String> {
        // All cart totals are dropped, and item keys are dropped except the productVariant and
        // productClass of item[0].
        return map
            .filterNot { entry ->
                entry.key.startsWith("cart.total.")
                        || (entry.key.startsWith("cart.item") && entry.key != "cart.item[0].productInfo.productVariant" && entry.key != "cart.item[0].productInfo.productClass")
            }
            .filter { entry -> isValidValue(entry.value) }
            .mapValues { entry -> stringValue(entry.value) }
            .plus("appPlatform" to "CCP")
            .mapKeys { entry -> "digitalData.${entry.key}" }
    }

    ////endregion

    ////region Value helpers

    /**
     * Avoids creating string values from null, blank objects or objects without string values
     */
    fun isValidValue(value: Any?): Boolean {
        // The "" and "null" checks only match String values, while the "[]" check catches anything
        // whose toString is "[]", such as an empty list.
        return value != null
                && "" != value
                && "null" != value
                && "[]" != value.toString()
    }

    fun stringValue(value: Any?): String {
        return value?.toString() ?: ""
    }

    ////endregion

    ////region Normalization

    fun getTransaction(event: TransactionEvent?): Transaction? {
        // A Transaction is built only when there is a non-blank transaction ID, a total and a
        // non-blank currency; otherwise the result is null.
        var transaction: Transaction? = null

        val webTransaction: WebTransaction? = event?.transaction
        if (webTransaction != null
            && !webTransaction.transactionID.isNullOrBlank()
            && webTransaction.total != null
            && !webTransaction.total.currency.isNullOrBlank()
        ) {
            transaction = Transaction(
                webTransaction.transactionID,
                webTransaction.total.transactionTotal,
                webTransaction.total.tax,
                webTransaction.total.shipping,
                webTransaction.total.currency
            )
        }

        return transaction
    }

    /**
     * Items without a productID are skipped, and an empty or null list yields an empty list.
     */
    fun cleanProductsList(products: List<ProductItem?>?, flatAttributes: Map<String, Any>): MutableList<Product> {
        val newProducts: MutableList<Product> = mutableListOf()
        if (products?.isEmpty() == false) {
            for (item: ProductItem? in products) {
                // For a product with ID A1, finding "p[0].productInfo.productID" = A1 gives the
                // prefix "p[0].productInfo.", so "p[0].productInfo.sku" is added as
                // "productInfo.sku"; the ID, name and variant siblings are excluded.
                if (item?.productInfo?.productID != null) {
                    // Collects the sibling attributes of the flattened entry holding this product's ID
                    val extraAttributes: Map<String, String> = flatAttributes.entries.find { entry -> entry.key.endsWith(".productInfo.productID") && entry.value == item.productInfo.productID  }
                        ?.let { entry -> entry.key.substring(0, entry.key.lastIndexOf(".") + 1) }
                        ?.let { prefix: String ->
                            flatAttributes.filterKeys { nestedKey -> nestedKey.startsWith(prefix) && nestedKey != prefix }
                                .filterNot { nestedEntry -> nestedEntry.key.endsWith(".productID") || nestedEntry.key.endsWith(".productName") || nestedEntry.key.endsWith(".productVariant") }
                                .mapKeys { nestedEntry -> "productInfo.${nestedEntry.key.substringAfterLast(".")}" }
                                .filter { nestedEntry -> isValidValue(nestedEntry.value) }
                                .mapValues { nestedEntry -> stringValue(nestedEntry.value) }
                        } ?: emptyMap()

                    // A missing price becomes 0.0, and the sixth argument is always null.
                    newProducts.add(
                        Product(
                            item.productInfo.productName,
                            item.productInfo.productID,
                            item.price?.basePrice ?: 0.0,
                            item.quantity,
                            item.category?.primaryCategory,
                            null,
                            item.productInfo.productVariant,
                            extraAttributes
                        )
                    )
                }
            }
        }

        return newProducts
    }

    fun getCart(event: AddToCartEvent?): Cart? {
        var cart: Cart? = null

        val webCart: WebCart? = event?.cart
        // Unlike a transaction, a cart needs only a total with a non-blank currency.
        if (webCart?.total != null && !webCart.total.currency.isNullOrBlank()) {
            cart = Cart(
                webCart.total.transactionTotal,
                webCart.total.tax,
                webCart.total.shipping,
                webCart.total.currency
            )
        }

        return cart
    }

    ////endregion
}
