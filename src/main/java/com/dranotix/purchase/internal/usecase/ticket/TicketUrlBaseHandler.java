/*
 * Holds the nullable next link of a handler chain. nextHandler(...) and setNextHandler(...) both
 * simply overwrite the same field.
 */
package com.dranotix.purchase.internal.usecase.ticket;

import org.jetbrains.annotations.Nullable;

public abstract class TicketUrlBaseHandler implements TicketUrlHandler {

    /**
     * Public and mutable, so it can also be changed directly without either setter.
     */
    @Nullable
    public TicketUrlHandler nextHandler;

    @Nullable
    public final TicketUrlHandler getNextHandler() {
        return this.nextHandler;
    }

    @Override
    public void nextHandler(@Nullable TicketUrlHandler newHandler) {
        this.nextHandler = newHandler;
    }

    public final void setNextHandler(@Nullable TicketUrlHandler handler) {
        this.nextHandler = handler;
    }
}
