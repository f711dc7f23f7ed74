/*
 * Resolves a DeepLinkViewModel through Koin when invoked, using the view model store of the
 * supplied owner and the fragment's Koin scope.
 */
package com.dranotix.prepurchase.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class DeepLinkViewModelProducer(
    private val fragment: Fragment,
    qualifier: Qualifier?,
    owner: () -> ViewModelStoreOwner,
    extras: (() -> CreationExtras)?,
    parameters: (() -> ParametersHolder)?
) : () -> DeepLinkViewModel {
    /**
     * A null qualifier is passed to Koin unchanged.
     */
    private val qualifier: Qualifier?
    private val ownerProducer: () -> ViewModelStoreOwner
    private val extrasProducer: (() -> CreationExtras)?
    private val parameters: (() -> ParametersHolder)?

    init {
        this.qualifier = qualifier
        this.ownerProducer = owner
        extrasProducer = extras
        this.parameters = parameters
    }


    /**
     * Each call runs the owner producer again, so the store is read when the model is resolved,
     * not when this object is built.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): DeepLinkViewModel {
        // Caller-supplied creation extras take precedence, and without them the fragment's default
        // creation extras are used.
        return resolveViewModel(
            DeepLinkViewModel::class, ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier, scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }

}
