/*
 * Holds the inputs for starting the log component: an HTTP client, a device identifier, channel,
 * cache directory, process id, test-environment string and config check interval. It is created
 * only through its nested Builder, which fills one instance and returns that same object from
 * build; the public setters can still change it later. equals and hashCode use all seven fields,
 * and the HTTP client is compared through its own equals.
 */
package com.tencent.pangu.cloudlog;

import androidx.annotation.Keep;

import com.tencent.pangu.mapbase.HttpInterface;

import java.util.Objects;

/**
 * 初始化sdk输入参数对象
 */
@Keep
public class CloudLogInitConfig {
    private HttpInterface httpClient;
    private String imei;

    // 渠道包
    private String channel;

    // cache目录
    private String cacheDir;

    // 当前进程标识
    private long process = android.os.Process.myPid();

    /**
     * No default; stays null unless set.
     */
    private String testEnvironment;

    // 单位秒
    private long configCheckIntervalSec = 60 * 60;

    /**
     * Private, so only the Builder creates instances. The process field is already filled with
     * android.os.Process.myPid() when this runs, so a config created in another process differs on
     * process unless setProcess overrides it.
     */
    private CloudLogInitConfig() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CloudLogInitConfig o = (CloudLogInitConfig) obj;
        // Compares the two long fields first, then the object fields with Objects.equals, so
        // fields that are null on both sides match.
        return process == o.process && configCheckIntervalSec == o.configCheckIntervalSec
                && Objects.equals(httpClient, o.httpClient) && Objects.equals(imei, o.imei)
                && Objects.equals(channel, o.channel) && Objects.equals(cacheDir, o.cacheDir)
                && Objects.equals(testEnvironment, o.testEnvironment);
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public String getChannel() {
        return channel;
    }

    public long getConfigCheckIntervalSec() {
        return configCheckIntervalSec;
    }

    public HttpInterface getHttpClient() {
        return httpClient;
    }

    public String getImei() {
        return imei;
    }

    public long getProcess() {
        return process;
    }

    public String getTestEnvironment() {
        return testEnvironment;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the seven fields that equals compares, keeping equal configs on equal
        // hashes.
        return Objects.hash(httpClient, imei, channel, cacheDir, process, testEnvironment, configCheckIntervalSec);
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setConfigCheckIntervalSec(long configCheckIntervalSec) {
        this.configCheckIntervalSec = configCheckIntervalSec;
    }

    public void setHttpClient(HttpInterface httpClient) {
        this.httpClient = httpClient;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setProcess(long process) {
        this.process = process;
    }

    public void setTestEnvironment(String testEnvironment) {
        this.testEnvironment = testEnvironment;
    }

    @Override
    public String toString() {
        // Prints every field except httpClient. String fields are wrapped in single quotes, so an
        // unset one prints as 'null'.
        return "CloudLogInitConfig{" +
                "imei='" + imei + '\'' +
                ", channel='" + channel + '\'' +
                ", cacheDir='" + cacheDir + '\'' +
                ", process=" + process +
                ", testEnvironment='" + testEnvironment + '\'' +
                ", configCheckIntervalSec=" + configCheckIntervalSec +
                '}';
    }

    public static class Builder {

        private final CloudLogInitConfig config = new CloudLogInitConfig();

        /**
         * Returns the instance being filled, not a copy; setters called after build still change
         * it.
         */
        public CloudLogInitConfig build() {
            return config;
        }

        public Builder setCacheDir(String cacheDir) {
            config.cacheDir = cacheDir;
            return this;
        }

        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        /**
         * The field comment gives the unit as seconds; the default is 60 * 60 = 3,600 unless
         * replaced here.
         */
        public Builder setConfigCheckIntervalSec(long configCheckIntervalSec) {
            config.configCheckIntervalSec = configCheckIntervalSec;
            return this;
        }

        public Builder setHttpClient(HttpInterface httpClient) {
            config.httpClient = httpClient;
            return this;
        }

        public Builder setImei(String imei) {
            config.imei = imei;
            return this;
        }

        /**
         * Replaces the myPid() value that was set when the builder created its config.
         */
        public Builder setProcess(long process) {
            config.process = process;
            return this;
        }

        public Builder setTestEnvironment(String testEnvironment) {
            config.testEnvironment = testEnvironment;
            return this;
        }
    }
}
