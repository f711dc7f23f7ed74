/*
 * One link of a chain of URL handlers. Each link decides through shouldHandle whether a URI is its
 * own and can point to a next handler.
 */
package com.dranotix.purchase.internal.usecase.ticket;

import java.net.URI;
import java.net.URISyntaxException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TicketUrlHandler {

    boolean shouldHandle(@NotNull URI uri) throws URISyntaxException;

    void nextHandler(@Nullable TicketUrlHandler handler);
}
