/*
 * Supplies the platform CookieManager to Dagger by delegating to the companion provides method of
 * MFAComponent.MFAModule. One shared factory instance is held in InstanceHolder and reused by
 * every create() call.
 */
package com.dranotix.authenticationsdk.internal.mfa.di;

import android.webkit.CookieManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MFAComponent_MFAModule_Companion_ProvidesCookieManagerFactory implements Factory<CookieManager> {
  @Override
  public CookieManager get() {
    // Each call runs the provides method again, because this factory stores no instance between
    // calls.
    return providesCookieManager();
  }

  public static MFAComponent_MFAModule_Companion_ProvidesCookieManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CookieManager providesCookieManager() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(MFAComponent.MFAModule.Companion.providesCookieManager());
  }

  public static final class InstanceHolder {
    public static final MFAComponent_MFAModule_Companion_ProvidesCookieManagerFactory INSTANCE = new MFAComponent_MFAModule_Companion_ProvidesCookieManagerFactory();
  }
}
