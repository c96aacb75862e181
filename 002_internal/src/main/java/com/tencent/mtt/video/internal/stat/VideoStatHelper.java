/*
 * Collects statistics for one video playback session, then sends them out through one of two
 * report paths. Callers fill the public fields directly or through setters for resolution, player
 * type, timing marks and error info. Keyed text entries build up in three maps, each locked on
 * itself, and are encoded into query-style strings when needed. reportVideoSrcInfo sends a
 * VideoSrcReportReq over WUP only while ready is true. saveStats passes a VideoStatPlayInfo to
 * TBSStatManager and then resets the session with clearData.
 */
package com.tencent.mtt.video.internal.stat;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.export.IH5VideoPlayer;
import com.tencent.mtt.video.internal.bubble.BrowserPackageUtils;
import com.tencent.mtt.video.internal.engine.EngineConfig;
import com.tencent.mtt.video.internal.media.IMediaPlayer;
import com.tencent.mtt.video.internal.media.IMediaPlayerInter;
import com.tencent.tbs.common.MTT.VideoSrcInfo;
import com.tencent.tbs.common.MTT.VideoSrcReportReq;
import com.tencent.tbs.common.MTT.VideoStatBaseInfo;
import com.tencent.tbs.common.MTT.VideoStatPlayInfo;
import com.tencent.tbs.common.MTT.VideoStatQualityNew;
import com.tencent.tbs.common.baseinfo.QUAUtils;
import com.tencent.tbs.common.stat.TBSStatManager;
import com.tencent.tbs.common.wup.WUPRequest;
import com.tencent.tbs.common.wup.WUPTaskProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Only the three maps are accessed under locks; the scalar fields are read and written with no
 * synchronization.
 */
public class VideoStatHelper
{
  /**
   * Tag used by every LogUtils.d call in this class.
   */
  private static String TAG = "VideoStatHelper";
  private Context context;
  /**
   * Set by the first setupPlayer call so that resolution and player type are captured once per
   * session; only clearData resets it.
   */
  private boolean started = false;
  public String sourceUrl = "";
  /**
   * The -1, 0 and empty defaults here are the same values clearData restores, so they mark a field
   * that was never set in both report payloads.
   */
  public long videoId = -1;
  public long playTime = -1;
  public long totalTime = -1;
  public String containerFormat = "";
  public String codingFormat = "";
  public long connectTime = -1;
  public int resolutionX = -1;
  public int resolutionY = -1;
  public int bitRate = -1;
  public byte playerType = -1;
  public int errorResult = 0;
  public long playErrorTime = -1;
  public byte[] videoName = new byte[0];
  public String errorSrcJumpUrl = "";
  public long downloadSize = 0;
  public long downloadTime = 0;
  public String playIp = "";
  public int httpStatus = 0;
  /**
   * Default restored by clearData; setErrorInfo overwrites it with the player's code.
   */
  public int playerErrorCode = 3000000;
  public long dataFlowTime = -1;
  public String reserved = "";
  public int proxy = -1;
  public int netType = -1;
  public String ip = "";
  public String sourcePageUrl = "";
  public int from = -1;
  public int sniff = 0;
  public long saveTime = -1;
  /**
   * Taken from SystemClock.elapsedRealtime by the first setStartTime call; computeConnectTime
   * measures from it, and -1 or 0 means not started.
   */
  public long startTime = -1;
  /**
   * Sum in milliseconds of the play segments closed by appendRealPlayTime.
   */
  public long playRealTime = 0;
  private String reservedText = "";
  /**
   * Start of the open play segment; 0 means no segment is open.
   */
  public long playStartRealTime = 0;
  /**
   * Set only by the first markStartTime after a reset; reportVideoSrcInfo measures lPlayTotalTime
   * from it.
   */
  public long totalStartTime = 0;
  /**
   * Gate for reportVideoSrcInfo; it is only cleared in this class, so a caller must set it before
   * a report can be sent.
   */
  public boolean ready = false;
  long statTime = -1;
  /**
   * Each key maps to a list of values in the order they were added; encodeLogMap joins them.
   */
  public HashMap<String, ArrayList<String>> javaLogParams = new HashMap();
  public HashMap<String, ArrayList<String>> trackLogParams = new HashMap();
  /**
   * One value per key; a later addErrorInfo for the same key replaces the earlier one.
   */
  public HashMap<String, String> errorInfoParams = new HashMap();
  public int videoType = -1;
  public boolean autoPlay = false;
  
