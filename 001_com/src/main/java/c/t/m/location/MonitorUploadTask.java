/*
 * Keeps per-configuration upload counters in shared preferences and reports them periodically.
 * recordUploadStats bumps a call count and a byte total under keys built from the config name, a
 * marker and the success, Wi-Fi and file flags. runInner reads all sixteen such keys through
 * collectStats, adds directory and storage figures, hands the snapshot to the target's logStats
 * and then zeroes every key with resetStats. readStat, writeStat and recordUploadStats all build
 * keys through buildStatKey, so they meet on the same key only when the flags are passed in the
 * same positional order.
 */
package c.t.m.location;

import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public class MonitorUploadTask extends BaseRunnable
{
  /** The target. */
  public final UploadConfig2 target;

  /** The log tag. */
  public final String logTag;

  /**
   * Instantiates a new monitor upload task.
   * 
   * @param target
   *        the target
   * @param tag
   *        the tag
   */
  public MonitorUploadTask ( UploadConfig2 target, String tag )
  {
    super ( );
    this.target = target;
    logTag = tag;
  }

  /**
   * Gets the monitor file data.
   * 
   * @param config
   *        the config
   * @return the monitor file data
   */
  public final UploadConfig2.ReflowStats collectStats ( UploadConfig2 config )
  {
    // Each snapshot field comes from one of the eight flag combinations under each of the two
    // markers; the argument order is isFile, isSuc, isWifi, so the first call reads name +
    // "_Count_suc_wf_file".
    UploadConfig2.ReflowStats stats = new UploadConfig2.ReflowStats ( );

    // 首先将调用次数进行汇总查询
    String countKey = config.getName ( ) + "_Count_";
    stats.wfFrontCount = ( Long ) readStat ( countKey, true, true, true,
                                             ( long ) 0 );
    stats.nwfFrontCount = ( Long ) readStat ( countKey, true, true, false,
                                              ( long ) 0 );
    stats.wfFrontAge = ( Long ) readStat ( countKey, true, false, true,
                                           ( long ) 0 );
    stats.nwfFrontAge = ( Long ) readStat ( countKey, true, false, false,
                                            ( long ) 0 );
    stats.wfBackCount = ( Long ) readStat ( countKey, false, true, true,
                                            ( long ) 0 );
    stats.nwfBackCount = ( Long ) readStat ( countKey, false, true, false,
                                             ( long ) 0 );
    stats.wfBackAge = ( Long ) readStat ( countKey, false, false, true,
                                          ( long ) 0 );
    stats.nwfBackAge = ( Long ) readStat ( countKey, false, false, false,
                                           ( long ) 0 );

    // 数据总大小汇总查询
    String sizeKey = config.getName ( ) + "_SumSize_";
    stats.wfFrontSize = ( Long ) readStat ( sizeKey, true, true, true,
                                            ( long ) 0 );
    stats.nwfFrontSize = ( Long ) readStat ( sizeKey, true, true, false,
                                             ( long ) 0 );
    stats.wfFrontLimit = ( Long ) readStat ( sizeKey, true, false, true,
                                             ( long ) 0 );
    stats.nwfFrontLimit = ( Long ) readStat ( sizeKey, true, false, false,
                                              ( long ) 0 );
    stats.wfBackSize = ( Long ) readStat ( sizeKey, false, true, true,
                                           ( long ) 0 );
    stats.nwfBackSize = ( Long ) readStat ( sizeKey, false, true, false,
                                            ( long ) 0 );
    stats.wfBackLimit = ( Long ) readStat ( sizeKey, false, false, true,
                                            ( long ) 0 );
    stats.nwfBackLimit = ( Long ) readStat ( sizeKey, false, false, false,
                                             ( long ) 0 );

    // 最后统计一下文件夹的情况
    File dir = new File ( config.getCacheDir ( ) );
    // A missing or non-directory cache path leaves the directory fields untouched.
    if ( dir.exists ( ) && dir.isDirectory ( ) )
    {
      File[] childFiles;
      childFiles = dir.listFiles ( );
      if ( !StringUtils2.isEmptyArray ( childFiles ) )
      {
        // The count includes every entry, subdirectories too, while the byte total sums only plain
        // files: three files of 10, 20 and 30 bytes plus one subdirectory give 4 and 60.
        stats.dirFileCount = childFiles.length;
        for ( File file : childFiles )
        {
          if ( !file.isDirectory ( ) )
            stats.dirFileLimit += file.length ( );
        }
      }
    }

    // 查询手机剩余磁盘空间情况
    stats.spaceRemainFree = 0;
    // Both storage figures start at 0 so that a skipped or failed query below reports 0.
    stats.spaceTotal = 0;
    try
    {
      // External storage is queried only when it is mounted, otherwise spaceTotal stays 0; any
      // throwable is logged rather than rethrown, so the internal query still runs.
      if ( Environment.MEDIA_MOUNTED.equals ( Environment
          .getExternalStorageState ( ) ) )
      {
        StatFs statFsExt = new StatFs ( Environment
            .getExternalStorageDirectory ( ).getAbsolutePath ( ) );
        stats.spaceTotal = statFsExt.getAvailableBytes ( );
      }
    } catch ( Throwable e )
    {
      if ( ReflowLogUtil.isEnabled ( ) )
        ReflowLogUtil.logError ( logTag,
                                 "MonitorUploadTask: getDiskSpaceRemainExternal error.",
                                 e );
    }

    try
    {
      // The internal figure is the available byte count of the partition holding
      // Environment.getRootDirectory.
      StatFs statFsInt = new StatFs ( Environment.getRootDirectory ( )
                                                 .getAbsolutePath ( ) );
      stats.spaceRemainFree = statFsInt.getAvailableBytes ( );
    } catch ( Throwable e )
    {
      if ( ReflowLogUtil.isEnabled ( ) )
        ReflowLogUtil.logError ( logTag,
                                 "MonitorUploadTask: getDiskSpaceRemainInternal error.",
                                 e );
    }
    return stats;
  }

  /**
   * Record upload stats.
   * 
   * @param config
   *        the config
   * @param file
   *        the file
   * @param vec
   *        the vec
   * @param isSuc
   *        the is suc
   */
  public static void recordUploadStats ( UploadConfig2 config, @Nullable File file,
                                         @NonNull byte[] vec, boolean isSuc )
  {
    // A null file marks the upload as coming from a buffer ("buff" in the key), and only Wi-Fi
    // counts as "wf"; every other network type lands under "nwf".
    boolean isFile = ( file != null );
    boolean isWifi = ( DeviceIdProvider.getNetworkType ( ) == DeviceIdProvider.NetworkType.NETWORK_WIFI );
    String mark;

    SharedPreferences sp = TextUtil.getPreferences ( );
    // 进行调用次数的改写
    mark = "_Count_";
    String countKey = buildStatKey ( config.getName ( ) + mark, isFile,
                                     isSuc, isWifi );
    // Each counter is read, changed and written back, starting from 0 when the key is missing: for
    // a config named up that successfully sends 512 bytes from memory over Wi-Fi,
    // up_Count_suc_wf_buff goes from n to n+1 and up_SumSize_suc_wf_buff grows by 512.
    long countBa = KvStore.get ( sp, countKey, ( long ) 0 );
    KvStore.put ( sp, countKey, countBa + 1 );
    // 进行大小的改写
    mark = "_SumSize_";
    String sizeKey = buildStatKey ( config.getName ( ) + mark, isFile,
                                    isSuc, isWifi );
    long sizeBa = KvStore.get ( sp, sizeKey, ( long ) 0 );
    KvStore.put ( sp, sizeKey, sizeBa + vec.length );
  }

  /**
   * Reset stats.
   * 
   * @param config
   *        the config
   */
  public static void resetStats ( UploadConfig2 config )
  {
    String key;

    // 调用次数重置
    key = config.getName ( ) + "_Count_";
    // The eight calls per marker cover every isFile, isSuc and isWifi combination, which are
    // exactly the keys recordUploadStats can produce and collectStats reads, so each of them is
    // set back to 0.
    writeStat ( key, true, true, true, ( long ) 0 );
    writeStat ( key, true, true, false, ( long ) 0 );
    writeStat ( key, true, false, true, ( long ) 0 );
    writeStat ( key, true, false, false, ( long ) 0 );
    writeStat ( key, false, true, true, ( long ) 0 );
    writeStat ( key, false, true, false, ( long ) 0 );
    writeStat ( key, false, false, true, ( long ) 0 );
    writeStat ( key, false, false, false, ( long ) 0 );

    // 大小重置
    key = config.getName ( ) + "_SumSize_";
    writeStat ( key, true, true, true, ( long ) 0 );
    writeStat ( key, true, true, false, ( long ) 0 );
    writeStat ( key, true, false, true, ( long ) 0 );
    writeStat ( key, true, false, false, ( long ) 0 );
    writeStat ( key, false, true, true, ( long ) 0 );
    writeStat ( key, false, true, false, ( long ) 0 );
    writeStat ( key, false, false, true, ( long ) 0 );
    writeStat ( key, false, false, false, ( long ) 0 );
  }

  /**
   * Read stat.
   * 
   * @param monitorKey
   *        the monitor key
   * @param isFile
   *        the is file
   * @param isSuc
   *        the is suc
   * @param isWifi
   *        the is wifi
   * @param defValue
   *        the def value
   * @return the object
   */
  public static Object readStat ( String monitorKey, boolean isFile,
                                  boolean isSuc, boolean isWifi,
                                  Object defValue )
  {
    // The stored type is not checked here; callers cast the result, as collectStats does to Long.
    String key = buildStatKey ( monitorKey, isFile, isSuc, isWifi );
    return KvStore.get ( TextUtil.getPreferences ( ), key, defValue );
  }

  /**
   * Builds the stat key.
   * 
   * @param monitorKey
   *        the monitor key
   * @param isFile
   *        the is file
   * @param isSuc
   *        the is suc
   * @param isWifi
   *        the is wifi
   * @return the string
   */
  public static String buildStatKey ( String monitorKey, boolean isFile,
                                      boolean isSuc, boolean isWifi )
  {
    // Suffixes are appended as success, network, source regardless of parameter order, so
    // buildStatKey("X_Count_", true, false, true) gives "X_Count_fail_wf_file".
    StringBuilder sb = new StringBuilder ( monitorKey );
    sb.append ( isSuc ? "suc" : "fail" );
    sb.append ( '_' );
    sb.append ( isWifi ? "wf" : "nwf" );
    sb.append ( '_' );
    sb.append ( isFile ? "file" : "buff" );

    return sb.toString ( );
  }

  /**
   * Write stat.
   * 
   * @param monitorKey
   *        the monitor key
   * @param isFile
   *        the is file
   * @param isSuc
   *        the is suc
   * @param isWifi
   *        the is wifi
   * @param value
   *        the value
   */
  public static void writeStat ( String monitorKey, boolean isFile,
                                 boolean isSuc, boolean isWifi, Object value )
  {
    // Uses the same key scheme as readStat and stores whatever object is given.
    String key = buildStatKey ( monitorKey, isFile, isSuc, isWifi );
    KvStore.put ( TextUtil.getPreferences ( ), key, value );
  }

  @Override
  public void runInner ( )
  {
    // Collecting and logging share one try, so a failure in either is only logged; the reset after
    // it runs regardless, which clears the counters even when no snapshot was reported and starts
    // a new counting period.
    try
    {
      // 抓取磁盘中收集到的日志文件信息
      UploadConfig2.ReflowStats stat = collectStats ( target );
      target.logStats ( stat );
    } catch ( Throwable e )
    {
      if ( ReflowLogUtil.isEnabled ( ) )
        ReflowLogUtil.logError ( logTag,
                                 "MonitorUploadTask: getMonitorFileData error.",
                                 e );
    }
    // 最后将数据进行重置
    resetStats ( target );
  }
}
