/*
 * Converts a market domain into its list of cookie domain strings with the domain mapper and hands
 * that list to the local cookie data source, which does all the cookie writing.
 */
package com.dranotix.prepurchase.internal.data.cookie

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.domain.mapper.DomainMapper
import com.dranotix.prepurchase.internal.data.cookie.datasource.CookieLocalDataSource

class CookieRepositoryImpl(
    private val cookieLocalDataSource: CookieLocalDataSource,
    private val domainMapper: DomainMapper
) :
    CookieRepository {

    override suspend fun saveAccessTokenCookies(
        domain: TMMarketDomain,
        sotc: String,
        hmacId: String,
        language: String
    ) {
        // Each save suspends until the data source has finished its own suspending work, so
        // callers continue only after the cookies are stored and flushed.
        cookieLocalDataSource.saveAccessTokenCookies(
            domainMapper.toDomainList(domain),
            sotc,
            hmacId,
            language
        )
    }

    override suspend fun saveMFACookies(domain: TMMarketDomain, dvt: String) {
        cookieLocalDataSource.saveMFACookies(domainMapper.toDomainList(domain), dvt)
    }
}
