/*
 * Android package name of the Chrome browser, for use by Custom Tabs code.
 */
package com.dranotix.authenticationsdk.internal.customtabs;

import org.jetbrains.annotations.NotNull;

public final class ChromeCustomTabsClientKt {
   @NotNull
   public static final String PACKAGE_NAME = "com.android.chrome";
}
