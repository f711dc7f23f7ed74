/*
 * Callbacks for a Custom Tabs service connection: onConnect hands over the connected client, and
 * onDisconnect reports that it was lost.
 */
package com.dranotix.authenticationsdk.internal.customtabs;

import androidx.browser.customtabs.CustomTabsClient;

import org.jetbrains.annotations.NotNull;

public interface CustomTabsConnectionCallback {
   void onConnect(@NotNull CustomTabsClient customTabsClient);

   void onDisconnect();
}
