/*
 * Registers the cookie classes with Koin. The calendar and cookie manager are shared singletons.
 * The data source and repository are built anew on each lookup, with their arguments resolved by
 * type.
 */
package com.dranotix.purchase.internal.data.cookie.di

import android.webkit.CookieManager
import com.dranotix.purchase.internal.data.cookie.CookieRepository
import com.dranotix.purchase.internal.data.cookie.CookieRepositoryImpl
import com.dranotix.purchase.internal.data.cookie.datasource.CookieLocalDataSource
import com.dranotix.purchase.internal.data.cookie.datasource.CookieLocalDataSourceImpl
import java.util.Calendar
import org.koin.dsl.module

val cookieDataModule = module {
    // This calendar is created once, so every expiry is counted from that moment.
    single { Calendar.getInstance() }
    factory<CookieLocalDataSource> { CookieLocalDataSourceImpl(get(), get()) }
    factory<CookieRepository> { CookieRepositoryImpl(get(), get()) }
    single { CookieManager.getInstance() }
}
