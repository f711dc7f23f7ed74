/*
 * Builds the login authorization URL for a modern-accounts source. Each implementation asks
 * UrlQueryBuilder for parameters from the data and language, then appends them to the same
 * "/as/authorization.oauth2" path. The two builders differ only in the first value passed to
 * buildParameters.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.ModernAccountsData

import javax.inject.Inject

internal interface UrlBuilder {

    fun buildUrl(
        modernAccountsData: ModernAccountsData,
        language: String,
    ): String

    class ArchticsModernAccountsUrlBuilder @Inject constructor(
        private val urlQueryBuilder: UrlQueryBuilder
    ) : UrlBuilder {

        override fun buildUrl(modernAccountsData: ModernAccountsData, language: String): String {
            // Archtics passes "archticslogin" where the host builder passes "login".
            val parameterMap = urlQueryBuilder.buildParameters("archticslogin", modernAccountsData, language)
            return urlQueryBuilder.appendConfigurationParameters("/as/authorization.oauth2", parameterMap)
        }
    }

    class HostModernAccountsUrlBuilder @Inject constructor(
        private val urlQueryBuilder: UrlQueryBuilder
    ) : UrlBuilder {

        override fun buildUrl(modernAccountsData: ModernAccountsData, language: String): String {
            val parameterMap = urlQueryBuilder.buildParameters("login", modernAccountsData, language)
            return urlQueryBuilder.appendConfigurationParameters("/as/authorization.oauth2", parameterMap)
        }
    }
}
