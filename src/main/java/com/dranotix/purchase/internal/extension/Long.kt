/*
 * Unboxes a nullable Long and uses defaultValue for null: null with a default of 0 gives 0.
 */
package com.dranotix.purchase.internal.extension

fun Long?.valueOrDefault(defaultValue: Long): Long {
    return this ?: defaultValue
}
