package com.dranotix.prepurchase.util

import com.dranotix.discoveryapi.enums.TMEnvironment

/**
 * True for the four environments that have per-market custom domains in getCustomDomain.
 */
fun TMEnvironment.needsPrePurchaseCustomDomain(): Boolean {
    return this == TMEnvironment.Alpha ||
            this == TMEnvironment.Beta ||
            this == TMEnvironment.Demo ||
            this == TMEnvironment.Disco1898
}
