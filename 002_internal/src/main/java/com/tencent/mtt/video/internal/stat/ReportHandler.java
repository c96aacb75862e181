package com.tencent.mtt.video.internal.stat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 1 sends the periodic live report and schedules the next one.
 */
class ReportHandler extends Handler {
  final LiveStatReporter reporter;

  ReportHandler(LiveStatReporter reporter, Looper looper) {
    super(looper);
    this.reporter = reporter;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 1) {
      reporter.reportStat(reporter.player, 1);
      sendEmptyMessageDelayed(1, reporter.reportInterval);
    }
  }
}