  public VideoStatHelper(Context paramContext)
  {
    this.context = paramContext;
  }
  
  private String getPackageName()
  {
    // Uses the current process name as the package name in both reports.
    return BrowserPackageUtils.getCurrentProcessName();
  }
  
  /**
   * Encodes the map as key=v1-v2&key2=v3, skipping null and empty values; key order follows
   * HashMap iteration and is therefore unspecified. If a key has no values, its '=' is trimmed, so
   * {"a":["1","2"],"b":[""]}, iterated a then b, yields "a=1-2&b". Callers in this class pass the
   * map while holding its lock.
   */
  String encodeLogMap(HashMap<String, ArrayList<String>> paramHashMap)
  {
    // Returning early on an empty map also means the final trim below always removes a trailing
    // '&' and never a key character.
    if (paramHashMap.isEmpty()) {
      return "";
    }
    StringBuilder localStringBuilder = new StringBuilder();
    try
    {
      for (Map.Entry<String, ArrayList<String>> localEntry : paramHashMap.entrySet())
      {
        localStringBuilder.append(localEntry.getKey()).append("=");
        ArrayList<String> localArrayList = localEntry.getValue();
        if ((localArrayList != null) && (localArrayList.size() > 0))
        {
          for (String localString : localArrayList)
          {
            if (!TextUtils.isEmpty(localString)) {
              localStringBuilder.append(localString).append("-");
            }
          }
        }
        // Drops the trailing '-' (or the '=' when no value was appended)
        try
        {
          int i = localStringBuilder.length() - 1;
          if (i >= 0) {
            localStringBuilder.deleteCharAt(i);
          }
        }
        catch (StringIndexOutOfBoundsException localStringIndexOutOfBoundsException1) {}
        localStringBuilder.append("&");
      }
      // Removes the '&' left after the last entry.
      try
      {
        int i = localStringBuilder.length() - 1;
        if (i >= 0) {
          localStringBuilder.deleteCharAt(i);
        }
      }
      catch (StringIndexOutOfBoundsException localStringIndexOutOfBoundsException2) {}
    }
    catch (Exception localException)
    {
      // On any exception, the message is appended to the partial output instead of being thrown,
      // so callers always get a string.
      localStringBuilder.append(localException.getMessage());
    }
    return localStringBuilder.toString();
  }
  
  /**
   * Opens a play segment. Calling it again before appendRealPlayTime restarts the segment, and the
   * time since the earlier mark is lost.
   */
  public void markStartTime()
  {
    this.playStartRealTime = SystemClock.elapsedRealtime();
    if (this.totalStartTime <= 0L) {
      this.totalStartTime = SystemClock.elapsedRealtime();
    }
  }
  
  public void setResolution(int paramInt1, int paramInt2)
  {
    LogUtils.d(TAG, "statResolution");
    this.resolutionX = paramInt1;
    this.resolutionY = paramInt2;
    LogUtils.d(TAG, "mResolutionX : " + this.resolutionX);
    LogUtils.d(TAG, "mResolutionY : " + this.resolutionY);
  }
  
  /**
   * Only the first call after a reset takes effect. The stored start is the current
   * elapsedRealtime, not the argument; the argument is kept only as the "startplaytime" stat.
   * Because "" + paramLong is never empty, that stat is always recorded on that first call.
   */
  public void setStartTime(long paramLong)
  {
    if (this.startTime <= 0L)
    {
      this.startTime = SystemClock.elapsedRealtime();
      addStatValue("startplaytime", "" + paramLong);
      LogUtils.d(TAG, "mStartTime : " + this.startTime);
    }
  }
  
  /**
   * Only the first call per session applies; later calls are ignored until clearData resets
   * started.
   */
  public void setupPlayer(IH5VideoPlayer paramIH5VideoPlayer, IMediaPlayerInter paramIMediaPlayerInter, int paramInt1, int paramInt2, IMediaPlayer.DecodeType paramDecodeType)
  {
    if (!this.started)
    {
      this.started = true;
      setResolution(paramInt1, paramInt2);
      setPlayerType(paramIMediaPlayerInter, paramDecodeType);
    }
  }
  
