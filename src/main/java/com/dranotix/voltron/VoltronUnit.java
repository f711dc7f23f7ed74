/*
 * Marker of a unit (an API client such as GoogleAnalytics or Discovery) registered with Voltron.
 */
package com.dranotix.voltron;

public interface VoltronUnit {
}
