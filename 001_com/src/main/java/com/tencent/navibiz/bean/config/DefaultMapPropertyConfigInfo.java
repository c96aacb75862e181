/*
 * Wraps one DefaultMapPropertyConfig, which holds high, middle and low MapPropertyConfigInfo
 * values. Both classes are marked @Keep so shrinking leaves them and their names intact; all
 * fields are private and go through getters and setters.
 */
package com.tencent.navibiz.bean.config;

import androidx.annotation.Keep;

@Keep
public class DefaultMapPropertyConfigInfo {

    private DefaultMapPropertyConfig configInfo;

    /**
     * An inner, non-static class, so each instance needs an enclosing DefaultMapPropertyConfigInfo
     * and is created as outer.new DefaultMapPropertyConfig().
     */
    @Keep
    public class DefaultMapPropertyConfig {

        /**
         * The three levels are set on their own; any of them may be null, and picking a level is
         * left to the caller.
         */
        private MapPropertyConfigInfo highConfig;

        private MapPropertyConfigInfo middleConfig;

        private MapPropertyConfigInfo lowConfig;

        public MapPropertyConfigInfo getHighConfig() {
            return highConfig;
        }

        public MapPropertyConfigInfo getMiddleConfig() {
            return middleConfig;
        }

        public MapPropertyConfigInfo getLowConfig() {
            return lowConfig;
        }

        public void setHighConfig(MapPropertyConfigInfo highConfig) {
            this.highConfig = highConfig;
        }

        public void setMiddleConfig(MapPropertyConfigInfo middleConfig) {
            this.middleConfig = middleConfig;
        }

        public void setLowConfig(MapPropertyConfigInfo lowConfig) {
            this.lowConfig = lowConfig;
        }
    }

    public DefaultMapPropertyConfig getConfigInfo() {
        return configInfo;
    }

    public void setConfigInfo(DefaultMapPropertyConfig configInfo) {
        this.configInfo = configInfo;
    }
}
