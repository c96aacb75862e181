/*
 * Static logging front end: init builds the shared formatter and a Plog writing under the given
 * path, and each level method formats the message and forwards it to the matching Plog call. The
 * formatter is set before plog, so a non-null plog means both are ready; before init, every log
 * call is silently dropped and getLoggerConfig returns null. The *WithObject variants append a
 * string parameter to the formatted message.
 */
package app.log2;

import androidx.annotation.NonNull;

import com.tencent.pangu.common.FileUtil;
import com.tencent.pangu.plog.LoggerConfig;
import com.tencent.pangu.plog.LoggingSettings;
import com.tencent.pangu.plog.Plog;

public class LogHelper {

  public static Plog plog;
  public static LogConfig2 formatter;
  public static final String TAG = "c";
  /**
   * Keeps this default until init replaces it with the id Plog reports.
   */
  public static long instanceId = 0xFFFFFFFFL;
  /**
   * Read on each call, so changing it switches the thread/location prefix for all later messages.
   */
  public static boolean stackTraceEnabled = false;

  public static void debug(String module, String msg) {
    if (plog != null) {
      msg = formatter.formatMessage(msg, stackTraceEnabled);
      plog.d(module, msg);
    }
  }

  public static void debugWithObject(String module, String msg, Object param) {
    if (plog != null) {
      String newMsg = formatter.formatMessage(msg, stackTraceEnabled);
      String strParam = castToString(param);
      plog.d(module, newMsg + strParam);
    }
  }

  public static void error(String module, String msg) {
    if (plog != null) {
      msg = formatter.formatMessage(msg, stackTraceEnabled);
      plog.e(module, msg);
    }
  }

  public static void errorWithObject(String module, String msg, Object param) {
    if (plog != null) {
      String newMsg = formatter.formatMessage(msg, stackTraceEnabled);
      String strParam = castToString(param);
      plog.e(module, newMsg + strParam);
    }
  }

  public static void errorWithThrowable(String tag, String msg, Throwable throwable) {
    if (plog != null) {
      String newMsg = formatter.formatMessage(msg, stackTraceEnabled);
      // The throwable is joined through its toString, and a null throwable appears as the text
      // "null".
      plog.e(tag, newMsg + " , Throwable : " + throwable);
    }
  }

  @NonNull
  public static String castToString(Object param) {
    // Only a String parameter comes back unchanged; null gives "", and any other type fails the
    // cast, which is caught, so for example an Integer 5 also gives "".
    String strParam = "";
    try {
      if (param != null) {
        strParam = (String) param;
      }
    } catch (Exception e) {
    }
    return strParam;
  }

  public static LoggerConfig getLoggerConfig() {
    if (plog != null) {
      return plog.getLoggerConfig();
    }
    // Null until init has created plog.
    return null;
  }

  public static void info(String module, String msg) {
    if (plog != null) {
      msg = formatter.formatMessage(msg, stackTraceEnabled);
      plog.i(module, msg);
    }
  }

  public static void infoWithObject(String module, String msg, Object param) {
    if (plog != null) {
      String newMsg = formatter.formatMessage(msg, stackTraceEnabled);
      String strParam = castToString(param);
      plog.i(module, newMsg + strParam);
    }
  }

  /**
   * Calling init again replaces the formatter and plog for all later calls.
   */
  public static void init(String path, int logLevel, int logDest) {
    // Offset 3 makes formatMessage read the frame three levels above its base index, and the tag
    // "c" is also the one the fallback LogcatStrategy receives.
    formatter = LogConfig2.builder().setMethodOffset(3).setTag(TAG).build();
    // The directory is created first so the Plog built from these settings can write into it.
    FileUtil.createDirectory(path);
    LoggingSettings logCfg = new LoggingSettings("tsdm", logLevel, path);
    plog = new Plog(logCfg);
    instanceId = plog.getInstanceID();
    {
      // The log destination is applied only when Plog exposes a config; otherwise logDest is
      // ignored.
      LoggerConfig cfg = plog.getLoggerConfig();
      if (cfg != null) {
        cfg.setLogDest(logDest);
      }
    }
  }

  public static void verbose(String module, String msg) {
    if (plog != null) {
      msg = formatter.formatMessage(msg, stackTraceEnabled);
      plog.v(module, msg);
    }
  }

  public static void verboseWithObject(String module, String msg, Object param) {
    if (plog != null) {
      String newMsg = formatter.formatMessage(msg, stackTraceEnabled);
      String strParam = castToString(param);
      plog.v(module, newMsg + strParam);
    }
  }

  public static void warn(String module, String msg) {
    if (plog != null) {
      msg = formatter.formatMessage(msg, stackTraceEnabled);
      plog.w(module, msg);
    }
  }

  public static void warnWithObject(String module, String msg, Object param) {
    if (plog != null) {
      String newMsg = formatter.formatMessage(msg, stackTraceEnabled);
      String strParam = castToString(param);
      plog.w(module, newMsg + strParam);
    }
  }



}
