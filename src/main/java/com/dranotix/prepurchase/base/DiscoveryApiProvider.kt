/*
 * Resolves the TMDiscoveryAPI from the stored Koin scope on every invocation, handing the stored
 * qualifier and parameters straight to Koin, so a null qualifier or null parameters reach Koin
 * unchanged.
 */
package com.dranotix.prepurchase.base

import com.dranotix.discoveryapi.TMDiscoveryAPI
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class DiscoveryApiProvider internal constructor(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<TMDiscoveryAPI> {

    override operator fun invoke(): TMDiscoveryAPI = scope.get(Reflection.getOrCreateKotlinClass(TMDiscoveryAPI::class.java), qualifier, parameters)
}
