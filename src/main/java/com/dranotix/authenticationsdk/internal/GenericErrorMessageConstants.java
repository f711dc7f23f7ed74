/*
 * Holds the generic error text used when a user cannot be found, as a constant on a singleton
 * object.
 */
package com.dranotix.authenticationsdk.internal;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 0
)
public final class GenericErrorMessageConstants {
   @NotNull
   public static final String USER_NOT_FOUND = "The user is not found";
   public static final int $stable = 0;
   @NotNull
   public static final GenericErrorMessageConstants INSTANCE;

   private GenericErrorMessageConstants() {
   }

   static {
      // The single instance is created once, when the class is initialized; the private
      // constructor stops any other instance from being made.
      INSTANCE = new GenericErrorMessageConstants();
   }
}
