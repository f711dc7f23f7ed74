/*
 * Stand-in for com.selrodor.live.utils.cue.PrefetchCallback of the vendor light-show SDK (no
 * registry serves the SDK): told whether a resource reached the SDK's cache.
 */
package com.selrodor.live.utils.cue

interface PrefetchCallback {
    fun onSuccess()
    fun onFailure()
}
