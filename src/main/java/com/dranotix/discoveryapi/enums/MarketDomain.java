/*
 * Pairs each market with two host names, one for the public site and one for the discovery API
 * base; both are fixed at construction and exposed only through read-only getters.
 */
package com.dranotix.discoveryapi.enums;

import org.jetbrains.annotations.NotNull;

public enum MarketDomain {
    /**
     * NA and CA share the same API host, while every other market has its own.
     */
    NA("www.dranotix.com","app.dranotix.com"),
    CA("www.ticketmaster.ca","app.dranotix.com"),
    MX("www.dranotix.com.mx","app.dranotix.com.mx"),
    AU("www.dranotix.com.au","app.dranotix.com.au"),
    NZ("www.ticketmaster.co.nz","app.ticketmaster.co.nz"),
    UK("www.ticketmaster.co.uk","app.ticketmaster.co.uk"),
    IE("www.ticketmaster.ie","app.ticketmaster.ie");
    @NotNull
    private final String domain;
    @NotNull
    private final String discoveryBaseApiDomain;

    MarketDomain(@NotNull String domain, @NotNull String discoveryBaseApiDomain) {
        this.domain = domain;
        this.discoveryBaseApiDomain = discoveryBaseApiDomain;
    }

    @NotNull
    public final String getDiscoveryBaseApiDomain() {
        return this.discoveryBaseApiDomain;
    }

    @NotNull
    public final String getDomain() {
        return this.domain;
    }
}
