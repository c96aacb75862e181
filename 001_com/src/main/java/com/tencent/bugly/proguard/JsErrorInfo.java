package com.tencent.bugly.proguard;

import java.util.LinkedHashMap;
import java.util.Map;

public class JsErrorInfo
{
  /**
   * The project root
   */
  public String projectRoot = null;

  /**
   * The context description
   */
  public String context = null;

  /**
   * The page URL
   */
  public String url = null;

  /**
   * The user agent of web page
   */
  public String userAgent = null;

  /**
   * The language
   */
  public String language = null;

  /**
   * The exception name
   */
  public String name = null;

  /**
   * The exception message
   */
  public String message = null;

  /**
   * The exception stack trace
   */
  public String stacktrace = null;

  /**
   * The file name of exception
   */
  public String file = null;

  /**
   * The line number of exception in file
   */
  public long lineNumber = 0;

  /**
   * The column number of exception in file
   */
  public long columnNumber = 0;

  /**
   * Prepended to every key written by toMap.
   */
  public static final String LOG_PREFIX = "[JS] ";
  public static final String KEY_PROJECT_ROOT = "projectRoot";
  public static final String KEY_CONTEXT = "context";
  public static final String KEY_URL = "url";
  public static final String KEY_USER_AGENT = "userAgent";
  public static final String KEY_LANGUAGE = "language";
  public static final String KEY_NAME = "name";
  public static final String KEY_MESSAGE = "message";
  public static final String KEY_STACKTRACE = "stacktrace";
  public static final String KEY_FILE = "file";
  public static final String KEY_LINE_NUMBER = "lineNumber";
  public static final String KEY_COLUMN_NUMBER = "columnNumber";

  /**
   * Builds an ordered map of the fields that are set, each key prefixed with "[JS] ", e.g. url
   * becomes "[JS] url". Null fields are skipped. Language, name, message and stacktrace are never
   * included.
   */
  public Map<String, String> toMap()
  {
    // A LinkedHashMap keeps the entries in insertion order: project root, context, URL, user
    // agent, file, line.
    Map<String, String> ret = new LinkedHashMap<>();
    if (this.projectRoot != null)
    {
      ret.put(LOG_PREFIX + KEY_PROJECT_ROOT, this.projectRoot);
    }
    if (this.context != null)
    {
      ret.put(LOG_PREFIX + KEY_CONTEXT, this.context);
    }
    if (this.url != null)
    {
      ret.put(LOG_PREFIX + KEY_URL, this.url);
    }
    if (this.userAgent != null)
    {
      ret.put(LOG_PREFIX + KEY_USER_AGENT, this.userAgent);
    }
    if (this.file != null)
    {
      ret.put(LOG_PREFIX + KEY_FILE, this.file);
    }
    // A zero line number is treated as "not set" and left out, so a real line 0 is never reported;
    // columnNumber is never written into the map.
    if (this.lineNumber != 0)
    {
      ret.put(LOG_PREFIX + KEY_LINE_NUMBER, Long.toString(this.lineNumber));
    }
    return ret;
  }

}
