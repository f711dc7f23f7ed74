/*
 * Maps a market domain and environment to a custom base URL, or null when none is defined.
 */
package com.dranotix.prepurchase.util

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * PreProd is checked first and returns one URL for every market. Alpha, Beta, Demo and Disco1898
 * each have an entry for US, CA, NZ and AU only. Any other pairing, such as an unlisted
 * environment or another market, falls through to null, so callers must handle null.
 */
fun TMMarketDomain.getCustomDomain(tmEnvironment: TMEnvironment): String? = when {

    tmEnvironment == TMEnvironment.PreProd ->
        "https://www1.preprod.example"

    tmEnvironment == TMEnvironment.Alpha && this == TMMarketDomain.US ->
        "https://alpha.market-us.example"
    tmEnvironment == TMEnvironment.Beta && this == TMMarketDomain.US ->
        "https://beta.market-us.example"
    tmEnvironment == TMEnvironment.Demo && this == TMMarketDomain.US ->
        "https://app.demo.market-us.example"
    tmEnvironment == TMEnvironment.Disco1898 && this == TMMarketDomain.US ->
        "https://disco-1898.beta.market-us.example"

    tmEnvironment == TMEnvironment.Alpha && this == TMMarketDomain.CA ->
        "https://alpha.market-ca.example"
    tmEnvironment == TMEnvironment.Beta && this == TMMarketDomain.CA ->
        "https://beta.market-ca.example"
    tmEnvironment == TMEnvironment.Demo && this == TMMarketDomain.CA ->
        "https://app.demo.market-ca.example"
    tmEnvironment == TMEnvironment.Disco1898 && this == TMMarketDomain.CA ->
        "https://disco-1898.beta.market-ca.example"

    tmEnvironment == TMEnvironment.Alpha && this == TMMarketDomain.NZ ->
        "https://alpha.market-nz.example"
    tmEnvironment == TMEnvironment.Beta && this == TMMarketDomain.NZ ->
        "https://beta.market-nz.example"
    tmEnvironment == TMEnvironment.Demo && this == TMMarketDomain.NZ ->
        "https://app.demo.market-nz.example"
    tmEnvironment == TMEnvironment.Disco1898 && this == TMMarketDomain.NZ ->
        "https://disco-1898.beta.market-nz.example"

    tmEnvironment == TMEnvironment.Alpha && this == TMMarketDomain.AU ->
        "https://alpha.market-au.example"
    tmEnvironment == TMEnvironment.Beta && this == TMMarketDomain.AU ->
        "https://beta.market-au.example"
    tmEnvironment == TMEnvironment.Demo && this == TMMarketDomain.AU ->
        "https://app.demo.market-au.example"
    tmEnvironment == TMEnvironment.Disco1898 && this == TMMarketDomain.AU ->
        "https://disco-1898.beta.au.example"

    else -> null
}
