/*
 * Static helpers that pull one decoded frame or the duration out of a video through WonderPlayer,
 * and guess the video's type through a lazily loaded VR proxy. Each native path first passes
 * ensureInitialized, which succeeds only after the decode session reports its libraries ready;
 * otherwise, with downloads enabled, it asks the session for the plugin. guessVideoType grabs a
 * frame when none is given, then on first use submits a VrProxyLoadTask and waits up to five
 * seconds on initLock before reading vrProxy.
 */
package com.tencent.mtt.video.internal.media;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.common.utils.FileUtils;
import com.tencent.common.utils.LogUtils;
import com.tencent.common.utils.bitmap.BitmapUtils;
import com.tencent.common.utils.bitmap.QImageParams;
import com.tencent.mtt.video.internal.bubble.VideoUtils;
import com.tencent.mtt.video.internal.engine.EngineConfig;
import com.tencent.mtt.video.internal.plugin.task.PluginTaskExecutor;
import com.tencent.mtt.video.internal.vr.interfaces.IVideoVRProxy;

import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoFrameExtractor
{
  /**
   * Once true it stays true, and the readiness check is skipped from then on.
   */
  private static boolean initialized = false;
  static Object initLock = new Object();
  static IVideoVRProxy vrProxy = null;
  /**
   * Set before the load is submitted, so only one load is ever requested; while vrProxy stays
   * null, later calls return 0 without waiting.
   */
  static boolean vrLoadRequested = false;

  public static int guessVideoType(Context paramContext, Bitmap paramBitmap, String paramString)
  {
    if (VideoUtils.isMainThread())
      throw new IllegalThreadStateException("Do not call guessVideoType on UI Thread!");
    if (paramBitmap == null)
    {
      try
      {
        // Time -1 is passed straight to the native call; if it throws, the bitmap stays null and
        // the method returns 0.
        paramBitmap = getFrameAtTime2(paramContext, paramString, -1, null);
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    if (paramBitmap != null)
    {
      synchronized (initLock)
      {
        if ((vrProxy == null) && (!vrLoadRequested))
        {
          vrLoadRequested = true;
          loadVrProxy();
          try
          {
            // The wait ends after 5000 ms or when initLock is notified, and vrProxy is read
            // afterwards, so a timeout with no proxy returns 0.
            initLock.wait(5000L);
          }
          catch (InterruptedException localInterruptedException)
          {
            localInterruptedException.printStackTrace();
          }
        }
      }
      if (vrProxy != null)
        return vrProxy.guessVideoType(paramBitmap);
    }
    return 0;
  }

  public static long getVideoDuration(Context paramContext, String paramString)
  {
    long l = 0L;
    if ((!initialized) && (!ensureInitialized(paramContext)))
    {
      LogUtils.d("GetVideoFrame", "getVideoTotalDuration failed, have not init ");
    }
    else if (paramString != null)
    {
      // Local files whose m3u8 check returns 1 are measured from the playlist. Everything else
      // asks the native player with time -100, and the result stays 0 if that call throws.
      if ((FileUtils.isLocalFile(paramString)) && (VideoUtils.checkM3u8State(paramString) == 1))
      {
        l = VideoUtils.getM3u8Duration(paramString);
      }
      else
      {
        // the duration comes back in the first slot
        int[] arrayOfInt = new int[2];
        try
        {
          WonderPlayer.getFrameAtTime(null, paramString, -100, arrayOfInt);
        }
        catch (Throwable localThrowable)
        {
          localThrowable.printStackTrace();
        }
        l = arrayOfInt[0];
      }
    }
    return l;
  }

  /**
   * Returns null when not initialized or when the native call yields no bytes. The frame's width
   * and height fill the int array and are used when params are null or carry a zero size. RGB_565
   * takes two bytes a pixel, so 320x240 needs 153600 bytes, and a shorter buffer makes the copy
   * throw and return null.
   */
  public static Bitmap getFrameAtTime2(Context paramContext, String paramString, int paramInt, QImageParams paramQImageParams)
    throws IOException, IllegalArgumentException, SecurityException, IllegalStateException
  {
    Bitmap localBitmap = null;
    LogUtils.d("GetVideoFrame", "getFrameAtTime() ");
    if ((!initialized) && (!ensureInitialized(paramContext)))
    {
      LogUtils.d("GetVideoFrame", "getFrameAtTime failed, have not init ");
    }
    else
    {
      int[] arrayOfInt = new int[2];
      byte[] localObject2 = WonderPlayer.getFrameAtTime(null, paramString, paramInt, arrayOfInt);
      if (localObject2 == null)
      {
        LogUtils.d("GetVideoFrame", "getFrameAtTime() return NULL bitmap");
      }
      else
      {
        int i = arrayOfInt[0];
        int j = arrayOfInt[1];
        if (paramQImageParams == null)
          paramQImageParams = new QImageParams(i, j, true, BitmapUtils.CROP_MODE_NORMAL);
        if ((paramQImageParams.mWidth == 0) || (paramQImageParams.mHeight == 0))
        {
          paramQImageParams.mWidth = i;
          paramQImageParams.mHeight = j;
        }
        try
        {
          ByteBuffer localByteBuffer = ByteBuffer.wrap(localObject2);
          localBitmap = Bitmap.createBitmap(paramQImageParams.mWidth, paramQImageParams.mHeight, Bitmap.Config.RGB_565);
          localBitmap.copyPixelsFromBuffer(localByteBuffer);
        }
        catch (Throwable localThrowable)
        {
          LogUtils.e("GetVideoFrame", localThrowable);
          localBitmap = null;
        }
      }
    }
    return localBitmap;
  }

  /**
   * When the session is not ready and downloads are enabled, it requests the plugin with no
   * callback and returns false; the next call checks again.
   */
  private static boolean ensureInitialized(Context paramContext)
  {
    boolean bool = true;
    if (!initialized)
    {
      VideoDecodeSoSession localSession = VideoDecodeSoSession.getInstance(paramContext);
      if (localSession.isDecoderReady())
      {
        initialized = true;
      }
      else if (EngineConfig.getInstance().isPluginDownloadEnabled())
      {
        LogUtils.d("GetVideoFrame", "WonderPlayerSoSession not prepare");
        localSession.requestSession(null, false);
        initialized = false;
      }
      bool = initialized;
    }
    return bool;
  }

  private static void loadVrProxy()
  {
    PluginTaskExecutor.getInstance().submit(new VrProxyLoadTask());
  }
}
