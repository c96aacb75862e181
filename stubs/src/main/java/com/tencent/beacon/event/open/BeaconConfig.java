/**
 * Stand-in for the analytics SDK's start-up configuration.
 */
package com.tencent.beacon.event.open;

public class BeaconConfig {
    public final boolean socketMode;
    public final String model;

    private BeaconConfig(Builder builder) {
        this.socketMode = builder.socketMode;
        this.model = builder.model;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean socketMode = true;
        private String model;

        public Builder setIsSocketMode(boolean socketMode) {
            this.socketMode = socketMode;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public BeaconConfig build() {
            return new BeaconConfig(this);
        }
    }
}
