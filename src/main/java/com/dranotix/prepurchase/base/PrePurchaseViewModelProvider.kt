/*
 * Resolves the PrePurchaseViewModel through Koin when invoked, keeping it in the view model store
 * of whatever owner ownerProducer returns at that moment. The fragment's Koin scope is used, along
 * with the given qualifier and parameters.
 */
package com.dranotix.prepurchase.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class PrePurchaseViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<PrePurchaseViewModel> {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): PrePurchaseViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // Extras from extrasProducer are used when it is set; only a null producer falls back to
        // the fragment's default creation extras.
        val defaultExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            PrePurchaseViewModel::class, viewModelStore, extras = defaultExtras, qualifier = qualifier,
            scope = fragment.getKoinScope(), parameters = parameters
        )
    }
}
