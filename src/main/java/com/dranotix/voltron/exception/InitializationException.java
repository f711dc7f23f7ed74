/*
 * Thrown when a Voltron unit is asked for before it was registered.
 */
package com.dranotix.voltron.exception;

public class InitializationException extends RuntimeException {
    public InitializationException(String message) {
        super(message);
    }
}
