/*
 * Observer that passes every value it sees, null included, straight to the wrapped function.
 */
package com.dranotix.prepurchase.base

import androidx.lifecycle.Observer

class PrePurchaseBaseFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        function.invoke(it)
    }

    //observers wrapping the same function are equal
    override fun equals(other: Any?): Boolean {
        return other is PrePurchaseBaseFragmentObserver && function == other.function
    }

    /**
     * Hashes the function so the hash agrees with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
