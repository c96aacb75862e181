/*
 * Collects timestamped steps of one image request and logs them as a single boxed block when it
 * ends. The constructor fixes the start time and an id, generating one when the given id is empty.
 * logStep queues lines stamped with the time since that start. finish marks the trace done, so
 * later steps and repeat finishes are ignored, then sends the block to the image manager's logger.
 */
package com.tencent.qqlive.modules.vb.image.impl;

import android.text.TextUtils;

import app.trace.IdGenerator;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * @分组：VB|图片
 * @描述：图片加载请求全链路耗时追踪
 * */
public class VBImageRequestTrace {

  /**
   * 标准请求状态
   * */
  public enum RequestResult {
    SUCCESS("✅"),
    FAIL("❌"),
    CANCEL("⚪"),
    OTHER("🔴");

    private final String flag;


    RequestResult(String flag) {
      this.flag = flag;
    }

    public String getFlag() {
      return flag;
    }
  }

  public final String traceId;
  public final ConcurrentLinkedQueue<String> traceLines = new ConcurrentLinkedQueue<>();
  public final long startTimeNanos;
  /**
   * Once finish sets this, both logStep and finish return without effect.
   */
  public boolean finished = false;

  public VBImageRequestTrace(String traceId) {
    this.traceId = TextUtils.isEmpty(traceId) ? IdGenerator.generateId() : traceId;
    this.startTimeNanos = System.nanoTime();
  }

  public void logStep(String step) {
    if (finished) {
      return;
    }

    final long current = System.nanoTime();
    double costMs = (current - startTimeNanos) / 1_000_000.0;
    long integerPart = (long) costMs;
    // Truncates to three decimals: 12,345,678 ns gives 12.345678 ms, so the integer part is 12 and
    // the fraction is 345.
    long fractionPart = (long) ((costMs - integerPart) * 1000);
    StringBuilder costStr = new StringBuilder(32);
    costStr.append('[');
    // Left-pads the integer part to width three so steps line up; 12 prints as ' 12'.
    if (integerPart < 10) {
      costStr.append("  ");
    } else if (integerPart < 100) {
      costStr.append(' ');
    }
    costStr.append(integerPart)
            .append('.');
    // Zero-pads the fraction to three digits, so 5 prints as 005.
    if (fractionPart < 10) {
      costStr.append("00");
    } else if (fractionPart < 100) {
      costStr.append('0');
    }
    costStr.append(fractionPart)
            .append("ms] ")
            .append(step);
    traceLines.add(costStr.toString());
  }

  public void finish(RequestResult requestResult) {
    if (finished) {
      return;
    }
    finished = true;

    // Integer division, so the total is whole milliseconds, truncated.
    long totalMs = (System.nanoTime() - startTimeNanos) / 1_000_000;
    StringBuilder trace = new StringBuilder();
    trace.append("\u250c\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\n");
    trace.append("│ ").append("VBImageRequestTrace [").append(requestResult.getFlag()).append(requestResult.name()).append("] ")
            .append("id=").append(traceId).append("\n");
    for (String line : traceLines) {
      trace.append("│ ").append(line).append("\n");
    }
    trace.append("│ Total = ").append(totalMs).append(" ms\n");
    trace.append("\u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");

    ImageManager.getInstance().getLogger().info("VBImageRequestTrace", trace.toString());
  }
}
