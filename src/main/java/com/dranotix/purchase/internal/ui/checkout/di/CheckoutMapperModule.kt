/*
 * Registers Koin factories for the mappers of the checkout screen and of the web analytics the
 * ticket and checkout pages report.
 */
package com.dranotix.purchase.internal.ui.checkout.di

import com.dranotix.purchase.internal.ui.checkout.mapper.ICCPTransactionMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.ItemMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.OrderDataMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.TMPurchaseOrderMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALCommerceEventMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALPageViewMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALUserActionMapper
import org.koin.dsl.module

val checkoutMapperModule = module {
    factory<ItemMapper> { ItemMapper() }
    factory<TMPurchaseOrderMapper> { TMPurchaseOrderMapper(get()) }
    factory<OrderDataMapper> { OrderDataMapper() }
    factory<UALCommerceEventMapper> { UALCommerceEventMapper() }
    factory<UALPageViewMapper> { UALPageViewMapper() }
    factory<UALUserActionMapper> { UALUserActionMapper() }
    factory<ICCPTransactionMapper> { ICCPTransactionMapper() }
}
