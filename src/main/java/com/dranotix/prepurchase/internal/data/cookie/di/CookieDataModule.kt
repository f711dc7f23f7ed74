/*
 * Koin module wiring the cookie layer. The Calendar and the WebView CookieManager are singletons,
 * while the data source and the repository are factories, built anew on each request from what
 * get() resolves.
 */
package com.dranotix.prepurchase.internal.data.cookie.di

import android.webkit.CookieManager

import com.dranotix.prepurchase.internal.data.cookie.CookieRepository
import com.dranotix.prepurchase.internal.data.cookie.CookieRepositoryImpl
import com.dranotix.prepurchase.internal.data.cookie.datasource.CookieLocalDataSource
import com.dranotix.prepurchase.internal.data.cookie.datasource.CookieLocalDataSourceImpl

import java.util.Calendar

import org.koin.dsl.module

internal val cookieDataModule = module {

    single {
        // This single Calendar is shared by every data source instance, which resets it before
        // each expiry calculation.
        Calendar.getInstance()
    }

    factory {
        // The cast binds the implementation under its interface type, so get() calls asking for
        // the interface resolve to it.
        CookieLocalDataSourceImpl(
            get(),
            get()
        ) as CookieLocalDataSource
    }

    factory {
        CookieRepositoryImpl(
            get(),
            get()
        ) as CookieRepository
    }

    single {
        CookieManager.getInstance()
    }
}
