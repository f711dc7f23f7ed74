/*
 * Holds a OneTrust host name and app id as constants, with one shared instance.
 */
package com.dranotix.prepurchase.util;

import org.jetbrains.annotations.NotNull;

public final class OneTrustParams {

    @NotNull
    public static final String url = "cdn.cookielaw.org";
    @NotNull
    public static final String id = "YOUR_ONETRUST_APP_ID";
    @NotNull
    public static final OneTrustParams INSTANCE = new OneTrustParams();
}