  /**
   * playErrorTime stores the player position when the error occurs; the player argument is
   * dereferenced, so it must not be null.
   */
  public void setErrorInfo(IH5VideoPlayer paramIH5VideoPlayer, IMediaPlayerInter paramIMediaPlayerInter, int paramInt1, int paramInt2, String paramString)
  {
    this.playerErrorCode = paramInt1;
    this.httpStatus = paramInt2;
    this.playErrorTime = paramIH5VideoPlayer.getCurrentPosition();
  }
  
  /**
   * Derives the playerType code. No player, an unmatched player type, or an empty codec gives 0,
   * and the system player gives 3. For WONDER_PLAYER, avc gives 5 for hardware, 2 for software and
   * 1 otherwise, and hevc with hardware decode gives 5. Any other codec keeps 1, so hevc with
   * software decode gives 1.
   */
  public void setPlayerType(IMediaPlayerInter paramIMediaPlayerInter, IMediaPlayer.DecodeType paramDecodeType)
  {
    byte b = 1;
    if (paramIMediaPlayerInter != null)
    {
      try
      {
        // A failing getDuration leaves totalTime at 0 rather than the -1 default.
        this.totalTime = paramIMediaPlayerInter.getDuration();
      }
      catch (Exception localException)
      {
        this.totalTime = 0L;
        localException.printStackTrace();
      }
      switch (paramIMediaPlayerInter.getPlayerType())
      {
      case WONDER_PLAYER:
      {
        try
        {
          // If getData(0) is null or not numeric, the Throwable is swallowed and bitRate keeps its
          // earlier value, which is -1 after a reset.
          this.bitRate = Integer.parseInt(paramIMediaPlayerInter.getData(0));
        }
        catch (Throwable localThrowable) {}
        this.containerFormat = paramIMediaPlayerInter.getData(1);
        String str = paramIMediaPlayerInter.getData(2);
        this.codingFormat = str;
        if (TextUtils.isEmpty(str))
        {
          b = 0;
        }
        else if (str.equals("video/avc"))
        {
          // paramDecodeType is only dereferenced for a WONDER_PLAYER with an avc codec, or with an
          // hevc codec at 218 after the equals check, so a null decode type is tolerated in every
          // other case.
          if (paramDecodeType.isAvcHardwareDecode()) {
            b = 5;
          } else if (paramDecodeType.isAvcSoftwareDecode()) {
            b = 2;
          } else {
            b = 1;
          }
        }
        else if (str.equals("video/hevc") && paramDecodeType.isHevcHardwareDecode())
        {
          b = 5;
        }
        break;
      }
      case SYSTEM_PLAYER:
        b = 3;
        break;
      default:
        b = 0;
        break;
      }
    }
    else
    {
      b = 0;
    }
    this.playerType = b;
  }
  
  public void setStatInt(String paramString, int paramInt)
  {
    // An int always converts to a non-empty string, so the value is always recorded.
    addStatValue(paramString, String.valueOf(paramInt));
  }
  
  /**
   * Empty or null values are dropped; duplicates are kept and appended to the key's list.
   */
  public void addStatValue(String paramString1, String paramString2)
  {
    if (!TextUtils.isEmpty(paramString2)) {
      synchronized (this.javaLogParams)
      {
        addToListMap(this.javaLogParams, paramString1, paramString2);
        return;
      }
    }
  }
  
  /**
   * Not synchronized itself; callers in this class hold the map's lock. Putting the list back is
   * needed only when a new list was created.
   */
  public void addToListMap(HashMap<String, ArrayList<String>> paramHashMap, String paramString1, String paramString2)
  {
    ArrayList localArrayList2 = (ArrayList)paramHashMap.get(paramString1);
    ArrayList localArrayList1 = localArrayList2;
    if (localArrayList2 == null) {
      localArrayList1 = new ArrayList();
    }
    localArrayList1.add(paramString2);
    paramHashMap.put(paramString1, localArrayList1);
  }
  
