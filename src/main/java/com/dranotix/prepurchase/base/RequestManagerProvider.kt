/*
 * Supplies a Glide RequestManager on demand by asking the Koin scope of the given Android
 * component, passing along the optional qualifier and parameter definition; each invoke repeats
 * the lookup.
 *
 * Resolves a Glide RequestManager from the Koin scope of the given component, passing the stored
 * qualifier and parameters through. The scope is looked up again on each invocation instead of
 * being held.
 */
package com.dranotix.prepurchase.base

import android.content.ComponentCallbacks
import com.bumptech.glide.RequestManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class RequestManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<RequestManager> {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): RequestManager {
        return callbacks.getKoinScope().get(RequestManager::class, qualifier, parameters)
    }
}
