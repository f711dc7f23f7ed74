/*
 * Error reported by the library's Either results.
 */
package com.dranotix.authenticationsdk

open class Error(val message: String? = null)
