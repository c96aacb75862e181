/*
 * Read-only settings for the cloud log reporter, assembled through a fluent Builder. The Builder
 * forwards credentials, topic, source and file name straight into a CloudLogConfig2 builder preset
 * to the extranet network and the Guangzhou region. It keeps the logging, buffering and polling
 * values locally. build() copies those values into a new config and builds the CloudLogConfig2 at
 * that moment, so each call reflects the builder's state at that time.
 */
package com.tencent.cloudlog.config;

import androidx.annotation.Keep;

import app.cloudlog.CloudLogConfig2;

import com.tencent.cloudlog.log.LogUtils;
import com.tencent.cls.producer.util.Network;
import com.tencent.cls.producer.util.Region;

@Keep
public class CloudLogConfig {
  private CloudLogConfig2 clsConfig;

  private boolean logable = true;
  private boolean detaiLogable = false;

  private int loglevel;

  /**
   * The constructor never assigns this, so it is always the empty string, including in the
   * constructor's log line.
   */
  private String reportProcessName = "";

  private static final String TAG = "CloudLogConfig";

  public static Builder builder() {
    return new Builder();
  }

  public CloudLogConfig2 getClsConfig() {
    return this.clsConfig;
  }

  public boolean isPrintSdkLog() {
    return this.logable;
  }

  public boolean isPrintSdkDetailLog() {
    return this.detaiLogable;
  }

  public int getLoglevel() {
    return this.loglevel;
  }

  private int maxDBCount;
  private int maxUploadNum;
  private int pollingTime;

  public int getMaxDBCount() {
    return maxDBCount;
  }

  public int getMaxUploadNum() {
    return maxUploadNum;
  }

  public int getPollingTime() {
    return pollingTime;
  }

  private CloudLogConfig(Builder builder) {
    // Each build() builds the wrapped config anew; setters called later on the same Builder only
    // affect later builds.
    this.clsConfig = builder.mClsBuilder.build();
    this.logable = builder.logable;
    this.detaiLogable = builder.detaiLogable;

    this.maxDBCount = builder.maxDBCount;
    this.maxUploadNum = builder.maxUploadNum;
    this.pollingTime = builder.pollingTime;

    this.loglevel = builder.logLevel;
    LogUtils.d(TAG, " logable = " + logable
        + " detaiLogable = " + detaiLogable
        + " maxDBCount = " + maxDBCount
        + " pollingTime = " + pollingTime
        + " maxUploadNum = " + maxUploadNum
        + " loglevel = " + loglevel
        + " reportProcessName = " + reportProcessName);
  }

  @Keep
  public static final class Builder {
    private CloudLogConfig2.Builder mClsBuilder;
    private boolean logable = true;
    private boolean detaiLogable = false;
    /**
     * Defaults: 5000 cached entries, polling every 10 (CloudLogReporter multiplies this by 1000),
     * 48 entries per upload, and level 1.
     */
    private int maxDBCount = 5000;
    private int pollingTime = 10;
    private int maxUploadNum = 48;
    private int logLevel = 1;

    private String reportProcessName = "";

    public Builder() {
      mClsBuilder = new CloudLogConfig2.Builder();
      // No Builder method changes the network or region, so every config built here uses these
      // two.
      mClsBuilder.setNetwork(Network.EXTRANET);
      mClsBuilder.setRegion(Region.GUANGZHOU);
    }

    public CloudLogConfig build() {
      return new CloudLogConfig(this);
    }

    /**
     * 设置是否输出sdk日志 框架内详细日志
     */
    public Builder printSdkDetailLog(boolean print) {
      detaiLogable = print;
      return this;
    }

    /**
     * 设置是否输出sdk日志 cloudlog内日志
     */
    public Builder printSdkLog(boolean printlog) {
      logable = printlog;
      return this;
    }

    /**
     * 设置文件名，为null时使用空字符串
     */
    public Builder setFileName(String FileName) {
      if (FileName == null)
        FileName = "";

      // The file name is passed on as the session token of the wrapped config.
      this.mClsBuilder.setSessionToken(FileName);

      return this;
    }

    /**
     * 设置日志的等级，取值范围0到5
     */
    public Builder setLogLevel(int logLevel) {
      // Out-of-range values are ignored without error, leaving the previous or default level.
      if (logLevel <= 5 && logLevel >= 0)
        this.logLevel = logLevel;

      return this;
    }

    /**
     * 设置缓存数据库的最大数量
     */
    public Builder setMaxDBCount(int maxDBCount) {
      // No range checks here or in the next two setters; zero or negative values are passed on as
      // given.
      this.maxDBCount = maxDBCount;
      return this;
    }

    /**
     * 设置最大一次性上传日志的条数
     */
    public Builder setMaxUploadNum(int maxUploadNum) {
      this.maxUploadNum = maxUploadNum;
      return this;
    }

    /**
     * 设置轮询时间
     */
    public Builder setPollingTime(int pollingTime) {
      this.pollingTime = pollingTime;
      return this;
    }

    /**
     * 设置上报进程名，当前不生效
     */
    public Builder setReportProcessName(String reportProcessName) {
      // Stored only in the Builder; the constructor does not copy it into the config.
      this.reportProcessName = reportProcessName;
      return this;
    }

    /**
     * 设置secretId
     */
    public Builder setSecretId(String secretId) {
      this.mClsBuilder.setSecretId(secretId);
      return this;
    }

    /**
     * 设置secretKey
     */
    public Builder setSecretKey(String secretKey) {
      this.mClsBuilder.setSecretKey(secretKey);
      return this;
    }

    /**
     * 设置日志来源
     */
    public Builder setSource(String source) {
      this.mClsBuilder.setSourceTag(source);
      return this;
    }

    /**
     * 设置日志主题
     */
    public Builder setTopicId(String topicid) {
      this.mClsBuilder.setTopicId(topicid);
      return this;
    }
  }
}
