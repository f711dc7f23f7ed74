/*
 * The discovery unit of Voltron: the discovery host, API key and market it is registered with.
 */
package com.dranotix.voltron;

public class Discovery implements VoltronUnit {
    public final String baseUrl;
    public final String apiKey;
    public final String market;

    public Discovery(String baseUrl, String apiKey, String market) {
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
        this.market = market;
    }
}
