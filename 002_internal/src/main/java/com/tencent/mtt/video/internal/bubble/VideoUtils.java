/*
 * Collects static helpers used by the video module: locked and atomic file writes, loading and
 * storing Properties files, JSON lookups that return fallback values instead of throwing, system
 * UI flag changes for fullscreen and immersive playback, host checks against domain lists from
 * DomainListDataProvider, inspection of local m3u8 playlists, URL escaping and cache path
 * building. The class keeps no state; the three UI methods all write through setSystemUiFlags, and
 * both domain checks build a DomainMatcher from a fetched list. Most failures are printed and
 * turned into null, 0 or a sentinel result rather than thrown.
 */
package com.tencent.mtt.video.internal.bubble;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.tencent.common.utils.FileUtils;
import com.tencent.common.utils.UrlUtils;
import com.tencent.mtt.video.browser.export.db.VideoFileUtils;
import com.tencent.mtt.video.export.VideoHost;
import com.tencent.mtt.video.export.basemoduleforexternal.Md5Utils;
import com.tencent.mtt.video.internal.cache.m3u8.M3u8Playlist;
import com.tencent.mtt.video.internal.cache.m3u8.M3u8Segment;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.tbs.common.baseinfo.DomainListDataProvider;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoUtils
{
  // Returns the stream only if an exclusive lock on the file could be taken, otherwise null.
  public static FileOutputStream openLockedStream(File paramFile, boolean paramBoolean)
  {
    FileOutputStream localLockedStream = null;
    FileOutputStream localFileOutputStream = null;
    try
    {
      // paramBoolean is the append flag; the caller owns the returned stream, and closing it
      // releases the lock.
      localFileOutputStream = new FileOutputStream(paramFile, paramBoolean);
      if (localFileOutputStream.getChannel().tryLock() == null)
      {
        localFileOutputStream.close();
      }
      else
      {
        localLockedStream = localFileOutputStream;
      }
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      if (localFileOutputStream != null) {
        try
        {
          localFileOutputStream.close();
        }
        catch (IOException localIOException) {}
      }
    }
    return localLockedStream;
  }
  
  /**
   * Joins the throwable's toString and every stack frame on one line, separated by two spaces; any
   * failure, such as a null argument, gives null.
   */
  public static String getStackTraceString(Throwable paramThrowable)
  {
    String localString;
    try
    {
      localString = paramThrowable.toString();
      StackTraceElement[] arrayOfStackTraceElement = paramThrowable.getStackTrace();
      int frameCount = arrayOfStackTraceElement.length;
      for (int i = 0; i < frameCount; i++) {
        localString = localString + "  " + arrayOfStackTraceElement[i].toString();
      }
    }
    catch (Throwable localThrowable)
    {
      localString = null;
    }
    return localString;
  }
  
  public static String getJsonString(JSONObject json, String key)
    throws JSONException
  {
    // A missing key or a value that cannot be read as a string is printed and turned into "", so
    // the declared JSONException never escapes and an empty value looks the same as a missing one.
    try
    {
      return json.getString(key);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return "";
  }
  
  public static Properties loadProperties(File paramFile)
  {
    // Returns null for a null or missing file or a failed load; the finally block closes the
    // stream on every path, including the early returns.
    if (paramFile == null) {
      return null;
    }
    Properties localProperties = new Properties();
    BufferedInputStream localBufferedInputStream = null;
    try
    {
      if (!paramFile.exists()) {
        return null;
      }
      localBufferedInputStream = new BufferedInputStream(new FileInputStream(paramFile));
      localProperties.load(localBufferedInputStream);
      return localProperties;
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
      localIllegalArgumentException.printStackTrace();
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      localUnsupportedEncodingException.printStackTrace();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    finally
    {
      FileUtils.closeQuietly(localBufferedInputStream);
    }
    return null;
  }
  
  public static void enterImmersiveMode(View paramView)
  {
    // IMMERSIVE_STICKY exists from API 19 (KITKAT), hence the version check; the new flags replace
    // whatever visibility flags the view had, hiding both status and navigation bars.
    if ((DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.KITKAT) && (paramView != null)) {
      setSystemUiFlags(paramView, View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
  }
  
  private static void setSystemUiFlags(View paramView, int paramInt)
  {
    // Errors from the view are printed and dropped, so callers never see a failure.
    if (paramView != null) {
      try
      {
        paramView.setSystemUiVisibility(paramInt);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
  }
  
  // Writes to a temporary file first and renames it, so the target never holds partial data.
  public static void writeFileAtomically(String dirPath, String fileName, byte[] data)
    throws IOException
  {
    File localDir = new File(dirPath);
    if (!localDir.exists()) {
      // The result of mkdirs is not checked; if the directory still cannot be used, opening the
      // stream throws IOException to the caller.
      localDir.mkdirs();
    }
    File localTarget = new File(localDir, fileName);
    if (localTarget.exists()) {
      // An existing target is left as it is, whatever its contents.
      return;
    }
    // The temporary file sits in the target directory under one fixed name, so the rename stays
    // within that directory.
    File localTemp = new File(localDir, "temp.m3u8");
    BufferedOutputStream localBufferedOutputStream = null;
    try
    {
      if (localTemp.exists()) {
        localTemp.delete();
      }
      FileOutputStream localFileOutputStream = new FileOutputStream(localTemp);
      localBufferedOutputStream = new BufferedOutputStream(localFileOutputStream);
      localBufferedOutputStream.write(data);
      localBufferedOutputStream.flush();
      // Closed before the rename so every byte is written to the file first; closeQuietly in
      // finally covers the failure path.
      localBufferedOutputStream.close();
      localTemp.renameTo(localTarget);
    }
    finally
    {
      FileUtils.closeQuietly(localBufferedOutputStream);
    }
  }
  
  public static void storeProperties(String filePath, Properties properties)
  {
    BufferedOutputStream localBufferedOutputStream = null;
    try
    {
      // false truncates any earlier file; the header comment is empty, and errors are printed
      // rather than thrown.
      FileOutputStream localFileOutputStream = new FileOutputStream(filePath, false);
      localBufferedOutputStream = new BufferedOutputStream(localFileOutputStream);
      properties.store(localBufferedOutputStream, "");
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    finally
    {
      FileUtils.closeQuietly(localBufferedOutputStream);
    }
  }
  
  public static boolean isMainThread()
  {
    try
    {
      // A thread without a Looper has a null myLooper, so it counts as not main.
      if (Looper.getMainLooper() == Looper.myLooper()) {
        return true;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return false;
  }
  
  public static boolean isVideoErrorCode(int paramInt)
  {
    // Both bounds are exclusive: -20001 and -21998 are in range, -20000 and -21999 are not.
    return (paramInt > -21999) && (paramInt < -20000);
  }
  
  public static boolean isInVideoDomainList(String paramString)
  {
    boolean bool = false;
    // A null or empty list means no host can match, so the result is false and the URL is not
    // parsed.
    ArrayList localArrayList = DomainListDataProvider.getVideoInstance().getDomainList(166);
    if ((localArrayList != null) && (localArrayList.size() > 0))
    {
      String localHost = UrlUtils.getHost(paramString);
      DomainMatcher localDomainMatcher = new DomainMatcher();
      localDomainMatcher.setDomainList(localArrayList);
      bool = localDomainMatcher.isMatch(localHost);
    }
    return bool;
  }
  
  public static byte[] readStreamToBytes(InputStream paramInputStream)
    throws IOException, OutOfMemoryError
  {
    // Reads the whole stream into memory, so a large stream can raise the declared
    // OutOfMemoryError.
    return VideoFileUtils.toByteArrayOutputStream(paramInputStream).toByteArray();
  }
  
  public static int getJsonInt(JSONObject json, String key)
    throws JSONException
  {
    try
    {
      return json.getInt(key);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    // Callers must treat Integer.MAX_VALUE as not found; a stored value equal to it cannot be told
    // apart.
    return Integer.MAX_VALUE;
  }
  
  public static String getSuffixByType(int paramInt)
  {
    // Type 102 maps to "_1" and every other value to "_2".
    if (paramInt == 102) {
      return "_1";
    }
    return "_2";
  }
  
  public static void clearFullscreenFlags(View paramView)
  {
    // Flags are cleared only if one of the layout, navigation or fullscreen bits is set, so views
    // already in normal mode are not touched.
    if ((DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.KITKAT) && (paramView != null) && (((View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN)
        & paramView.getSystemUiVisibility()) != 0)) {
      // Writing 0 clears all flags at once, including IMMERSIVE_STICKY, which the check above does
      // not test.
      setSystemUiFlags(paramView, 0);
    }
  }
  
  // Ads, hints and the bubble are off inside the QQ host.
  public static boolean isFeatureDisabled()
  {
    return BrowserPackageUtils.isQqHost();
  }

  public static boolean isMainProcessForVideo()
  {
    Context localContext = VideoManager.getInstance().getApplicationContext();
    // True only when isWeChatHost reports true and the current sub-process is not named "tools".
    return (BrowserPackageUtils.isWeChatHost(localContext)) && (!TextUtils.equals(VideoHost.getSubProcessName(localContext), "tools"));
  }
  
  public static boolean isAllowedUrl(String paramString)
  {
    // Local paths starting with "/" or "file" pass without a list lookup; a null URL skips this
    // and goes on to the host check.
    if ((paramString != null) && ((paramString.startsWith("/")) || (paramString.startsWith("file")))) {
      return true;
    }
    ArrayList localArrayList = DomainListDataProvider.getVideoInstance().getDomainList(164);
    // With no domain list every remote URL is refused.
    if ((localArrayList == null) || (localArrayList.size() <= 0)) {
      return false;
    }
    String localHost = UrlUtils.getHost(paramString);
    DomainMatcher localDomainMatcher = new DomainMatcher();
    localDomainMatcher.setDomainList(localArrayList);
    return localDomainMatcher.isMatch(localHost);
  }
  
  // Returns 1 if the local m3u8 file contains an end marker, 0 if it is missing, unreadable
  // or not an m3u8 file, and -1 otherwise.
  public static int checkM3u8State(String filePath)
  {
    int state = -1;
    // A null or empty path gives -1, but a path to a file that does not exist gives 0.
    if (!TextUtils.isEmpty(filePath))
    {
      byte[] arrayOfByte1 = new byte[30];
      File localFile = new File(filePath);
      if ((localFile != null) && (localFile.exists()))
      {
        BufferedInputStream localBufferedInputStream = null;
        try
        {
          localBufferedInputStream = new BufferedInputStream(new FileInputStream(localFile));
          int readCount = localBufferedInputStream.read(arrayOfByte1);
          if (readCount <= 0) {
            return state;
          }
          if (!new String(arrayOfByte1, "UTF-8").startsWith("#EXTM3U")) {
            return 0;
          }
          // Keeps the last two chunks so that an end marker split between them is still found.
          byte[] arrayOfByte2 = new byte[30];
          // Each pass saves the chunk just read and reads the next; the loop ends on the first
          // read shorter than 30 bytes, including end of stream. For a 70-byte file, reads of 30
          // and 30 keep looping, the 10-byte read stops it, and bytes 30 to 69 are searched.
          while (readCount > 0)
          {
            System.arraycopy(arrayOfByte1, 0, arrayOfByte2, 0, readCount);
            Arrays.fill(arrayOfByte1, (byte)0);
            readCount = localBufferedInputStream.read(arrayOfByte1);
            if (readCount < 30) {
              break;
            }
          }
          String previousChunk = new String(arrayOfByte2, "UTF-8");
          int endListIndex;
          // When the last read hit end of stream, only the saved chunk is searched, since
          // arrayOfByte1 holds nothing new.
          if (readCount <= 0)
          {
            previousChunk.trim();
            endListIndex = previousChunk.indexOf("#EXT-X-ENDLIST");
          }
          else
          {
            String tailChunk = new String(arrayOfByte1, "UTF-8");
            tailChunk.trim();
            endListIndex = (previousChunk + tailChunk).indexOf("#EXT-X-ENDLIST");
          }
          if (endListIndex >= 0) {
            return 1;
          }
          return state;
        }
        catch (Exception localException)
        {
          // Any read or decode error counts as 0.
          return 0;
        }
        finally
        {
          FileUtils.closeQuietly(localBufferedInputStream);
        }
      }
      state = 0;
    }
    return state;
  }
  
  public static void enterFullscreenMode(View paramView)
  {
    if ((DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.KITKAT) && (paramView != null)) {
      // Same as enterImmersiveMode but without HIDE_NAVIGATION, so the navigation bar stays
      // visible while content lays out behind it.
      setSystemUiFlags(paramView, View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
          | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
  }
  
  // Sums the segment durations of a local m3u8 file, in milliseconds.
  public static long getM3u8Duration(String filePath)
  {
    long l1 = -1L;
    if (!TextUtils.isEmpty(filePath))
    {
      FileInputStream localFileInputStream = null;
      double d = 0.0D;
      try
      {
        localFileInputStream = new FileInputStream(new File(filePath));
        M3u8Playlist localM3u8Playlist = M3u8Playlist.parse(new InputStreamReader(localFileInputStream, "UTF-8"));
        // A playlist without segments, or a null result from the parser, gives -1.
        if ((localM3u8Playlist == null) || (localM3u8Playlist.segments == null) || (localM3u8Playlist.segments.size() <= 0)) {
          return l1;
        }
        Iterator<M3u8Segment> localIterator = localM3u8Playlist.segments.iterator();
        d = 0.0D;
        while (localIterator.hasNext()) {
          d += localIterator.next().duration;
        }
        // The sum is rounded to a whole number before scaling, e.g. segments of 4.4 and 5.3 sum to
        // 9.7, round to 10 and return 10000.
        return Math.round(d) * 1000L;
      }
      catch (Exception localException)
      {
        // On an error d holds the sum so far; if opening the file fails it is 0, so a missing file
        // returns 0 rather than -1.
        return Math.round(d) * 1000L;
      }
      finally
      {
        FileUtils.closeQuietly(localFileInputStream);
      }
    }
    return l1;
  }
  
  public static URI createUriSafe(String url)
  {
    URI localURI;
    try
    {
      // Strict parse first; only if it rejects the string is the escaped form from encodeUrl
      // tried, and null is returned when that also fails.
      localURI = URI.create(url);
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
      try
      {
        localURI = URI.create(encodeUrl(url));
      }
      catch (Exception localException)
      {
        localURI = null;
      }
    }
    return localURI;
  }
  
  public static String encodeUrl(String url)
  {
    StringBuffer localStringBuffer = new StringBuffer();
    for (int i = 0; i < url.length(); i++)
    {
      char c = url.charAt(i);
      // ASCII letters and digits and the characters :/=?&%. are kept, so query structure and
      // existing %-escapes survive; everything else goes through URLEncoder as UTF-8, with its +
      // for a space replaced by %20, e.g. "a b#" becomes "a%20b%23".
      if (((c >= '0') && (c <= '9')) || ((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z')) || (":/=?&%.".indexOf(c) >= 0)) {
        localStringBuffer.append(c);
      } else {
        try
        {
          localStringBuffer.append(URLEncoder.encode("" + c, "utf-8").replace("+", "%20"));
        }
        catch (UnsupportedEncodingException localUnsupportedEncodingException)
        {
          localStringBuffer.append(c);
        }
      }
    }
    return localStringBuffer.toString();
  }
  
  public static String getCacheFilePath(String key)
  {
    // The MD5 of the key, prefixed with a dot, names the file in the cache root, so one key always
    // maps to one path.
    return VideoManager.getInstance().getWonderCacheManager().getCacheRoot() + "/." + Md5Utils.getMD5(key);
  }
  
  public static void deleteDirectory(String path)
  {
    File localFile = new File(path);
    // Only an existing directory is deleted; a plain file at the path is left alone.
    if ((localFile.exists()) && (localFile.isDirectory())) {
      FileUtils.deleteQuietly(localFile);
    }
  }
  
  public static boolean isTextType(String paramString)
  {
    // Exact, case-sensitive match; null gives false.
    return TextUtils.equals(paramString, "text");
  }
}
