/*
 * The host app's name as its launcher shows it, for the SDK's user agent.
 */
package com.dranotix.tickets.common

import android.content.Context

fun Context.appName(): String = applicationInfo.loadLabel(packageManager).toString()
