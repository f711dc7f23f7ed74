/*
 * Registers one DomainMapper in Koin, built on first request and then shared.
 */
package com.dranotix.prepurchase.domain.di

import com.dranotix.prepurchase.domain.mapper.DomainMapper
import org.koin.dsl.module

val domainModule = module(createdAtStart = false) {
    single { DomainMapper() }
}
