/*
 * The library's build constants, in the form of the BuildConfig class its build generated.
 */
package com.dranotix.prepurchase;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dranotix.prepurchase";
  public static final String APPLICATION_ID = "com.dranotix.prepurchase";
  public static final String BUILD_TYPE = "release";
}
