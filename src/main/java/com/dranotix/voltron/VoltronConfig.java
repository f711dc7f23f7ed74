/*
 * Settings of the Voltron network layer: request/response logging, a thread pool for asynchronous
 * calls, and strict mode. Built with VoltronConfig.Builder.
 */
package com.dranotix.voltron;

/**
 * Instances are immutable: the final fields are copied from the Builder in build(), so later
 * Builder changes never reach a config that was already built.
 */
public final class VoltronConfig {
    private final boolean loggingEnabled;
    private final boolean threadPoolEnabled;
    private final boolean strictModeEnabled;

    private VoltronConfig(Builder builder) {
        this.loggingEnabled = builder.loggingEnabled;
        this.threadPoolEnabled = builder.threadPoolEnabled;
        this.strictModeEnabled = builder.strictModeEnabled;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public boolean isThreadPoolEnabled() {
        return threadPoolEnabled;
    }

    public boolean isStrictModeEnabled() {
        return strictModeEnabled;
    }

    /**
     * All three flags start false, so new Builder().build() turns off logging, the thread pool and
     * strict mode; Voltron uses this as its config until with() supplies another.
     */
    public static final class Builder {
        private boolean loggingEnabled;
        private boolean threadPoolEnabled;
        private boolean strictModeEnabled;

        /**
         * Each setter returns the Builder so calls can chain; for example, new
         * Builder().setLoggingEnabled(true).build() turns logging on and leaves the other two
         * flags off.
         */
        public Builder setLoggingEnabled(boolean loggingEnabled) {
            this.loggingEnabled = loggingEnabled;
            return this;
        }

        public Builder setThreadPoolEnabled(boolean threadPoolEnabled) {
            this.threadPoolEnabled = threadPoolEnabled;
            return this;
        }

        public Builder setStrictModeEnabled(boolean strictModeEnabled) {
            this.strictModeEnabled = strictModeEnabled;
            return this;
        }

        public VoltronConfig build() {
            return new VoltronConfig(this);
        }
    }
}
