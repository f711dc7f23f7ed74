/*
 * Exception with no message or cause, exposed as one shared instance.
 */
package com.dranotix.authenticationsdk.internal.external;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class NewUserException extends Exception {
    public static final int $stable = 0;

    @NotNull
    public static final NewUserException INSTANCE = new NewUserException();
}
