/*
 * Wraps one fragment as a no-argument function that always returns that same instance.
 */
package com.dranotix.prepurchase.base

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
