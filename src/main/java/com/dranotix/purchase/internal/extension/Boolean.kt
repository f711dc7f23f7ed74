/*
 * Converts a boolean to 1 for true and 0 for false.
 */
package com.dranotix.purchase.internal.extension

fun Boolean.toInt(): Int {
    return if (this) 1 else 0
}
