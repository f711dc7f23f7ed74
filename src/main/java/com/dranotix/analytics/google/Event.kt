/*
 * Tracked steps whose string form is the lowercase name, e.g. CART becomes cart.
 */
package com.dranotix.analytics.google

enum class Event {
    SQ, EDP, CART, CHECKOUT, PURCHASE, PREPURCHASE;

    override fun toString(): String {
        return name.lowercase()
    }
}
