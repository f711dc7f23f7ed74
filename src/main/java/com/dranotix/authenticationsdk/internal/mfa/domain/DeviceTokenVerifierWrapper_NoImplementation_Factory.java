/*
 * Dagger factory for DeviceTokenVerifierWrapper.NoImplementation, which needs no dependencies. A
 * single shared factory lives in InstanceHolder, and every get() call constructs a new
 * NoImplementation.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeviceTokenVerifierWrapper_NoImplementation_Factory implements Factory<DeviceTokenVerifierWrapper.NoImplementation> {
  @Override
  public DeviceTokenVerifierWrapper.NoImplementation get() {
    return newInstance();
  }

  public static DeviceTokenVerifierWrapper_NoImplementation_Factory create() {
    // The holder class is initialized on first access, so the shared factory is created lazily and
    // only once, under the JVM's class-initialization rules.
    return InstanceHolder.INSTANCE;
  }

  public static DeviceTokenVerifierWrapper.NoImplementation newInstance() {
    return new DeviceTokenVerifierWrapper.NoImplementation();
  }

  public static final class InstanceHolder {
    public static final DeviceTokenVerifierWrapper_NoImplementation_Factory INSTANCE = new DeviceTokenVerifierWrapper_NoImplementation_Factory();
  }
}
