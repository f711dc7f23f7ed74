/*
 * Maps each market code to its web host name, which getDomain returns; the constants fix both the
 * set of markets and their hosts.
 */
package com.dranotix.purchase.internal.data.domain.entity;

import org.jetbrains.annotations.NotNull;

public enum MarketDomain {
    NA("www.dranotix.com"),
    CA("www.ticketmaster.ca"),
    MX("www.dranotix.com.mx"),
    AU("www.dranotix.com.au"),
    NZ("www.ticketmaster.co.nz"),
    UK("www.ticketmaster.co.uk"),
    IE("www.ticketmaster.ie");

    @NotNull
    private final String domain;

    private MarketDomain(String domain) {
        this.domain = domain;
    }

    @NotNull
    public final String getDomain() {
        return this.domain;
    }
}