  /**
   * True only if the key has at least one recorded value; an empty key returns false without
   * taking the lock.
   */
  public boolean hasStatValue(String paramString)
  {
    if (TextUtils.isEmpty(paramString)) {
      return false;
    }
    synchronized (this.javaLogParams)
    {
      ArrayList<String> localArrayList = this.javaLogParams.get(paramString);
      return (localArrayList != null) && (localArrayList.size() > 0);
    }
  }
  
  /**
   * Encodes the map as key=value&key2=value2 in unspecified HashMap order, so {"e":"x"} yields
   * "e=x". Values arriving through addErrorInfo are never empty.
   */
  String encodeStringMap(HashMap<String, String> paramHashMap)
  {
    if (paramHashMap.isEmpty()) {
      return "";
    }
    StringBuilder localStringBuilder = new StringBuilder();
    try
    {
      for (Map.Entry<String, String> localEntry : paramHashMap.entrySet())
      {
        localStringBuilder.append(localEntry.getKey()).append("=");
        localStringBuilder.append(localEntry.getValue());
        localStringBuilder.append("&");
      }
      // The map is non-empty here, so the last character is the trailing '&'.
      localStringBuilder.deleteCharAt(localStringBuilder.length() - 1);
    }
    catch (Exception localException)
    {
      localStringBuilder.append(localException.getMessage());
    }
    return localStringBuilder.toString();
  }
  
  /**
   * Closes the open segment and adds its length, so a mark at 10000 and a call at 13500 add 3500
   * ms. Resetting playStartRealTime to 0 makes a second call without a new markStartTime add
   * nothing.
   */
  public void appendRealPlayTime()
  {
    if (this.playStartRealTime > 0L)
    {
      long l = SystemClock.elapsedRealtime() - this.playStartRealTime;
      this.playStartRealTime = 0L;
      this.playRealTime += l;
      LogUtils.d(TAG, "appendRealPlayTime,lPlayRealTime = " + this.playRealTime);
    }
  }
  
  /**
   * Empty or null values are dropped; for a repeated key, the last write wins.
   */
  public void addErrorInfo(String paramString1, String paramString2)
  {
    if (!TextUtils.isEmpty(paramString2)) {
      synchronized (this.errorInfoParams)
      {
        putMapValue(this.errorInfoParams, paramString1, paramString2);
        return;
      }
    }
  }
  
  /**
   * Replaces any existing value for the key.
   */
  public void putMapValue(HashMap<String, String> paramHashMap, String paramString1, String paramString2)
  {
    String str = paramHashMap.get(paramString1);
    paramHashMap.put(paramString1, paramString2);
  }
  
