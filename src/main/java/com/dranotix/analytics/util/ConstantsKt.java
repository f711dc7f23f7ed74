/*
 * String constants shared by analytics code: readable screen and event labels such as "Checkout"
 * and "EDP View", and short keys for app id, app name and installer id.
 */
package com.dranotix.analytics.util;

import org.jetbrains.annotations.NotNull;

public final class ConstantsKt {
@NotNull
public static final String CHECKOUT = "Checkout";

@NotNull
public static final String PURCHASE = "Purchase";

/**
 * These three are short keys, not readable labels like the constants around them.
 */
@NotNull
public static final String APP_ID = "aid";

@NotNull
public static final String APP_NAME = "an";

@NotNull
public static final String APP_INSTALLER_ID = "aiid";

@NotNull
public static final String EDP_VIEW = "EDP View";

@NotNull
public static final String DISCOVERY_HOME = "Discovery Home";

@NotNull
public static final String DISCOVER_ARTIST = "Discover Artist";

@NotNull
public static final String DISCOVER_VENUE = "Discover Venue";
}
