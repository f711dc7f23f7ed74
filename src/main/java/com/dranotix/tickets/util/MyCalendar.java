/*
 * Shares one mutable Calendar across the process. getInstance returns that same object, and tests
 * can replace it through setCalendar.
 */
package com.dranotix.tickets.util;

import androidx.annotation.VisibleForTesting;

import java.util.Calendar;

public class MyCalendar {
    public static Calendar calendar = Calendar.getInstance();

    public static Calendar getInstance() {
        return calendar;
    }

    @VisibleForTesting
    public static void setCalendar(Calendar calendar) {
        MyCalendar.calendar = calendar;
    }
}