  /**
   * Returns false and sends nothing unless ready is set. lStattisticTime is measured against
   * elapsedRealtime, so the argument is meaningful only if it comes from that same clock. This
   * path does not clear the session, so its data is still there for saveStats.
   */
  public boolean reportVideoSrcInfo(long paramLong)
  {
    if (!this.ready) {
      return false;
    }
    this.statTime = paramLong;
    this.saveTime = SystemClock.elapsedRealtime();
    VideoSrcInfo localVideoSrcInfo = new VideoSrcInfo();
    localVideoSrcInfo.iErrorCode = this.errorResult;
    localVideoSrcInfo.iPlayerType = this.playerType;
    localVideoSrcInfo.iRate = this.bitRate;
    localVideoSrcInfo.iResolutionX = this.resolutionX;
    localVideoSrcInfo.iResolutionY = this.resolutionY;
    localVideoSrcInfo.iSniff = this.sniff;
    localVideoSrcInfo.lConnectTime = this.connectTime;
    localVideoSrcInfo.lTotalTime = this.totalTime;
    localVideoSrcInfo.lVideoId = this.videoId;
    localVideoSrcInfo.sCodingFormat = this.codingFormat;
    localVideoSrcInfo.sContainerFormat = this.containerFormat;
    localVideoSrcInfo.sPlayIP = this.playIp;
    localVideoSrcInfo.sSrcUrl = this.sourceUrl;
    localVideoSrcInfo.strVideoName = this.videoName;
    localVideoSrcInfo.sPackageName = getPackageName();
    if ((!TextUtils.isEmpty(this.sourcePageUrl)) && (this.sourcePageUrl.startsWith("qb://home"))) {
      this.sourcePageUrl = this.sourceUrl;
    }
    localVideoSrcInfo.sWebUrl = "";
    if (this.sourcePageUrl != null) {
      localVideoSrcInfo.sWebUrl = this.sourcePageUrl;
    }
    localVideoSrcInfo.sJavaLog = getJavaLog();
    localVideoSrcInfo.iHttpStatus = this.httpStatus;
    localVideoSrcInfo.iPlayerErrorCode = this.playerErrorCode;
    localVideoSrcInfo.lDataFlowTime = this.dataFlowTime;
    localVideoSrcInfo.lPlayRealTime = this.playRealTime;
    // If markStartTime was never called, totalStartTime is 0 and this value becomes the whole time
    // since boot.
    localVideoSrcInfo.lPlayTotalTime = (SystemClock.elapsedRealtime() - this.totalStartTime);
    LogUtils.d(TAG, "RealPlayTime,lPlayRealTime = " + this.playRealTime + ",lPlayTotalTime:" + localVideoSrcInfo.lPlayTotalTime);
    localVideoSrcInfo.lStattisticTime = (SystemClock.elapsedRealtime() - this.statTime);
    localVideoSrcInfo.sTrackLog = getTrackLog();
    localVideoSrcInfo.sErroInfo = getErrorInfo();
    localVideoSrcInfo.iFrom = this.from;
    localVideoSrcInfo.iProxy = this.proxy;
    localVideoSrcInfo.iNetType = this.netType;
    localVideoSrcInfo.lPlayErrorTime = this.playErrorTime;
    localVideoSrcInfo.lDownloadSize = this.downloadSize;
    localVideoSrcInfo.lDownloadTime = this.downloadTime;
    localVideoSrcInfo.lPlayStartTime = this.startTime;
    localVideoSrcInfo.lSaveTime = this.saveTime;
    localVideoSrcInfo.sUpgradeQua = QUAUtils.getQUA2_V3();
    localVideoSrcInfo.iVideoType = this.videoType;
    localVideoSrcInfo.bAutoPlay = this.autoPlay;
    VideoSrcReportReq localVideoSrcReportReq = new VideoSrcReportReq();
    localVideoSrcReportReq.sIp = this.ip;
    localVideoSrcReportReq.stVideoSrcInfo = localVideoSrcInfo;
    localVideoSrcReportReq.sGUID = new byte[1];
    // Returns true once send has been called; the result of delivery is not checked.
    WUPRequest localWUPRequest = new WUPRequest("videostat", "ReportVideoSrcInfo");
    localWUPRequest.put("stVideoSrcReportReq", localVideoSrcReportReq);
    WUPTaskProxy.send(localWUPRequest);
    LogUtils.d(TAG, "ReportVideoSrcInfo");
    return true;
  }
  
  /**
   * Runs only while connectTime is unset (0 or less). A start at 5000 and a call at 5800 give 800.
   * With no start time the value is clamped to 0, and because 0 still counts as unset, a later
   * call can recompute it.
   */
  public void computeConnectTime()
  {
    if (this.connectTime <= 0L)
    {
      if (this.startTime > 0L) {
        this.connectTime = (SystemClock.elapsedRealtime() - this.startTime);
      }
      if (this.connectTime <= 0L) {
        this.connectTime = 0L;
      }
      LogUtils.d(TAG, "mConnectTime : " + this.connectTime);
    }
  }
  
