/*
 * Keeps HTTP status codes as named constants; only 404 (not found) is defined here.
 */
package com.dranotix.authenticationsdk.internal;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 0
)
public final class HttpErrorCodes {
   public static final int HTTP_NOT_FOUND = 404;
   public static final int $stable = 0;
   @NotNull
   public static final HttpErrorCodes INSTANCE;

   private HttpErrorCodes() {
   }

   static {
      // Built once during class initialization; the private constructor means this is the only
      // instance.
      INSTANCE = new HttpErrorCodes();
   }
}
