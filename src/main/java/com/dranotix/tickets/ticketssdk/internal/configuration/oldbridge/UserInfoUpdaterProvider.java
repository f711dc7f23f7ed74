/*
 * Gives the object that refreshes and keeps the member's details. A Java interface, so Kotlin
 * callers read it as the property userInfoUpdater.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge;

public interface UserInfoUpdaterProvider {
    UserInfoUpdater getUserInfoUpdater();
}
