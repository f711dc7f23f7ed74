/*
 * Koin module that provides one shared DomainMapper to every injection point.
 */
@file:JvmName("DomainDIKt")

package com.dranotix.purchase.internal.data.domain.di

import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper
import org.koin.dsl.module

val domainModule = module {
    single { DomainMapper() }
}
