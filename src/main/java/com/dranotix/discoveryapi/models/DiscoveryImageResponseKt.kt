/*
 * Adds an area helper for images; Java callers see it as a static method of
 * DiscoveryImageResponseKt.
 */
@file:JvmName("DiscoveryImageResponseKt")

package com.dranotix.discoveryapi.models

fun DiscoveryImageResponse.area(): Int {
    // Example: height 1080 and width 1920 give 2073600; the product is an Int, so it wraps past
    // Int.MAX_VALUE.
    return this.height * this.width
}
