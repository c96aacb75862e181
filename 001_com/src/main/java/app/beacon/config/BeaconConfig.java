/*
 * Holds settings for event reporting: a maximum stored record count, whether reporting and
 * realtime mode are on, a polling interval and a maximum upload number. Instances come from the
 * nested Builder, whose public fields carry defaults that the chained setters override before
 * build() copies them into the private constructor.
 */
package app.beacon.config;

public class BeaconConfig {
    public final int maxDbCount;           // 数据库中的最大数据量
    public final boolean eventReportEnable;       // 上报插件(beacon)是否启用，默认启用
    public final boolean realtimeEnabled; // 是否启用立即上报模式.
    public final long normalPollingTime;
    /**
     * Not final, unlike the other fields, so it can change after build(); getMaxUploadNum reads
     * the current value.
     */
    public int maxUploadNum;

    private BeaconConfig(int maxDbCount, boolean eventReportEnable, long normalPollingTime,
                         boolean realtimeEnabled, int maxUploadNum) {
        this.maxDbCount = maxDbCount;
        this.eventReportEnable = eventReportEnable;
        this.normalPollingTime = normalPollingTime;
        this.realtimeEnabled = realtimeEnabled;
        this.maxUploadNum = maxUploadNum;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getMaxDbCount() {
        return maxDbCount;
    }
    public int getMaxUploadNum(){return maxUploadNum;}

    public long getNormalPollingTime() {
        return normalPollingTime;
    }

    /**
     * 是否启用立即上报模式.
     */
    public boolean isRealtimeEnabled() {
        return realtimeEnabled;
    }

    public static final class Builder {
        /**
         * Builder defaults are 10000 stored records, reporting enabled and realtime off;
         * normalPollingTime and maxUploadNum stay 0 unless their setters are called.
         */
        public int maxDbCount = 10000;
        /**
         * No chained setter exists for this flag, so it is changed by assigning the public field
         * before build().
         */
        public boolean eventReportEnable = true;
        public long normalPollingTime;
        public boolean realtimeEnabled = false;
        public int maxUploadNum;

        public BeaconConfig build() {

            // Argument order differs from field declaration order; maxDbCount and maxUploadNum are
            // both int, so swapping them here would still compile.
            return new BeaconConfig(maxDbCount, eventReportEnable, normalPollingTime, realtimeEnabled, maxUploadNum);
        }

        public Builder setMaxDbCount(int maxDbCount) {
            this.maxDbCount = maxDbCount;
            return this;
        }

        /**
         * 启用立即上报模式.
         */
        public Builder setRealtimeEnabled(boolean realtimeEnabled) {
            this.realtimeEnabled = realtimeEnabled;
            return this;
        }

        public Builder setMaxUploadNum(int maxUploadNum) {
            this.maxUploadNum = maxUploadNum;
            return this;
        }

        public Builder setNormalPollingTime(long normalPollingTime) {
            this.normalPollingTime = normalPollingTime;
            return this;
        }
    }

    @Override
    public String toString() {
        return "BeaconConfig{" +
                "maxDBCount=" + maxDbCount +
                ", eventReportEnable=" + eventReportEnable +
                ", normalPollingTIme=" + normalPollingTime +
                ", maxUploadNum=" + maxUploadNum +
                '}';
    }
}
