/*
 * Dagger module with bindings shared across the SDK: it maps the local user details interface to
 * its implementation and supplies the qualified preferences file name.
 */
package com.dranotix.authenticationsdk.internal.di;

import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapper;
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapperImpl;

import dagger.Binds;
import dagger.Provides;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface CommonModule {
   @NotNull
   CommonModule.Companion Companion_2 = CommonModule.Companion.$$INSTANCE;

   /**
    * Whenever LocalUserDetailsWrapper is requested, Dagger supplies LocalUserDetailsWrapperImpl,
    * which Dagger must know how to build.
    */
   @Binds
   @NotNull
   LocalUserDetailsWrapper bindslocalUserDetailsWrapper(@NotNull LocalUserDetailsWrapperImpl useCase);

   @dagger.Module
   public static final class Companion {
      public static final Companion $$INSTANCE = new Companion();

      /**
       * The qualifier keeps this String apart from any other String binding; renaming the file it
       * returns would point the SDK at a different preferences file.
       */
      @Qualifiers.CommonSharedPreferences
      @Provides
      @NotNull
      public final String bindsCommonSharedPreferencesFileName$AuthenticationSDK_productionRelease() {
         return "GeneralAuthPreferencesTMAuthenticationSDK";
      }
   }
}
