/*
 * Legacy builder-based configuration whose only surviving output is the SSO signing key. Callers
 * fill a Builder through chained setters and call build(), which passes the Builder to the
 * constructor. The constructor evaluates the API key, subdomain and version but never acts on
 * them, so no combination of empty or null values fails or changes the result. Only ssoSigningKey
 * is copied into the new object.
 */
package com.dranotix.tickets;

import android.text.TextUtils;

/**
 * @deprecated Holds the legacy SDK configuration; only the SSO signing key is kept.
 */
@Deprecated
public class ExperienceConfiguration {

    public static final String TAG = ExperienceConfiguration.class.getName();

    /**
     * Copied unchanged from Builder.ssoSigningKey, so it is null when setSsoSigningKey was never
     * called.
     */
    public String ssoSigningKey;

    @Deprecated
    public ExperienceConfiguration(final Builder builder) {
        // The API fields are only inspected; missing values are tolerated.
        if ((TextUtils.isEmpty(builder.apiKey) ||
                TextUtils.isEmpty(builder.apiSubdomain) ||
                TextUtils.isEmpty(builder.apiVersion)) &&
                (TextUtils.isEmpty(builder.apiKey) ||
                        TextUtils.isEmpty(builder.apiSubdomain))) {
            TextUtils.isEmpty(builder.apiKey);
        }

        // The only assignment the constructor makes; every other Builder value stays behind with
        // the Builder.
        this.ssoSigningKey = builder.ssoSigningKey;
    }

    @Deprecated
    public static class Builder {
        public String appId;
        public String appName;
        public String appSource;
        public String subdomain;
        public String apiKey;
        public String apiSubdomain;
        public String apiVersion;
        public String ssoSigningKey;

        /**
         * The given values are not stored.
         */
        @Deprecated
        public Builder(final String subdomain, final String appId, final String appName, final String appSource) {
        }

        /**
         * Each setter stores its argument and returns the same Builder so calls can be chained
         * before build().
         */
        public Builder setApiKey(final String apiKey) {
            this.apiKey = apiKey;
            return Builder.this;
        }

        public Builder setApiSubdomain(final String apiSubdomain) {
            this.apiSubdomain = apiSubdomain;
            return Builder.this;
        }

        public Builder setApiVersion(final String apiVersion) {
            this.apiVersion = apiVersion;
            return Builder.this;
        }

        public Builder setSsoSigningKey(final String ssoSigningKey) {
            this.ssoSigningKey = ssoSigningKey;
            return Builder.this;
        }

        /**
         * Every call creates a new configuration from the Builder's current ssoSigningKey, so
         * later setter calls on the same Builder do not change configurations already built.
         */
        public ExperienceConfiguration build() {
            return new ExperienceConfiguration(Builder.this);
        }
    }
}
