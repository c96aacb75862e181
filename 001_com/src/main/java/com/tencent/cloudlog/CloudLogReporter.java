/*
 * Exposes one process-wide reporter that wires the cloud log configuration into the log producer
 * client, the HTTP report dispatcher and the binder that stores and uploads entries. init must run
 * first, and only its first call has any effect. The level it reads from the config can then be
 * changed with setLogLevel. Reporting is gated by shouldReport, which returns false, as does
 * isEnable, so report stops before reaching the binder. A black list of tag regexes, rewritten
 * from simple wildcard patterns, is kept alongside.
 */
package com.tencent.cloudlog;

import android.content.Context;

import androidx.annotation.Keep;

import com.tencent.cloudlog.config.CloudLogConfig;
import com.tencent.cloudlog.log.ILog;
import com.tencent.cloudlog.log.LogUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import binder.BinderConfig;
import binder.BinderProvider;

import app.cloudlog.CloudLogConfig2;

import log.report.HttpLogReporter;
import log.report.ReportDispatcher;

@Keep
public class CloudLogReporter {

  private static final String TAG = "CloudLogReporter";
  private boolean init = false;
  private boolean enable = false;
  private int level = 1;
  private String process = "";
  private List<String> tagBlackList = Collections.synchronizedList(new LinkedList<String>());

  public static final CloudLogReporter getInstance() {
    // Delegates to the nested holder, whose static field is created when the holder class is first
    // loaded.
    return CloudLogReporter.InstanceHolder.getInstance3();
  }

  /**
   * holds the singleton logReporter, use setLogLevel to set level
   * you need to call init before using it
   */
  public static class InstanceHolder {
    public final static CloudLogReporter INSTANCE = new CloudLogReporter();

    public static CloudLogReporter getInstance3() {
      return INSTANCE;
    }

  }

  /**
   * get the log level
   */
  public int getLogLevel() {
    return this.level;
  }

  /**
   *  CloudLogReporter init config, you should call it before report,
   *  it is important.
   */
  public void init(Context context, CloudLogConfig config) {

    // Later calls skip everything, so a second config passed to init is ignored.
    if (!init) {
      LogUtils.d(TAG, "init start");

      CloudLogConfig2 clsConfig = config.getClsConfig();
      com.tencent.cls.producer.LogProducerClient.getInstance().init(clsConfig);

      ReportDispatcher.setReporter(new HttpLogReporter());

      this.level = config.getLoglevel();

      /* a binder for cls report */
      BinderConfig bconfig = BinderConfig.builder()
          .setDetailLogEnabled(config.isPrintSdkDetailLog())
          .setMaxDBCount(config.getMaxDBCount())
          .setMaxUploadNum(config.getMaxUploadNum())
          .setPollingInterval(config.getPollingTime() * 1000).build();

      // The polling time is multiplied by 1000 before it reaches the binder; the builder default
      // of 10 becomes 10000.
      BinderProvider.getInstance().init(context, bconfig);

      init = true;
      LogUtils.d(TAG, "init end");

      // Applied after the "init start" and "init end" messages, so those two follow the earlier
      // logging setting.
      LogUtils.setLogable(config.isPrintSdkLog());
    }
  }

  /**
   * check sdk whether is enabled CloudLogReporter, always false
   * @return bool
   */
  public boolean isEnable() {
    return false;
  }

  /**
   * 已废弃，调用不生效
   */
  public void setEnable(boolean enable) {
    LogUtils.w(TAG, "setEnable() is deprecated, cannot report log");
  }

  private boolean shouldReport(int level, String tag) {
    return false;
  }

  /**
   * report the message
   */
  public void report(int level, String tag, Map<String, String> message) {
    // Once shouldReport passes, the level and tag entries are written into the caller's own map
    // before it is handed to the binder.
    if (message == null)
      return;

    if (!shouldReport(level, tag))
      return;

    message.put("level", String.valueOf(level));
    message.put("tag", String.valueOf(tag));

    BinderProvider.getInstance().report(message);
  }

  /**
   * set the log level, accepted range is 0 to 5
   */
  public void setLogLevel(int level) {
    // Values outside 0 to 5 are dropped silently and the previous level stays.
    if (level <= 5 && level >= 0) {
      this.level = level;
    }
  }

  /*----------------- filter biz tag ---------------------*/
  private boolean filterBizTag(String bizTag) {
    if (tagBlackList == null && tagBlackList.size() == 0) {
      return false;
    } else {
      // String.matches needs the whole tag to match, and the first matching pattern ends the loop
      // with true.
      for (String tagRegex : this.tagBlackList) {
        if (bizTag.matches(tagRegex)) {
          LogUtils.v(TAG, "filter biztag = " + bizTag);
          return true;
        }
      }
      return false;
    }
  }

  private CopyOnWriteArrayList<String> fixRegex(List<String> list) {
    if (list == null || list.size() == 0) {
      return new CopyOnWriteArrayList<String>();
    }
    CopyOnWriteArrayList<String> result = new CopyOnWriteArrayList<String>();
    for (int i = 0; i < list.size(); ++i) {
      String str = list.get(i);
      str = str.replace("/", "\\/");
      str = str.replace("*", ".*");
      result.add(str);
    }
    return result;
  }

  /**
   * 获取过滤bizTaglist
   */
  public List<String> getTagBlackList() {
    // Returns the live list, not a copy. After a later setTagBlackList it no longer reflects the
    // reporter's list.
    return tagBlackList;
  }

  /**
   * 设置过滤biztaglist，参数按正则表达式匹配，
   * 其中`*`会被转换为`.*`，`/`会被转义
   */
  public void setTagBlackList(List<String> list) {
    LogUtils.d(TAG, "setTagBlacklist = " + list);
    // Clearing first also empties any list a caller got earlier from getTagBlackList, before the
    // field is replaced by the rewritten list.
    this.tagBlackList.clear();
    this.tagBlackList = fixRegex(list);
  }

  /**
   * 日志实现
   */
  public void setLogger(ILog logImpl) {
    LogUtils.setLogImpl(logImpl);
  }
}
