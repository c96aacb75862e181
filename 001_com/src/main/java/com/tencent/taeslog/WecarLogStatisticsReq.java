/*
 * Holds the statistics upload request that UploadStatisticsUtil fills field by field and
 * serializes to JSON with Gson. String getters return an empty string in place of null, and the
 * list getter creates and stores an empty list on first use. Gson reads the fields directly, so
 * these defaults do not reach the JSON, and with Gson's default settings null fields are left out
 * of it.
 */
package com.tencent.taeslog;

import java.util.ArrayList;
import java.util.List;

public class WecarLogStatisticsReq {

  public String channel;
  public String deviceId;
  public String deviceModel;
  public String packageName;
  public String userId;
  public String versionCode;
  public String versionName;
  public String wecarId;
  public List<LogStatisticsInfo> logStatisticsInfoList;

  public String getChannel() {
    return channel == null ? "" : channel;
  }

  public void setChannel(String channel) {
    this.channel = channel;
  }

  public String getDeviceId() {
    return deviceId == null ? "" : deviceId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public String getDeviceModel() {
    return deviceModel == null ? "" : deviceModel;
  }

  public void setDeviceModel(String deviceModel) {
    this.deviceModel = deviceModel;
  }

  public String getPackageName() {
    return packageName == null ? "" : packageName;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public String getUserId() {
    return userId == null ? "" : userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getVersionCode() {
    return versionCode == null ? "" : versionCode;
  }

  public void setVersionCode(String versionCode) {
    this.versionCode = versionCode;
  }

  public String getVersionName() {
    return versionName == null ? "" : versionName;
  }

  public void setVersionName(String versionName) {
    this.versionName = versionName;
  }

  public String getWecarId() {
    return wecarId == null ? "" : wecarId;
  }

  public void setWecarId(String wecarId) {
    this.wecarId = wecarId;
  }

  /**
   * The created list is stored in the field, so items added to the returned list stay in the
   * request.
   */
  public List<LogStatisticsInfo> getLogStatisticsInfoList() {
    if (logStatisticsInfoList == null) {
      logStatisticsInfoList = new ArrayList<>();
    }
    return logStatisticsInfoList;
  }

  /**
   * Stores the given list reference, so later changes the caller makes to that list show up in the
   * request.
   */
  public void setLogStatisticsInfoList(List<LogStatisticsInfo> logStatisticsInfoList) {
    this.logStatisticsInfoList = logStatisticsInfoList;
  }
}
