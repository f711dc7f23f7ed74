/*
 * The one Gson instance of the Voltron units.
 */
package com.dranotix.voltron;

import com.google.gson.Gson;

public final class GsonProvider {
    private static Gson gson;

    private GsonProvider() {
    }

    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
