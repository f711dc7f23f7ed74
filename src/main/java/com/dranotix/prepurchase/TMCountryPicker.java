package com.dranotix.prepurchase;

/**
 * This is the prepared internal TM country picker
 *
 */
 public enum TMCountryPicker {
    /**
     * Country picker is open
     */
    OPEN,
    /**
     * Country picker is closed
     */
    CLOSED,
    /**
     * Country picker is dismissed
     */
    DISMISSED
}
