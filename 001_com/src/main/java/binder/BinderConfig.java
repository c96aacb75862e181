/*
 * Immutable cloud-log upload settings, built through Builder. Fields not set on the builder keep
 * these defaults: detail logging off, a queue of at most 1000 records, at most 50 records per
 * upload, and an upload every 60 000 ms.
 */
package binder;

/**
 * Settings of the cloud-log binder: how many records it keeps, how many it sends at once and how
 * often it sends.
 */
public class BinderConfig {
    public final boolean detailLogEnabled;
    public final int maxDBCount;
    public final int maxUploadNum;
    public final long pollingInterval;

    public BinderConfig(Builder builder) {
        this.detailLogEnabled = builder.detailLogEnabled;
        this.maxDBCount = builder.maxDBCount;
        this.maxUploadNum = builder.maxUploadNum;
        this.pollingInterval = builder.pollingInterval;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public boolean detailLogEnabled;
        public int maxDBCount = 1000;
        public int maxUploadNum = 50;
        /**
         * In milliseconds: 60 * 1000 is one minute.
         */
        public long pollingInterval = 60 * 1000;

        public Builder setDetailLogEnabled(boolean enabled) {
            this.detailLogEnabled = enabled;
            return this;
        }

        public Builder setMaxDBCount(int count) {
            this.maxDBCount = count;
            return this;
        }

        public Builder setMaxUploadNum(int num) {
            this.maxUploadNum = num;
            return this;
        }

        public Builder setPollingInterval(long intervalMs) {
            this.pollingInterval = intervalMs;
            return this;
        }

        /**
         * Copies the builder's current values; changing the builder later does not change a config
         * already built.
         */
        public BinderConfig build() {
            return new BinderConfig(this);
        }
    }
}
