/*
 * Source of the data mappers of a Voltron unit; the analytics unit sends without mapping.
 */
package com.dranotix.voltron.internal;

public class MapperProvider {
    public MapperProvider() {
    }
}
