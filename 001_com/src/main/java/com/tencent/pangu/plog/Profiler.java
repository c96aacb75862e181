/*
 * Starts, stops and reconfigures a native profiler, delegating memory-hook work to the
 * IMapHookInterface in ProfilerOption. startProfiler stores the option in a static field,
 * initialises the hook, enables stack traces when memory profiling is selected, and starts the
 * native profiler with the hook's log path and session id. stopProfiler and the change methods
 * read the stored option, so startProfiler must run first. The change methods update the stored
 * type before their native call and do nothing when the type is unchanged.
 */
package com.tencent.pangu.plog;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class Profiler {
  public interface IMapHookInterface {
    void init(Context context, int logLevel, boolean console, List<String> hookSoList);
    void enableStacktrace(boolean enable, int minAllocSize);
    String getLogPath();
    String getSessionId();
    Map<String, String> getLoadedSoBuildID();
  }

  /**
   * Profiler and storage types are bit flags; each ALL value is the OR of the two flags, which is
   * 3.
   */
  public static final int ProfilerTypeMem = 0x1;
  public static final int ProfilerTypeCPU = 0x2;
  public static final int ProfilerTypeALL = ProfilerTypeMem | ProfilerTypeCPU;

  public static final int StorageTypeMQTT = 0x1;
  public static final int StorageTypeFILE = 0x2;
  public static final int StorageTypeALL = StorageTypeMQTT | StorageTypeFILE;

  public static class ProfilerOption {
    public int logLevel = 0;
    public boolean console = true;
    public int profilerType = ProfilerTypeALL;
    public int storageType = StorageTypeALL;
    public int minDumpAllocSize = 256;
    public List<String> hookSoList = null;
    public IMapHookInterface hookInterface = null;
  }

  private static native boolean nativeStartProfiler(int profilerType, int storageType, String logPath, String sessionId);
  private static native boolean nativeStopProfiler();
  private static native void nativeChangeProfilerType(int type);
  private static native void nativeChangeStorageType(int type);

  private static ProfilerOption profilerOption = null;

  /**
   * Without a hookInterface nothing is started and false is returned, but the option is still
   * stored for later calls.
   */
  public static boolean startProfiler(Context context, ProfilerOption profilerOption) {
    Profiler.profilerOption = profilerOption;
    boolean result = false;
    if (profilerOption.hookInterface != null) {
      profilerOption.hookInterface.init(
          context, profilerOption.logLevel,
          profilerOption.console, profilerOption.hookSoList
      );
      // Stack traces are enabled only when the type is exactly Mem (1) or ALL (3), so CPU (2)
      // alone passes false; the minimum allocation size defaults to 256.
      profilerOption.hookInterface.enableStacktrace(
          (profilerOption.profilerType == ProfilerTypeMem
              || profilerOption.profilerType == ProfilerTypeALL), profilerOption.minDumpAllocSize
      );

      result = nativeStartProfiler(
          profilerOption.profilerType,
          profilerOption.storageType,
          profilerOption.hookInterface.getLogPath(),
          profilerOption.hookInterface.getSessionId()
      );
    }
    return result;
  }

  public static boolean stopProfiler() {
    // Stack traces are switched off through the hook before the native profiler is stopped.
    if (profilerOption.hookInterface != null) {
      profilerOption.hookInterface.enableStacktrace(false, profilerOption.minDumpAllocSize);
    }
    return nativeStopProfiler();
  }

  public static void changeProfilerType(int type) {
    // Passing the current type returns early, so enableStacktrace and the native call run only on
    // a real change; for example, switching from ALL to CPU disables stack traces.
    if (profilerOption.profilerType == type) return;
    profilerOption.profilerType = type;
    if (profilerOption.hookInterface != null) {
      profilerOption.hookInterface.enableStacktrace(
          (type == ProfilerTypeMem || type == ProfilerTypeALL), profilerOption.minDumpAllocSize
      );
    }
    nativeChangeProfilerType(type);
  }

  public static void changeStorageType(int type) {
    // Like changeProfilerType, repeating the current storage type skips the native call.
    if (profilerOption.storageType == type) return;
    profilerOption.storageType = type;
    nativeChangeStorageType(type);
  }
}
