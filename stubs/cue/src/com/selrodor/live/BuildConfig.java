// Stand-in for com.selrodor.live.BuildConfig of the vendor light-show SDK (no registry serves the
// SDK). Holds the one field the code reads.
package com.selrodor.live;

/**
 * Build constants of the light-show SDK, as a release build of the library would have them.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
}
