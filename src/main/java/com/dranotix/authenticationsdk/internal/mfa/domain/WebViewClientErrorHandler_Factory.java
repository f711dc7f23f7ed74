/*
 * Dagger factory for WebViewClientErrorHandler, which takes no constructor arguments. One shared
 * factory instance from InstanceHolder builds a new handler on each get() call.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WebViewClientErrorHandler_Factory implements Factory<WebViewClientErrorHandler> {
  @Override
  public WebViewClientErrorHandler get() {
    return newInstance();
  }

  public static WebViewClientErrorHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebViewClientErrorHandler newInstance() {
    // Nothing is cached here, so each call returns a separate handler object.
    return new WebViewClientErrorHandler();
  }

  public static final class InstanceHolder {
    public static final WebViewClientErrorHandler_Factory INSTANCE = new WebViewClientErrorHandler_Factory();
  }
}