  /**
   * Does nothing, not even clearing, when sourceUrl is empty. Otherwise it sends the quality, base
   * and play info to TBSStatManager and then resets the session.
   */
  public void saveStats()
  {
    LogUtils.d(TAG, "save");
    if (TextUtils.isEmpty(this.sourceUrl))
    {
      LogUtils.d(TAG, "mSourceUrl:" + this.sourceUrl);
      return;
    }
    this.saveTime = SystemClock.elapsedRealtime();
    // errorSrcJumpUrl is overwritten with the process name on each save.
    this.errorSrcJumpUrl = getPackageName();
    LogUtils.d(TAG, "mSourceUrl:" + this.sourceUrl);
    LogUtils.d(TAG, "mPlayTime:" + this.playTime);
    LogUtils.d(TAG, "mTotalTime:" + this.totalTime);
    LogUtils.d(TAG, "mVideoId:" + this.videoId);
    LogUtils.d(TAG, "mContainerFormat:" + this.containerFormat);
    LogUtils.d(TAG, "mCodingFormat:" + this.codingFormat);
    LogUtils.d(TAG, "mBitRate:" + this.bitRate);
    LogUtils.d(TAG, "mResolutionX:" + this.resolutionX);
    LogUtils.d(TAG, "mResolutionY:" + this.resolutionY);
    LogUtils.d(TAG, "mErrorResult:" + this.errorResult);
    LogUtils.d(TAG, "mPlayerType:" + this.playerType);
    LogUtils.d(TAG, "mPlayErrorTime:" + this.playErrorTime);
    LogUtils.d(TAG, "mTitle:" + this.videoName);
    LogUtils.d(TAG, "mErrorSrcJumpUrl:" + this.errorSrcJumpUrl);
    LogUtils.d(TAG, "mDownloadSize:" + this.downloadSize);
    LogUtils.d(TAG, "mDownloadTime:" + this.downloadTime);
    LogUtils.d(TAG, "mPlayIp:" + this.playIp);
    LogUtils.d(TAG, "mSaveTime:" + this.saveTime);
    LogUtils.d(TAG, "mConnectTime:" + this.connectTime);
    LogUtils.d(TAG, "mNetType:" + this.netType);
    LogUtils.d(TAG, "mHasProxy:" + this.proxy);
    LogUtils.d(TAG, "mIp:" + this.ip);
    LogUtils.d(TAG, "mSourcePageUrl:" + this.sourcePageUrl);
    LogUtils.d(TAG, "mSniff:" + this.sniff);
    LogUtils.d(TAG, "mFrom:" + this.from);
    LogUtils.d(TAG, "sJavaLog:" + getJavaLog());
    LogUtils.d(TAG, "mDataFlowTime:" + this.dataFlowTime);
    LogUtils.d(TAG, "mStartTime:" + this.startTime);
    LogUtils.d(TAG, "mPlayerErrorCode:" + this.playerErrorCode);
    LogUtils.d(TAG, "mHttpStatus:" + this.httpStatus);
    VideoStatQualityNew localVideoStatQualityNew = new VideoStatQualityNew();
    VideoStatBaseInfo localVideoStatBaseInfo = new VideoStatBaseInfo();
    VideoStatPlayInfo localVideoStatPlayInfo = new VideoStatPlayInfo();
    localVideoStatQualityNew.sPlayUrl = this.sourceUrl;
    localVideoStatQualityNew.lPlayTime = this.playTime;
    localVideoStatQualityNew.lTotalTime = this.totalTime;
    localVideoStatQualityNew.lVideoId = this.videoId;
    localVideoStatQualityNew.sContainerFormat = this.containerFormat;
    localVideoStatQualityNew.sCodingFormat = this.codingFormat;
    localVideoStatQualityNew.iRate = this.bitRate;
    localVideoStatQualityNew.iResolutionX = this.resolutionX;
    localVideoStatQualityNew.iResolutionY = this.resolutionY;
    localVideoStatQualityNew.iErrorCode = this.errorResult;
    localVideoStatQualityNew.iPlayerType = this.playerType;
    localVideoStatQualityNew.lPlayErrorTime = this.playErrorTime;
    localVideoStatQualityNew.strVideoName = this.videoName;
    localVideoStatQualityNew.sErrorSrcJumpUrl = this.errorSrcJumpUrl;
    localVideoStatQualityNew.lDownloadSize = this.downloadSize;
    localVideoStatQualityNew.lDownloadTime = this.downloadTime;
    localVideoStatQualityNew.sPlayIP = this.playIp;
    localVideoStatQualityNew.iHttpStatus = this.httpStatus;
    localVideoStatQualityNew.iPlayerErrorCode = this.playerErrorCode;
    localVideoStatQualityNew.lDataFlowTime = this.dataFlowTime;
    localVideoStatQualityNew.sJavaLog = getJavaLog();
    localVideoStatQualityNew.lConnectTime = this.connectTime;
    localVideoStatQualityNew.lPlayStartTime = this.startTime;
    localVideoStatBaseInfo.iNetType = this.netType;
    localVideoStatBaseInfo.iProxy = this.proxy;
    localVideoStatBaseInfo.sIp = this.ip;
    // Unlike reportVideoSrcInfo, sWebUrl is left unset when the page URL is empty.
    if (!TextUtils.isEmpty(this.sourcePageUrl))
    {
      if (this.sourcePageUrl.startsWith("qb://home")) {
        this.sourcePageUrl = this.sourceUrl;
      }
      localVideoStatPlayInfo.sWebUrl = this.sourcePageUrl;
    }
    localVideoStatPlayInfo.iSniff = this.sniff;
    localVideoStatPlayInfo.iFrom = this.from;
    localVideoStatPlayInfo.lSaveTime = this.saveTime;
    localVideoStatPlayInfo.stVideoStatQuality = localVideoStatQualityNew;
    localVideoStatPlayInfo.videoBaseInfo = localVideoStatBaseInfo;
    TBSStatManager.getInstance().videoPvStat(localVideoStatPlayInfo);
    TBSStatManager.getInstance().save();
    LogUtils.d(TAG, "save finish");
    // Clearing runs after the save, so the next session starts from the defaults.
    clearData();
  }
  
