/*
 * Holds a reporting configuration: one base section with switches, a report type, four time
 * windows and a polling interval, plus a list of per-domain entries with a level and a type. Apart
 * from disableReporter's setter, nothing here assigns the fields. They therefore keep Java
 * defaults (false, 0, null) unless a reflective parser fills them by field name.
 */
package com.tencent.taes.deviceshadow.sdk;

import java.util.List;

/**
 * 设备影子上报配置（由服务端 JSON 解析）
 */
public class ElreVikConfigBean {
    private BaseConfigBean baseConfig;
    /**
     * May be null even when isValid is true, since validity looks only at the base section.
     */
    private List<DomainConfigBean> domainConfig;

    public BaseConfigBean getBaseConfig() {
        return baseConfig;
    }

    public List<DomainConfigBean> getDomainConfig() {
        return domainConfig;
    }

    /**
     * 有基础配置才可用
     */
    public boolean isValid() {
        return baseConfig != null;
    }

    public static class BaseConfigBean {
        /**
         * The only field with a setter, so code can change it after parsing.
         */
        private boolean disableReporter;
        private boolean reportGPS;
        /** 上报方式，0 与 1 时发送 */
        private int reportType;
        private int lowStateTimeWindow;
        private int normalStateTimeWindow;
        private int highStateTimeWindow;
        private int heartBeatTimeWindow;
        /** 拉取配置的间隔（毫秒） */
        private long pollingTime;

        public boolean isDisableReporter() {
            return disableReporter;
        }

        public void setDisableReporter(boolean disableReporter) {
            this.disableReporter = disableReporter;
        }

        public boolean isReportGPS() {
            return reportGPS;
        }

        public int getReportType() {
            return reportType;
        }

        public int getLowStateTimeWindow() {
            return lowStateTimeWindow;
        }

        public int getNormalStateTimeWindow() {
            return normalStateTimeWindow;
        }

        public int getHighStateTimeWindow() {
            return highStateTimeWindow;
        }

        public int getHeartBeatTimeWindow() {
            return heartBeatTimeWindow;
        }

        public long getPollingTime() {
            return pollingTime;
        }
    }

    public static class DomainConfigBean {
        private String domain;
        /** 0 低频，1 普通，2 高频 */
        private int level;
        private int domainType;

        public String getDomain() {
            return domain;
        }

        public int getLevel() {
            return level;
        }

        public int getDomainType() {
            return domainType;
        }
    }
}
