/*
 * Provider that resolves a TMDiscoveryAPI from a Koin scope on each invocation, passing the
 * qualifier and parameter supplier, either of which may be null, straight through.
 */
package com.dranotix.prepurchase.base

import com.dranotix.discoveryapi.TMDiscoveryAPI

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class PrePurchaseBaseFragmentGetExtrasInject(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
    Function0<TMDiscoveryAPI> {
    override fun invoke(): TMDiscoveryAPI {
        return scope.get(TMDiscoveryAPI::class, qualifier, parameters)
    }
}
