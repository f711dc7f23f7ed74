/*
 * Decides whether an image expiry timestamp has passed. Null or empty input counts as never
 * expired.
 */
package com.dranotix.prepurchase.internal.extensions;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import org.jetbrains.annotations.Nullable;

public final class DateKt {
    public static final boolean hasImageExpired(@Nullable String imageExpireDate) {
        boolean hasExpired = false;
        if (imageExpireDate != null && imageExpireDate.length() != 0) {
            // Parses ISO date-time text and reads it as UTC. LocalDateTime drops any offset in the
            // text, and malformed text throws DateTimeParseException.
            LocalDateTime expirationDate = LocalDateTime.parse(imageExpireDate, DateTimeFormatter.ISO_DATE_TIME);
            ZoneOffset zoneId = ZoneOffset.UTC;
            // An expiry equal to now counts as expired. For example, "2020-01-01T00:00:00" is
            // before now, so the method returns true.
            if (expirationDate.toInstant(zoneId).compareTo(LocalDateTime.now(zoneId).toInstant(zoneId)) <= 0) {
                hasExpired = true;
            }
        }

        return hasExpired;
    }
}
