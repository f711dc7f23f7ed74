/*
 * Registry of the Voltron network layer: with() keeps the application context, the configuration
 * and the units (API clients) given; getUnit() returns the registered unit of a class. A later
 * with() replaces the configuration and adds or replaces units by class.
 */
package com.dranotix.voltron;

import android.content.Context;

import com.dranotix.voltron.exception.InitializationException;

import java.util.HashMap;
import java.util.Map;

public final class Voltron {
    private static Context appContext;
    private static VoltronConfig config = new VoltronConfig.Builder().build();
    private static final Map<Class<?>, VoltronUnit> units = new HashMap<>();

    private Voltron() {
    }

    public static synchronized void with(Context context, VoltronConfig voltronConfig, VoltronUnit... voltronUnits) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        if (voltronConfig != null) {
            config = voltronConfig;
        }
        for (VoltronUnit unit : voltronUnits) {
            units.put(unit.getClass(), unit);
        }
    }

    public static synchronized <T> T getUnit(Class<T> unitClass) throws InitializationException {
        VoltronUnit unit = units.get(unitClass);
        if (unit == null) {
            throw new InitializationException(unitClass.getSimpleName() + " is not registered, call Voltron.with first");
        }
        return unitClass.cast(unit);
    }

    public static synchronized VoltronConfig getConfig() {
        return config;
    }

    public static synchronized Context getAppContext() {
        return appContext;
    }
}
