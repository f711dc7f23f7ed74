/*
 * Getter and setter pairs for one boolean, one non-null string and one int value.
 */
package com.dranotix.prepurchase.internal.datastore;

import org.jetbrains.annotations.NotNull;

public interface PrepurchaseDataStore {
    boolean getMyBoolean();
    void setMyBoolean(boolean value);
    @NotNull
    String getMyString();
    void setMyString(@NotNull String value);
    int getMyNumber();
    void setMyNumber(int value);
}
