/*
 * Keeps a process-wide registry of H5VideoPlayer instances and passes system events on to them.
 * createVideoPlayer adds a player to mPlayers, or reuses a matching one, and registers broadcast
 * receivers when the list holds one entry. destroyVideoPlayer removes a player and, when the last
 * one is gone, unregisters the receivers, releases shared clients and gives up audio focus.
 * Screen, phone-call, connectivity and audio-focus events arrive through onBroadcastReceived and
 * onAudioFocusChange and are forwarded to the players under this object's monitor. setContext must
 * run before anything that reads the application context, and a lazily built WonderCacheManager is
 * guarded by its own lock and torn down in shutdown.
 */
package com.tencent.mtt.video.internal.engine;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.tencent.common.utils.CpuInfoUtils;
import com.tencent.common.utils.IntentUtils;
import com.tencent.common.utils.LogUtils;
import com.tencent.common.utils.bitmap.QImageParams;
import com.tencent.mtt.video.browser.export.data.H5VideoEpisodeInfo;
import com.tencent.mtt.video.browser.export.data.IVideoDataManager;
import com.tencent.mtt.video.browser.export.engine.IQbVideoManager;
import com.tencent.mtt.video.browser.export.player.IMusicPlayer;
import com.tencent.mtt.video.browser.export.wc.IWonderCacheTaskMgr;
import com.tencent.mtt.video.export.FeatureSupport;
import com.tencent.mtt.video.export.H5VideoInfo;
import com.tencent.mtt.video.export.IH5VideoPlayer;
import com.tencent.mtt.video.export.IMTTVideoPlayer;
import com.tencent.mtt.video.export.PlayerEnv;
import com.tencent.mtt.video.export.VideoEngine;
import com.tencent.mtt.video.export.VideoHost;
import com.tencent.mtt.video.export.VideoProxyDefault;
import com.tencent.mtt.video.internal.bubble.DeviceModel;
import com.tencent.mtt.video.internal.bubble.DeviceUtils;
import com.tencent.mtt.video.internal.bubble.VideoUtils;
import com.tencent.mtt.video.internal.cache.WonderCacheManager;
import com.tencent.mtt.video.internal.data.H5VideoDataManager;
import com.tencent.mtt.video.internal.resource.ResourceUtils;
import com.tencent.mtt.video.internal.media.VideoFrameExtractor;
import com.tencent.mtt.video.internal.media.WonderPlayer;
import com.tencent.mtt.video.internal.music.ReaderMusicPlayer;
import com.tencent.mtt.video.internal.player.H5VideoPlayer;
import com.tencent.mtt.video.internal.player.ui.floatelement.BubbleDownloadManager;
import com.tencent.tbs.common.baseinfo.GUIDFactory;
import com.tencent.tbs.common.beacon.X5CoreBeaconUploader;
import com.tencent.tbs.common.stat.TBSStatManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class VideoManager implements AudioManager.OnAudioFocusChangeListener, IQbVideoManager, BroadcastListener
{
  public static final String PLAYER_REQUEST_ACTIVE_ACTION = "player_request_active_action";
  private static final String TAG = "VideoManager";
  public static final String VIDEO_PID = "video_pid";
  /**
   * Lazily created in getInstance; no other code here assigns it.
   */
  private static VideoManager sInstance = null;
  /**
   * Application context stored by setContext; until then getApplicationContext and every
   * system-service lookup built on it throw a NullPointerException.
   */
  private Context mAppContext = null;
  /**
   * Guards wonderCacheMgrPlugin apart from the manager's own monitor, so cache-manager access does
   * not wait on player-list work; doNetWorkChanged takes both, this object first and then this
   * lock.
   */
  private Object mCacheMgrLock;
  /**
   * Last exception thrown while constructing a player; once set, getExtraInfo appends its stack
   * trace to every later report string.
   */
  private Exception mCreatePlayerException;
  /**
   * Guarded by this object's monitor: every method that reads or changes it is synchronized or
   * locks this. Many loops walk a copy, so a player callback that alters the list does not break
   * the iteration.
   */
  private ArrayList<H5VideoPlayer> mPlayers;
  /**
   * Created in setContext and may be replaced by setVideoHost; getVideoHostType and the MiniQb
   * openers dereference it without a null check.
   */
  private VideoHost mVideoHost;
  private WonderCacheManager wonderCacheMgrPlugin = null;

  private VideoManager()
  {
    this.mPlayers = new ArrayList<>();
    this.mVideoHost = null;
    this.wonderCacheMgrPlugin = null;
    this.mCacheMgrLock = new Object();
  }

  /**
   * Paired with requestAudioFocus; destroyVideoPlayer calls it when the last player goes. Any
   * exception, such as one from an unset context, is swallowed.
   */
  private void abandonAudioFocus()
  {
    try
    {
      ((AudioManager)getApplicationContext().getSystemService("audio")).abandonAudioFocus(this);
    }
    catch (Exception localException)
    {
    }
  }

  private long getCheck2g3gConfirmTime()
  {
    return VideoConfig.getInstance().getCheck2g3gConfirmTime();
  }

  /**
   * Creates the single instance on first call; the constructor only allocates the empty player
   * list and the cache lock.
   */
  public static VideoManager getInstance()
  {
    if (sInstance == null)
      sInstance = new VideoManager();
    return sInstance;
  }

  /**
   * Flattens a throwable into a report map: line_0 holds its toString and line_1 up to line_50
   * hold one stack frame each, so the map has at most 51 entries. For a throwable with three
   * frames the keys are line_0 through line_3. Any failure while building, including a null
   * argument, yields null instead.
   */
  public static HashMap<String, String> getReportMapErrorDes(Throwable paramThrowable)
  {
    HashMap<String, String> localHashMap;
    try
    {
      localHashMap = new HashMap<>();
      localHashMap.put("line_0", paramThrowable.toString());
      int i = 1;
      for (StackTraceElement localStackTraceElement : paramThrowable.getStackTrace())
      {
        // report at most 50 stack frames
        if (i > 50)
          return localHashMap;
        localHashMap.put("line_" + i, localStackTraceElement.toString());
        i++;
      }
      return localHashMap;
    }
    catch (Throwable localThrowable)
    {
      localHashMap = null;
    }
    return localHashMap;
  }

  /**
   * Subscribes this manager to broadcast events and forces creation of the data manager singleton;
   * setVideoHost calls it.
   */
  private void init()
  {
    getBroadcastReceiverManager().addListener(this);
    H5VideoDataManager.getInstance();
  }

  /**
   * Copies the web url and title from the episode into the info, creating an info if none is
   * passed. With a null episode the second argument is returned untouched, possibly null.
   */
  public static H5VideoInfo initH5VideoFromEpisodeInfo(H5VideoEpisodeInfo paramH5VideoEpisodeInfo, H5VideoInfo paramH5VideoInfo)
  {
    if (paramH5VideoEpisodeInfo != null)
    {
      if (paramH5VideoInfo == null)
        paramH5VideoInfo = new H5VideoInfo();
      paramH5VideoInfo.mWebUrl = paramH5VideoEpisodeInfo.mWebUrl;
      paramH5VideoInfo.mWebTitle = paramH5VideoEpisodeInfo.mTitle;
      if (((paramH5VideoEpisodeInfo.mVideoUrl != null) && (paramH5VideoEpisodeInfo.mVideoUrl.startsWith("qvod://"))) || (6 == paramH5VideoEpisodeInfo.mDramaType))
        paramH5VideoInfo.mMimeType = "application/qvod-plugin";
      else if (((paramH5VideoEpisodeInfo.mVideoUrl != null) && (paramH5VideoEpisodeInfo.mVideoUrl.startsWith("bdhd://"))) || (7 == paramH5VideoEpisodeInfo.mDramaType))
        paramH5VideoInfo.mMimeType = "application/player-activex";
      // Drama types 3 and 4 set mFromWhere to 2 and types 1 and 2 set it to 1; any other type
      // leaves the field unchanged.
      if ((paramH5VideoEpisodeInfo.mDramaType == 4) || (paramH5VideoEpisodeInfo.mDramaType == 3))
        paramH5VideoInfo.mFromWhere = 2;
      if ((paramH5VideoEpisodeInfo.mDramaType == 1) || (paramH5VideoEpisodeInfo.mDramaType == 2))
        paramH5VideoInfo.mFromWhere = 1;
    }
    return paramH5VideoInfo;
  }

  /**
   * True when some running process whose name contains this package name has importance 100, the
   * foreground level of RunningAppProcessInfo. A null or empty process list counts as not on top.
   */
  private boolean isTopActivity()
  {
    Context localContext = getApplicationContext();
    List localList = IntentUtils.getRunningAppProcess(localContext);
    if ((localList == null) || (localList.size() == 0))
      return false;
    Iterator localIterator = localList.iterator();
    while (localIterator.hasNext())
    {
      ActivityManager.RunningAppProcessInfo localRunningAppProcessInfo = (ActivityManager.RunningAppProcessInfo)localIterator.next();
      if ((localRunningAppProcessInfo.importance == 100) && (localRunningAppProcessInfo.processName != null) && (localRunningAppProcessInfo.processName.contains(localContext.getPackageName())))
        return true;
    }
    return false;
  }

  /**
   * Resumes players only while the screen is on and the keyguard is not restricting input. Players
   * in screen mode 103 are resumed whatever the flag is; the rest only when the flag is true.
   * onResume passes true, while a USER_PRESENT broadcast passes the isTopActivity result with a
   * null context.
   */
  private synchronized void resumePlayers(Context paramContext, boolean paramBoolean)
  {
    if (isActivityActived())
    {
      for (H5VideoPlayer localH5VideoPlayer : new ArrayList<>(this.mPlayers))
      {
        if (localH5VideoPlayer != null)
        {
          if (localH5VideoPlayer.getScreenMode() == 103)
          {
            localH5VideoPlayer.handleActivityResume(paramContext, paramBoolean);
            continue;
          }
          if (paramBoolean)
            localH5VideoPlayer.handleActivityResume(paramContext, paramBoolean);
        }
      }
    }
  }

  /**
   * Asks every non-null player to report its statistics; shutdown calls this before tearing down
   * the cache manager.
   */
  private synchronized void saveVideoStatData()
  {
    for (H5VideoPlayer localH5VideoPlayer : this.mPlayers)
    {
      if (localH5VideoPlayer != null)
        localH5VideoPlayer.reportStatistics();
    }
  }

  /**
   * True only on the main looper's thread; onAudioFocusChange uses it to decide whether the change
   * must be posted to the main thread.
   */
  public boolean checkThread()
  {
    try
    {
      if (Looper.getMainLooper() == Looper.myLooper())
        return true;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return false;
  }

  /**
   * Storing 0 makes is2g3gConfirmExpired return true on its next call.
   */
  public void clearCheck2g3gConfirmTime()
  {
    VideoConfig.getInstance().setCheck2g3gConfirmTime(0L);
  }

  public synchronized IMusicPlayer createMusicPlayer(Context paramContext)
  {
    return ReaderMusicPlayer.create(paramContext);
  }

  /**
   * Returns a reused or newly built player. Null FeatureSupport and PlayerEnv arguments are
   * replaced by defaults, the PlayerEnv default being bound to this manager and the given context.
   */
  public synchronized IH5VideoPlayer createVideoPlayer(Context paramContext, VideoProxyDefault paramVideoProxyDefault, H5VideoInfo paramH5VideoInfo, FeatureSupport paramFeatureSupport, PlayerEnv paramPlayerEnv)
  {
    H5VideoPlayer localH5VideoPlayer = null;
    if (paramFeatureSupport == null)
      paramFeatureSupport = new FeatureSupport();
    if (paramPlayerEnv == null)
      paramPlayerEnv = new PlayerEnvImpl(this, paramContext);
    // For env type 3, flag 256 survives only when the config allows it and flag 1 is added, but in
    // the main video process both flags are cleared again, so the process check must come last for
    // it to win.
    if (paramPlayerEnv.getPlayerEnvType() == 3)
    {
      if (!VideoConfig.getInstance().isFeatureFlag256Allowed())
        paramFeatureSupport.clearFeatrueFlag(256L);
      paramFeatureSupport.addFeatureFlag(1L);
      if (VideoUtils.isMainProcessForVideo())
      {
        paramFeatureSupport.clearFeatrueFlag(256L);
        paramFeatureSupport.clearFeatrueFlag(1L);
      }
    }
    // Env type 5 loses flag 256 when the device model cannot show an overlay or lacks overlay
    // permission. Flag 4 is then added for every env type.
    if ((paramPlayerEnv.getPlayerEnvType() == 5) && ((DeviceModel.cannotShowOverlay(paramContext)) || (!DeviceModel.hasOverlayPermission(paramContext))))
      paramFeatureSupport.clearFeatrueFlag(256L);
    paramFeatureSupport.addFeatureFlag(4L);
    // Reuse is opt-in through the shouldReuseExistPlayerIfExist extra. A candidate needs equal web
    // and video urls plus screen mode 103 or proxy type 2. The loop does not stop at a match, so
    // the last match in the list is returned, and every match gets the new proxy and the reused
    // mark.
    if ((paramH5VideoInfo != null) && (paramH5VideoInfo.mExtraData.getBoolean("shouldReuseExistPlayerIfExist", false)))
    {
      for (H5VideoPlayer localH5VideoPlayer2 : this.mPlayers)
      {
        if ((TextUtils.equals(localH5VideoPlayer2.getWebUrl(), paramH5VideoInfo.mWebUrl)) && (TextUtils.equals(localH5VideoPlayer2.getVideoUrl(), paramH5VideoInfo.mVideoUrl)) && ((localH5VideoPlayer2.getScreenMode() == 103) || (localH5VideoPlayer2.getProxyType() == 2)))
        {
          LogUtils.d("VideoManager", "VideoManager.createVideoPlayer find previous player");
          localH5VideoPlayer2.setVideoProxy(paramVideoProxyDefault);
          localH5VideoPlayer2.setReused(true);
          localH5VideoPlayer = localH5VideoPlayer2;
        }
      }
    }
    // A new player joins mPlayers only if its construction succeeds. On failure the exception is
    // kept for getExtraInfo and, when its stack trace string is not empty, uploaded as
    // H5VideoCrash before the throw below.
    if (localH5VideoPlayer == null)
    {
      try
      {
        localH5VideoPlayer = new H5VideoPlayer(paramContext, paramVideoProxyDefault, paramPlayerEnv, paramFeatureSupport);
        this.mPlayers.add(localH5VideoPlayer);
      }
      catch (Exception localException)
      {
        this.mCreatePlayerException = localException;
        if (!TextUtils.isEmpty(VideoUtils.getStackTraceString(localException)))
          X5CoreBeaconUploader.getInstance(this.mAppContext).upLoadToBeacon("H5VideoCrash", getReportMapErrorDes(localException));
        // deliberately crash with a NullPointerException after reporting
        ((String) null).length();
      }
    }
    // Receivers are registered whenever the list holds exactly one player after this call, which
    // includes the first player created after the list was empty; destroyVideoPlayer unregisters
    // them when the list empties.
    if (this.mPlayers.size() == 1)
      getBroadcastReceiverManager().registerReceivers();
    return localH5VideoPlayer;
  }

  /**
   * Deactivates every player other than the given one. For a non-null argument, each other player
   * whose current source url differs from the argument's video url also reports a retry. For null,
   * players in screen mode 103 are exited through destroyLitePlayers before each view is
   * deactivated.
   */
  public synchronized void deActivePlayers(IH5VideoPlayer paramIH5VideoPlayer)
  {
    if ((paramIH5VideoPlayer != null) && (((H5VideoPlayer)paramIH5VideoPlayer).getProxyType() == 2))
    {
    }
    for (H5VideoPlayer localH5VideoPlayer : new ArrayList<>(this.mPlayers))
    {
      if (localH5VideoPlayer != paramIH5VideoPlayer)
      {
        if (paramIH5VideoPlayer == null)
        {
          destroyLitePlayers();
          localH5VideoPlayer.deactivateView();
          continue;
        }
        localH5VideoPlayer.deactivateView();
        if ((localH5VideoPlayer.getCurrentSourceUrl() != null) && (!localH5VideoPlayer.getCurrentSourceUrl().equals(paramIH5VideoPlayer.getVideoUrl())))
          localH5VideoPlayer.reportRetryPlay();
      }
    }
  }

  /**
   * Exits, with false, every player in screen mode 103, walking a copy of the list.
   */
  public synchronized void destroyLitePlayers()
  {
    for (H5VideoPlayer localH5VideoPlayer : new ArrayList<>(this.mPlayers))
    {
      if (localH5VideoPlayer.getScreenMode() == 103)
        localH5VideoPlayer.doExitPlay(false);
    }
  }

  /**
   * Exits every non-null player with doExitPlay(false), walking a copy of the list.
   */
  public synchronized void destroyPlayers()
  {
    for (H5VideoPlayer localH5VideoPlayer : new ArrayList<>(this.mPlayers))
    {
      if (localH5VideoPlayer != null)
        localH5VideoPlayer.doExitPlay(false);
    }
  }

  /**
   * Removing a player that is not listed changes nothing, yet the teardown below still runs if the
   * list is empty.
   */
  public synchronized void destroyVideoPlayer(IH5VideoPlayer paramIH5VideoPlayer)
  {
    this.mPlayers.remove(paramIH5VideoPlayer);
    // Once the last player is gone: unregister the receivers registered in createVideoPlayer,
    // release the SDK client, release the bubble download manager only if it already exists so it
    // is not built just to be released, and give up audio focus.
    if (this.mPlayers.size() == 0)
    {
      getBroadcastReceiverManager().unregisterReceivers();
      SdkVideoClient.getInstance().release();
      if (BubbleDownloadManager.isInstanceCreated())
        BubbleDownloadManager.getInstance().release();
      abandonAudioFocus();
    }
  }

  /**
   * Acts on AUDIOFOCUS_LOSS (-1) and AUDIOFOCUS_GAIN (1) only; transient-loss and duck values fall
   * to the default branch and are ignored.
   */
  public void doAudioFocusChange(int paramInt)
  {
    LogUtils.d("VideoManager", "doAudioFocusChange focusChange = " + paramInt);
    switch (paramInt)
    {
    case -1:
      onAudioFocusLost();
      break;
    case 1:
      onAudioFocusGain();
      break;
    default:
      break;
    }
  }

  /**
   * Notifies each player, then the cache manager if one exists. Takes this monitor first and
   * mCacheMgrLock second.
   */
  synchronized void doNetWorkChanged()
  {
    for (H5VideoPlayer localH5VideoPlayer : new ArrayList<>(this.mPlayers))
      localH5VideoPlayer.handleNetworkChanged();
    synchronized (this.mCacheMgrLock)
    {
      if (this.wonderCacheMgrPlugin != null)
        this.wonderCacheMgrPlugin.onNetworkChanged();
    }
  }

  /**
   * Exits, with false, only the players bound to the destroyed activity.
   */
  public synchronized void doOnActivityDestroy(Activity paramActivity)
  {
    for (H5VideoPlayer localH5VideoPlayer : new ArrayList<>(this.mPlayers))
    {
      if (localH5VideoPlayer.isPlayerBoundToContext(paramActivity))
        localH5VideoPlayer.doExitPlay(false);
    }
  }

  /**
   * Among non-null players that can switch screen and are fullscreen-like, those rendering VR are
   * exited with true and the rest are switched to screen mode 103. The byte argument is not read.
   */
  public synchronized void exitFullScreenPlayers(byte paramByte)
  {
    for (H5VideoPlayer localH5VideoPlayer : new ArrayList<>(this.mPlayers))
    {
      if ((localH5VideoPlayer != null) && (localH5VideoPlayer.canSwitchScreen()) && (localH5VideoPlayer.isFullscreenLike()))
      {
        if (localH5VideoPlayer.isVrRendering())
        {
          localH5VideoPlayer.doExitPlay(true);
          continue;
        }
        localH5VideoPlayer.switchScreen(103);
      }
    }
  }

  /**
   * Matches non-released wonder players whose videoUrl2 equals the url. The first active match is
   * returned at once; without one, the last inactive match is returned, or null when nothing
   * matches.
   */
  public synchronized H5VideoPlayer getActiveVideoPlayer(String paramString)
  {
    LogUtils.d("VideoManager", "VideoDownloadTask task.url = " + paramString);
    H5VideoPlayer localH5VideoPlayer1 = null;
    for (H5VideoPlayer localH5VideoPlayer2 : this.mPlayers)
    {
      if ((localH5VideoPlayer2 != null) && (localH5VideoPlayer2.isWonderPlayer2()) && (!localH5VideoPlayer2.isReleased()) && (TextUtils.equals(localH5VideoPlayer2.videoUrl2, paramString)))
      {
        LogUtils.d("VideoManager", "getActiveVideoPlayerByUrl return player url = " + localH5VideoPlayer2.videoUrl2);
        if (localH5VideoPlayer2.activeFlag)
          return localH5VideoPlayer2;
        localH5VideoPlayer1 = localH5VideoPlayer2;
      }
    }
    return localH5VideoPlayer1;
  }

  /**
   * Throws NullPointerException until setContext has run.
   */
  public Context getApplicationContext()
  {
    return this.mAppContext.getApplicationContext();
  }

  public BroadcastReceiverManager getBroadcastReceiverManager()
  {
    return BroadcastReceiverManager.getInstance();
  }

  /**
   * Returns the first non-null player with activeFlag set, or null.
   */
  public synchronized H5VideoPlayer getCurrentPlayer()
  {
    for (H5VideoPlayer localH5VideoPlayer : this.mPlayers)
    {
      if ((localH5VideoPlayer != null) && (localH5VideoPlayer.activeFlag))
        return localH5VideoPlayer;
    }
    return null;
  }

  /**
   * Returns videoUrl2 of the first active player not in screen mode 103 whose web url equals the
   * argument, and null otherwise.
   */
  public synchronized String getCurrentVideoUrl(String paramString)
  {
    for (H5VideoPlayer localH5VideoPlayer : this.mPlayers)
    {
      if ((localH5VideoPlayer != null) && (localH5VideoPlayer.activeFlag) && (localH5VideoPlayer.getScreenMode() != 103) && (TextUtils.equals(localH5VideoPlayer.getWebUrl(), paramString)))
        return localH5VideoPlayer.videoUrl2;
    }
    return null;
  }

  public IVideoDataManager getDataManager()
  {
    return H5VideoDataManager.getInstance();
  }

  /**
   * Builds a string of key=value entries, each ending in ';', after a leading ';'. wdpversion and
   * romname appear only when WonderPlayer reports a version other than -1, and videocrashmsg only
   * after a player construction failed. The stat params of the first active player are appended
   * last; only that list walk holds this monitor.
   */
  public String getExtraInfo()
  {
    String str = ";";
    if (WonderPlayer.getVersion() != -1)
    {
      str = str + "wdpversion=" + String.valueOf(WonderPlayer.getVersion()) + ";";
      str = str + "romname=" + DeviceUtils.getBuildDisplayId() + ";";
    }
    str = str + "cpuversion=" + String.valueOf(CpuInfoUtils.getCPUType()) + ";";
    str = str + "guid=" + GUIDFactory.getInstance().getStrGuid() + ";";
    str = str + "model=" + DeviceUtils.getSanitizedModel() + ";";
    str = str + "videoVersion=" + VideoConfig.getInstance().getVideoVersion() + ";";
    if (this.mCreatePlayerException != null)
      str = str + "videocrashmsg=" + VideoUtils.getStackTraceString(this.mCreatePlayerException) + ";";
    LogUtils.d("VideoManager", "getExtraInfo:" + str);
    synchronized (this)
    {
      for (H5VideoPlayer localH5VideoPlayer : this.mPlayers)
      {
        if ((localH5VideoPlayer != null) && (localH5VideoPlayer.isActive()))
        {
          str = str + localH5VideoPlayer.buildStatParams();
          break;
        }
      }
    }
    return str;
  }

  /**
   * Delegates to VideoFrameExtractor with the application context; its declared exceptions pass
   * through to the caller.
   */
  public Bitmap getFrameAtTime(String paramString, int paramInt, QImageParams paramQImageParams) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException
  {
    return VideoFrameExtractor.getFrameAtTime2(this.mAppContext, paramString, paramInt, paramQImageParams);
  }

  public H5VideoDataManager getH5VideoDataManager()
  {
    return H5VideoDataManager.getInstance();
  }

  /**
   * Height of the default display in pixels, read through the window service of the application
   * context.
   */
  public int getHeight()
  {
    return ((WindowManager)getApplicationContext().getSystemService("window")).getDefaultDisplay().getHeight();
  }

  /**
   * Answers two keys, each as a Bundle with a value entry: getCheck2g3gConfirmTime as a long and
   * key_wdp_decode_type as an int. An empty or unknown key returns null.
   */
  public Bundle getSettingValues(String paramString)
  {
    Bundle localBundle = null;
    if (!TextUtils.isEmpty(paramString))
    {
      if ("getCheck2g3gConfirmTime".equals(paramString))
      {
        localBundle = new Bundle();
        localBundle.putLong("value", getCheck2g3gConfirmTime());
      }
      else if ("key_wdp_decode_type".equals(paramString))
      {
        localBundle = new Bundle();
        localBundle.putInt("value", VideoConfig.getInstance().getWdpDecodeType());
      }
    }
    return localBundle;
  }

  public VideoHost getVideoHost()
  {
    return this.mVideoHost;
  }

  /**
   * Throws NullPointerException if no host has been set.
   */
  public int getVideoHostType()
  {
    return getVideoHost().getVideoHostType();
  }

  public int getVideoMaxBuffSize()
  {
    return VideoConfig.getInstance().getVideoMaxBuffSize();
  }

  public int getVideoMinBuffSize()
  {
    return VideoConfig.getInstance().getVideoMinBuffSize();
  }

  /**
   * Returns a new list, so callers can change it without touching mPlayers; null entries are
   * skipped.
   */
  public synchronized ArrayList<IMTTVideoPlayer> getVideoPlayerList()
  {
    ArrayList<IMTTVideoPlayer> localArrayList = new ArrayList<>();
    for (IMTTVideoPlayer localPlayer : this.mPlayers)
    {
      if (localPlayer != null)
        localArrayList.add(localPlayer);
    }
    return localArrayList;
  }

  public long getVideoTotalDuration(String paramString)
  {
    return VideoFrameExtractor.getVideoDuration(this.mAppContext, paramString);
  }

  public WakeLockManager getWakeLockManager()
  {
    return WakeLockManager.getInstance(this.mAppContext);
  }

  public int getWidth()
  {
    return ((WindowManager)getApplicationContext().getSystemService("window")).getDefaultDisplay().getWidth();
  }

  /**
   * Creates the manager on first use under mCacheMgrLock, so concurrent callers share one
   * instance. After shutdown sets the field to null, the next call builds a new one.
   */
  public WonderCacheManager getWonderCacheManager()
  {
    synchronized (this.mCacheMgrLock)
    {
      WonderCacheManager localWonderCacheManager;
      if (this.wonderCacheMgrPlugin != null)
      {
        localWonderCacheManager = this.wonderCacheMgrPlugin;
      }
      else
      {
        if (this.wonderCacheMgrPlugin == null)
          this.wonderCacheMgrPlugin = new WonderCacheManager();
        localWonderCacheManager = this.wonderCacheMgrPlugin;
      }
      return localWonderCacheManager;
    }
  }

  public IWonderCacheTaskMgr getWonderCacheMgr()
  {
    return getWonderCacheManager();
  }

  /**
   * True if any player is playing; unlike most loops here it does not skip null entries.
   */
  public synchronized boolean hasPlayerActive()
  {
    for (H5VideoPlayer localH5VideoPlayer : this.mPlayers)
    {
      if (localH5VideoPlayer.isVideoPlaying())
        return true;
    }
    return false;
  }

  public Object invokeMiscMethod(String paramString, Object paramObject)
  {
    return null;
  }

  /**
   * After clearCheck2g3gConfirmTime the stored 0 lies decades in the past, so this returns true; a
   * time stored one hour ago gives 3,600,000 ms, under 43,200,000, so it returns false.
   */
  public boolean is2g3gConfirmExpired()
  {
    // 12 hours
    return System.currentTimeMillis() - getCheck2g3gConfirmTime() > 43200000L;
  }

  /**
   * True when the screen is on and the keyguard is not restricting input. Any exception, such as
   * one from an unset context, counts as active, so resumePlayers still goes ahead.
   */
  public boolean isActivityActived()
  {
    boolean bool;
    try
    {
      boolean bool2 = ((KeyguardManager)getApplicationContext().getSystemService("keyguard")).inKeyguardRestrictedInputMode();
      PowerManager localPowerManager = (PowerManager)getApplicationContext().getSystemService("power");
      LogUtils.d("VideoManager", "isActivityActived screenOn= " + localPowerManager.isScreenOn() + ",isKeguardShowing = " + bool2);
      bool = (localPowerManager.isScreenOn()) && (!bool2);
      LogUtils.d("VideoManager", "isActivityActived = " + bool);
    }
    catch (Exception localException)
    {
      bool = true;
    }
    return bool;
  }

  /**
   * True if some player with proxy type 2 has activeFlag set.
   */
  public synchronized boolean isMttproxyActive()
  {
    for (H5VideoPlayer localH5VideoPlayer : new ArrayList<>(this.mPlayers))
    {
      if ((localH5VideoPlayer.getProxyType() == 2) && (localH5VideoPlayer.activeFlag))
        return true;
    }
    return false;
  }

  public synchronized boolean isVideoInFullScreen()
  {
    for (H5VideoPlayer localH5VideoPlayer : this.mPlayers)
    {
      if ((localH5VideoPlayer != null) && (localH5VideoPlayer.isFullscreenLike()))
        return true;
    }
    return false;
  }

  /**
   * Reads the field without taking mCacheMgrLock and never creates the manager.
   */
  public boolean isWonderCacheMgrExists()
  {
    return this.wonderCacheMgrPlugin != null;
  }

  /**
   * Returns the host's ret flag for an openUrlByMiniQb call; false when the context is null, this
   * config switch is off, or the host returns no Bundle.
   */
  public boolean oPenUrlByMiniQb(Context paramContext, String paramString)
  {
    boolean bool = false;
    if ((paramContext != null) && (VideoConfig.getInstance().isOpenUrlByMiniQbEnabled()))
    {
      Bundle localBundle = new Bundle();
      localBundle.putString("url", paramString);
      Bundle localBundle1 = getVideoHost().callMiscMethod("openUrlByMiniQb", localBundle, paramContext);
      if (localBundle1 != null)
        bool = localBundle1.getBoolean("ret");
    }
    return bool;
  }

  /**
   * Clears the stored 2g/3g confirm time, so the next is2g3gConfirmExpired check returns true, and
   * releases the SDK client.
   */
  public void onAppExit()
  {
    setCheck2g3gConfirmTime(0L);
    SdkVideoClient.getInstance().release();
  }

  public synchronized void onApplicationStop()
  {
    for (H5VideoPlayer localH5VideoPlayer : this.mPlayers)
    {
      if (localH5VideoPlayer != null)
        localH5VideoPlayer.handleApplicationStop();
    }
  }

  /**
   * Audio focus callbacks may arrive off the main thread; then an AudioFocusTask built from this
   * manager and the value is posted to the main looper, otherwise the change is handled inline.
   */
  @Override
  public void onAudioFocusChange(int paramInt)
  {
    LogUtils.d("VideoManager", "onAudioFocusChange focusChange = " + paramInt);
    if (checkThread())
    {
      LogUtils.d("VideoManager", "onAudioFocusChange focusChange = mainThread");
      doAudioFocusChange(paramInt);
    }
    else
    {
      LogUtils.d("VideoManager", "onAudioFocusChange focusChange = subThread");
      AudioFocusTask localAudioFocusTask = new AudioFocusTask(this, paramInt);
      new Handler(Looper.getMainLooper()).post(localAudioFocusTask);
    }
  }

  protected synchronized void onAudioFocusGain()
  {
    for (H5VideoPlayer localH5VideoPlayer : this.mPlayers)
    {
      if (localH5VideoPlayer != null)
        localH5VideoPlayer.handleAudioFocusGain();
    }
  }

  protected synchronized void onAudioFocusLost()
  {
    for (H5VideoPlayer localH5VideoPlayer : this.mPlayers)
    {
      if (localH5VideoPlayer != null)
        localH5VideoPlayer.handleAudioFocusLost();
    }
  }

  /**
   * Dispatches on the action: USER_PRESENT resumes players, SCREEN_OFF and SCREEN_ON are forwarded
   * to the players, PHONE_STATE checks the call state, and CONNECTIVITY_CHANGE refreshes the net
   * type before notifying players. Null intents are ignored.
   */
  @Override
  public void onBroadcastReceived(Intent paramIntent)
  {
    if (paramIntent != null)
    {
      LogUtils.d("VideoManager", "[onBroadcastReceived] getAction:" + paramIntent.getAction());
      if (TextUtils.equals(paramIntent.getAction(), "android.intent.action.USER_PRESENT"))
      {
        resumePlayers(null, isTopActivity());
      }
      else if (TextUtils.equals(paramIntent.getAction(), "android.intent.action.SCREEN_OFF"))
      {
        onScreenOff();
      }
      else if (TextUtils.equals(paramIntent.getAction(), "android.intent.action.SCREEN_ON"))
      {
        // Screen-on alone is not enough: the keyguard must not be restricting input and the app
        // must be in the foreground; otherwise players are resumed later by USER_PRESENT.
        if ((!((KeyguardManager)getApplicationContext().getSystemService("keyguard")).inKeyguardRestrictedInputMode()) && (isTopActivity()))
          onScreenOn();
      }
      else if (paramIntent.getAction().equals("android.intent.action.PHONE_STATE"))
      {
        LogUtils.d("VideoManager", "[onReceive] getAction:" + paramIntent.getAction());
        try
        {
          // Any state other than CALL_STATE_IDLE (0), that is ringing or off-hook, pauses the
          // players. Reading the call state can throw SecurityException without phone-state
          // permission; it is only printed.
          int i = ((TelephonyManager)getApplicationContext().getSystemService("phone")).getCallState();
          LogUtils.d("VideoManager", "[onReceive] callState:" + i);
          if (i != 0)
            onCallRingPause();
        }
        catch (SecurityException localSecurityException)
        {
          localSecurityException.printStackTrace();
        }
      }
      else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(paramIntent.getAction()))
      {
        // Runs before doNetWorkChanged, so the updated net type is in place when players and the
        // cache manager are notified.
        EngineConfig.getInstance().updateNetType();
        doNetWorkChanged();
      }
    }
  }

  protected synchronized void onCallRingPause()
  {
    for (H5VideoPlayer localH5VideoPlayer : this.mPlayers)
    {
      if (localH5VideoPlayer != null)
        localH5VideoPlayer.handleCallRingPause();
    }
  }

  /**
   * Passes the string to every player, walking a copy of the list.
   */
  public synchronized void onChaseVideoChanged(String paramString)
  {
    for (H5VideoPlayer localH5VideoPlayer : new ArrayList<>(this.mPlayers))
      localH5VideoPlayer.handleChaseVideoChanged(paramString);
  }

  public synchronized void onPause(Activity paramActivity)
  {
    for (H5VideoPlayer localH5VideoPlayer : this.mPlayers)
    {
      if (localH5VideoPlayer != null)
        localH5VideoPlayer.handleActivityPause(paramActivity);
    }
  }

  public void onPushMsgArrived(Object paramObject)
  {
  }

  /**
   * Passes true, so every player is resumed provided the screen is on and unlocked.
   */
  public void onResume(Activity paramActivity)
  {
    resumePlayers(paramActivity, true);
  }

  public void onScreenChange(boolean paramBoolean1, boolean paramBoolean2)
  {
  }

  public synchronized void onScreenOff()
  {
    for (H5VideoPlayer localH5VideoPlayer : this.mPlayers)
    {
      if (localH5VideoPlayer != null)
        localH5VideoPlayer.handleScreenOff();
    }
  }

  /**
   * An exception from any player's handler is swallowed, and the players after it in the list are
   * then not notified.
   */
  public synchronized void onScreenOn()
  {
    try
    {
      for (H5VideoPlayer localH5VideoPlayer : this.mPlayers)
      {
        if (localH5VideoPlayer != null)
          localH5VideoPlayer.handleScreenOn();
      }
    }
    catch (Exception localException)
    {
    }
  }

  public synchronized void onTrimMemory()
  {
  }

  public boolean openAdvUrlByMiniQb(Context paramContext, String paramString)
  {
    boolean bool = false;
    if ((paramContext != null) && (VideoConfig.getInstance().isOpenAdvUrlByMiniQbEnabled()))
    {
      Bundle localBundle = new Bundle();
      localBundle.putString("url", paramString);
      Bundle localBundle1 = getVideoHost().callMiscMethod("openUrlByMiniQb", localBundle, paramContext);
      if (localBundle1 != null)
        bool = localBundle1.getBoolean("ret");
    }
    return bool;
  }

  /**
   * Pauses, with argument 1, each player in screen mode 103.
   */
  public synchronized void pauseLiteWndVideo()
  {
    for (H5VideoPlayer localH5VideoPlayer : new ArrayList<>(this.mPlayers))
    {
      if (localH5VideoPlayer.getScreenMode() == 103)
        localH5VideoPlayer.dispatchPause(1);
    }
  }

  /**
   * Only the set2g3gConfirmExpireTime key is honoured; a Bundle without a value entry stores 0,
   * which counts as expired.
   */
  public void putSettingValues(String paramString, Bundle paramBundle)
  {
    if ((paramBundle != null) && (!TextUtils.isEmpty(paramString)) && ("set2g3gConfirmExpireTime".equals(paramString)))
      setCheck2g3gConfirmTime(paramBundle.getLong("value", 0L));
  }

  public void quitQvodService()
  {
  }

  /**
   * Stops and releases every non-null player with false; the entries stay in mPlayers.
   */
  public synchronized void releasePlayerWhenBarCodeStart()
  {
    for (H5VideoPlayer localH5VideoPlayer : this.mPlayers)
    {
      if (localH5VideoPlayer != null)
        localH5VideoPlayer.stopAndRelease(false);
    }
  }

  /**
   * Other players are deactivated before onRequestActive runs on the requester. A non-null
   * argument must be an H5VideoPlayer or the cast throws.
   */
  public void requestActive(IH5VideoPlayer paramIH5VideoPlayer)
  {
    LogUtils.d("H5VideoPlayer", "requestActive");
    deActivePlayers(paramIH5VideoPlayer);
    if (paramIH5VideoPlayer != null)
      ((H5VideoPlayer)paramIH5VideoPlayer).onRequestActive();
  }

  public int requestAudioFocus()
  {
    int i = -1;
    try
    {
      // This requests transient focus on the music stream with ducking allowed. On failure
      // the result is -1, which differs from the granted value 1.
      i = ((AudioManager)getApplicationContext().getSystemService("audio")).requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
    }
    catch (Exception localException)
    {
    }
    return i;
  }

  /**
   * Stores the time in VideoConfig; is2g3gConfirmExpired measures its twelve-hour window from this
   * value.
   */
  public void setCheck2g3gConfirmTime(long paramLong)
  {
    VideoConfig.getInstance().setCheck2g3gConfirmTime(paramLong);
  }

  /**
   * Must run before any method that reads the application context. Stores the application context,
   * builds a default VideoHost, registers the trim-memory callbacks once on API 14 and later, and
   * initialises resources from VideoEngine.sResApkPath.
   */
  public void setContext(Context paramContext)
  {
    this.mAppContext = paramContext.getApplicationContext();
    this.mVideoHost = new VideoHost(this.mAppContext);
    if (DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
      MemoryTrimCallbacks.register(this.mAppContext);
    ResourceUtils.init(this.mAppContext, VideoEngine.sResApkPath);
  }

  /**
   * A null host keeps the current one. Each call still runs init, subscribing this manager to
   * broadcasts, and records a behaviour statistic tagged with the video version.
   */
  public void setVideoHost(VideoHost paramVideoHost)
  {
    if (paramVideoHost != null)
      this.mVideoHost = paramVideoHost;
    init();
    TBSStatManager.getInstance().userBehaviorStatistics("ADNT93_" + VideoConfig.getInstance().getVideoVersion());
  }

  /**
   * Reports player statistics, then shuts down and drops the cache manager under its lock; a later
   * getWonderCacheManager call creates a new one.
   */
  public void shutdown()
  {
    saveVideoStatData();
    synchronized (this.mCacheMgrLock)
    {
      if (this.wonderCacheMgrPlugin != null)
      {
        this.wonderCacheMgrPlugin.shutdown();
        this.wonderCacheMgrPlugin = null;
      }
    }
  }

  /**
   * Forwards memory-trim callbacks to the manager; register creates it at most once per process
   * and binds it to the application context.
   */
  private static class MemoryTrimCallbacks
    implements ComponentCallbacks2
  {
    private static MemoryTrimCallbacks sInstance = null;

    private MemoryTrimCallbacks(Context paramContext)
    {
      paramContext.registerComponentCallbacks(this);
    }

    static void register(Context paramContext)
    {
      if (sInstance == null)
        sInstance = new MemoryTrimCallbacks(paramContext.getApplicationContext());
    }

    @Override
    public void onConfigurationChanged(Configuration paramConfiguration)
    {
    }

    @Override
    public void onLowMemory()
    {
    }

    /**
     * Levels above 20 (TRIM_MEMORY_UI_HIDDEN), that is the background, moderate and complete
     * levels, reach VideoManager.onTrimMemory; the UI-hidden level and the lower running-state
     * levels are ignored.
     */
    @Override
    public void onTrimMemory(int paramInt)
    {
      if (paramInt > 20)
        VideoManager.getInstance().onTrimMemory();
    }
  }
}
