/*
 * Native switch and query for whether emit logs are always written.
 */
package com.tencent.pangu.plog;

public class PLogController {
  public static native void setAlwaysWriteEmitLog(boolean alwaysWriteEmitLog);

  public static native boolean getAlwaysWriteEmitLog();
}