  /**
   * Restores the field initializer values, including ready and started. videoType, autoPlay and
   * context are not reset and carry over to the next session.
   */
  public void clearData()
  {
    this.ready = false;
    this.started = false;
    LogUtils.d(TAG, "clearData");
    this.startTime = -1L;
    this.connectTime = -1L;
    this.resolutionX = -1;
    this.resolutionY = -1;
    this.bitRate = -1;
    this.sourcePageUrl = "";
    this.videoId = -1L;
    this.playTime = -1L;
    this.totalTime = -1L;
    this.containerFormat = "";
    this.codingFormat = "";
    this.playerType = -1;
    this.errorResult = 0;
    this.videoName = new byte[0];
    this.httpStatus = 0;
    this.dataFlowTime = -1L;
    this.playerErrorCode = 3000000;
    this.reserved = "";
    this.sourceUrl = "";
    this.playErrorTime = -1L;
    this.errorSrcJumpUrl = "";
    this.proxy = -1;
    this.netType = -1;
    this.ip = "";
    this.from = -1;
    this.sniff = 0;
    this.downloadSize = 0L;
    this.downloadTime = 0L;
    this.playIp = "";
    this.saveTime = -1L;
    this.playRealTime = 0L;
    this.playStartRealTime = 0L;
    this.reservedText = "";
    this.totalStartTime = 0L;
    // Each map is cleared under its own lock, matching how it is written and read.
    synchronized (this.javaLogParams)
    {
      this.javaLogParams.clear();
    }
    synchronized (this.trackLogParams)
    {
      this.trackLogParams.clear();
    }
    synchronized (this.errorInfoParams)
    {
      this.errorInfoParams.clear();
    }
    this.statTime = -1L;
  }
  
  /**
   * Encodes under the map's lock so that concurrent addStatValue calls cannot change the map
   * during iteration.
   */
  public String getJavaLog()
  {
    synchronized (this.javaLogParams)
    {
      return encodeLogMap(this.javaLogParams);
    }
  }
  
  public String getTrackLog()
  {
    synchronized (this.trackLogParams)
    {
      return encodeLogMap(this.trackLogParams);
    }
  }
  
  public String getErrorInfo()
  {
    synchronized (this.errorInfoParams)
    {
      return encodeStringMap(this.errorInfoParams);
    }
  }
  
  /**
   * Maps the connection to a code, checked in this order: Wi-Fi 0, 4G 4, 3G 1, any other available
   * network 2, and no network 3.
   */
  public void updateNetType()
  {
    if (EngineConfig.getInstance().isNetAvailable())
    {
      if (EngineConfig.getInstance().isWifi()) {
        this.netType = 0;
      } else if (EngineConfig.getInstance().is4G()) {
        this.netType = 4;
      } else if (EngineConfig.getInstance().is3G()) {
        this.netType = 1;
      } else {
        this.netType = 2;
      }
    }
    else {
      this.netType = 3;
    }
  }
}
