/*
 * Chooses the cookie URLs a token is written to, then hands them with the token to the local data
 * source, which stores the cookies. The access-token path depends on the environment, while the
 * MFA path always asks the domain mapper for the market's list.
 */
package com.dranotix.purchase.internal.data.cookie

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.internal.data.cookie.datasource.CookieLocalDataSource
import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper

internal class CookieRepositoryImpl(
    private val cookieLocalDataSource: CookieLocalDataSource,
    private val domainMapper: DomainMapper
) : CookieRepository {
    override suspend fun saveAccessTokenCookies(
        environment: TMEnvironment,
        domain: TMMarketDomain,
        sotcToken: String
    ) {

        val tmDomain = when(environment) {
            TMEnvironment.Production -> domainMapper.toDomainList(domain)
            // PreProd ignores the market domain and always writes to this single URL. Production
            // and every other environment use the mapper's list for the market.
            TMEnvironment.PreProd -> listOf("https://.tmus.preprod.ticketmaster.net")
            else -> domainMapper.toDomainList(domain)
        }
        cookieLocalDataSource.saveAccessTokenCookies(tmDomain, sotcToken)
    }

    override suspend fun saveMFACookies(
        domain: TMMarketDomain,
        dvtToken: String
    ) {
        val tmDomain = domainMapper.toDomainList(domain)
        cookieLocalDataSource.saveMFACookies(tmDomain,dvtToken)
    }
}
