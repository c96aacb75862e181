/*
 * Loads the native video decode libraries from the decode plugin's unzip directory and picks the
 * decode type the player should use. When preparation succeeds, onPrepareFinished calls
 * loadPluginSo. That loads the CPU-specific ffmpeg library and the common library, picks a decode
 * type from the plugin's ext string and, if the type is hardware decode, loads the hardware
 * library named for the Android version. The ext string is a '#'-separated list of JSON entries;
 * each entry that is not excluded by display id, release or CPU class ORs a dectype flag into
 * h264Flags or h265Flags. Those flags are packed into videoDecodeValue, which is reused until ext
 * changes. loadState records which library groups are loaded, isDecoderReady reads it, and
 * getInstance creates one shared instance lazily.
 */
package com.tencent.mtt.video.internal.media;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.common.plugin.PluginStatBehavior;
import com.tencent.common.plugin.QBPluginItemInfo;
import com.tencent.common.utils.Base64;
import com.tencent.common.utils.CpuInfoUtils;
import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.bubble.DeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoDecodeSoSession extends PluginSession
{
  /**
   * Created on the first getInstance call; the Context passed in that first call is the one kept.
   */
  public static VideoDecodeSoSession instance = null;
  /**
   * Filled once by addSoLibs and loaded in order by loadLibs, with the CPU-specific ffmpeg library
   * ahead of the common one.
   */
  List<SoLibEntry> soLibs = new ArrayList<>();
  /**
   * The last ext string that was parsed; it is compared with the plugin's current mExt so that
   * parsing reruns only when mExt changes.
   */
  private String extInfo = "";
  Context context = null;
  // decode flags per format: 4 = mc, 2 = sf, 1 = nalu
  int h264Flags = 0;
  int h265Flags = 0;
  // h265 flags in the high byte, h264 flags in the low byte
  int videoDecodeValue = IMediaPlayer.DecodeType.UNKNOW.getValue();
  private boolean enabledFlag = true;
  private boolean pendingFlag = false;
  // bit 1: common libraries loaded, bit 2: hardware library loaded
  private int loadState = 0;

  private VideoDecodeSoSession(Context paramContext)
  {
    super(paramContext);
    this.context = paramContext;
  }

  /**
   * Parses each '#'-separated entry in turn and returns the code from the last entry parsed,
   * except that an entry failing JSON parsing (22) stops the loop; empty input returns 0.
   */
  private int parseExtInfo(String extInfo)
  {
    int extraValue = 0;
    LogUtils.d("WonderPlayerSoSession", "parseExtInfo");
    if (!TextUtils.isEmpty(extInfo))
    {
      String[] localObject = extInfo.split("#");
      if (localObject != null)
      {
        String release = Build.VERSION.RELEASE;
        String displayId = DeviceUtils.getBuildDisplayId();
        for (String item : localObject)
        {
          extraValue = parseDecodeInfo(item, release, displayId);
          if (extraValue == 22)
            break;
        }
      }
      LogUtils.d("WonderPlayerSoSession", "TTTTTTTTTTT test , extraValue = " + extraValue);
    }
    return extraValue;
  }

  /**
   * Returns 0 after System.load succeeds and 20 when the file does not exist. Returns 31 when dir
   * or name is empty or when loading throws, keeping the throwable in loadError. dir must end with
   * a separator, since the name is appended directly.
   */
  private int loadSoFile(String dir, String fileName)
  {
    if ((!TextUtils.isEmpty(dir)) && (!TextUtils.isEmpty(fileName))) {
      String soPath = dir + fileName;
      File localFile = new File(soPath);
      LogUtils.d("WonderPlayerSoSession", "will load " + soPath);
      if (!localFile.exists())
      {
        LogUtils.d("WonderPlayerSoSession", "not found [ " + soPath + " ]");
        return 20;
      }
      try
      {
        System.load(soPath);
        LogUtils.d("WonderPlayerSoSession", "success to load [ " + soPath + " ]");
        return 0;
      }
      catch (Throwable localThrowable)
      {
        this.loadError = localThrowable;
        LogUtils.e("WonderPlayerSoSession", localThrowable);
      }
    }
    return 31;
  }

  /**
   * Returns 23 for an empty entry and 22 for invalid JSON. Returns 19 when the entry's 'dis' list
   * has displayId, its 'ad' list has the release, or its 'blimit' list has this CPU's class;
   * otherwise it updates the flags and returns 0.
   */
  private int parseDecodeInfo(String entryJson, String release, String displayId)
  {
    int result = 0;
    if (TextUtils.isEmpty(entryJson))
    {
      result = 23;
    }
    else
    {
      JSONObject localObject;
      try
      {
        localObject = new JSONObject(entryJson);
        if (localObject == null)
          return result;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return 22;
      }
      String format = localObject.optString("format");
      String decType = localObject.optString("dectype");
      String nalu = localObject.optString("nalu");
      if ((!containsInJsonList(localObject, "dis", displayId)) && (!containsInJsonList(localObject, "ad", release)) && (!checkCpuLimit(localObject)))
      {
        int decodeFlag;
        // An unknown dectype gives flag 0, so the entry adds nothing yet still returns 0.
        if (decType.equals("mc"))
          decodeFlag = 4;
        else if (decType.equals("sf"))
          decodeFlag = 2;
        else
          decodeFlag = 0;
        if ((!TextUtils.isEmpty(format)) && (format.equalsIgnoreCase("h264")))
          this.h264Flags |= decodeFlag;
        if ((!TextUtils.isEmpty(format)) && (format.equalsIgnoreCase("h265")))
          this.h265Flags = (decodeFlag | this.h265Flags);
        // The nalu bit is added only for h264, and only once bit 2 is set, possibly by an earlier
        // entry; for example, 'sf' with nalu '1' makes h264Flags 2|1 = 3.
        if (((this.h264Flags & 0x2) != 0) && (nalu.equals("1")))
          this.h264Flags |= 1;
      }
      else
      {
        result = 19;
      }
    }
    return result;
  }

  public static VideoDecodeSoSession getInstance(Context paramContext)
  {
    if (instance == null)
      instance = new VideoDecodeSoSession(paramContext);
    return instance;
  }

  private void setLoadState(int loadState)
  {
    this.loadState = loadState;
  }

  /**
   * Mask 0 asks whether the state is above zero, and any other mask needs all of its bits set. For
   * example, state 1 gives false with mask 3 and true with mask 1.
   */
  private boolean checkDecodeFlag(int state, int mask)
  {
    boolean bool = true;
    switch (mask)
    {
    case 0:
      if (state <= 0)
        bool = false;
      break;
    default:
      if ((state & mask) != mask)
        bool = false;
      break;
    }
    return bool;
  }

  /**
   * Fills only an empty list. The CPU type code picks one ffmpeg variant, and an unmatched type
   * adds none, leaving just the common library; it always returns true.
   */
  private boolean addSoLibs(List<SoLibEntry> paramList)
  {
    if (paramList.size() <= 0)
    {
      if (CpuInfoUtils.getCPUType() == 17)
      {
        paramList.add(new SoLibEntry("libffmpeg_neon.so"));
      }
      else if (CpuInfoUtils.getCPUType() == 9)
      {
        paramList.add(new SoLibEntry("libffmpeg_v7vfp.so"));
      }
      else if (CpuInfoUtils.getCPUType() == -2)
      {
        paramList.add(new SoLibEntry("libffmpeg_v6.so"));
      }
      else if (CpuInfoUtils.getCPUType() == 6)
      {
        paramList.add(new SoLibEntry("libffmpeg_x86sse3.so"));
      }
      else if (CpuInfoUtils.getCPUType() == 18)
      {
        paramList.add(new SoLibEntry("libffmpeg_v8.so"));
      }
      paramList.add(new SoLibEntry("libwonderplayer_common.so"));
    }
    return true;
  }

  /**
   * Maps the CPU type to a class string, '64' for type 18, 'x86' for type 2 and '32' otherwise,
   * and reports whether the entry's 'blimit' list names that class.
   */
  private boolean checkCpuLimit(JSONObject entry)
  {
    int cpuType = CpuInfoUtils.getCPUType();
    String cpuClass = "32";
    if (cpuType == 18)
    {
      LogUtils.d("WonderPlayerSoSession", "checkCPUTypeLimited 64bite");
      containsInJsonList(entry, "blimit", "64");
      cpuClass = "64";
    }
    if (cpuType == 2)
    {
      LogUtils.d("WonderPlayerSoSession", "checkCPUTypeLimited x86__" + cpuType);
      cpuClass = "x86";
    }
    LogUtils.d("WonderPlayerSoSession", "checkCPUTypeLimited 32bite__" + cpuType);
    return containsInJsonList(entry, "blimit", cpuClass);
  }

  /**
   * Uses an exact, case-sensitive match against the comma-split list with no trimming, so ' b'
   * does not match 'b'; a missing key or a read error gives false.
   */
  private boolean containsInJsonList(JSONObject entry, String key, String value)
  {
    String localObject = "";
    try
    {
      if (entry.has(key))
        localObject = entry.getString(key);
    }
    catch (Exception localException)
    {
    }
    if (!TextUtils.isEmpty(localObject))
    {
      try
      {
        String[] items = localObject.split(",");
        for (int i = 0; i < items.length; i++)
        {
          if (value.equals(items[i]))
            return true;
        }
      }
      catch (Throwable localThrowable)
      {
      }
    }
    return false;
  }

  /**
   * Stops at the first library that does not load and returns its code. Only when all of them load
   * does it pass the SDK version, machine model and CPU type to WonderPlayer, and a throw there
   * gives 32.
   */
  private int loadLibs(String dir)
  {
    int result = 0;
    for (SoLibEntry entry : this.soLibs)
    {
      result = loadSoFile(dir, entry.soName);
      if (result != 0)
        break;
    }
    if (result == 0)
    {
      try
      {
        WonderPlayer.setAndroidSDKVersion(DeviceUtils.getSdkVersion());
        // Spaces, slashes, underscores, ampersands and pipes are removed before lowercasing, so
        // 'Model X_1' becomes 'modelx1'.
        WonderPlayer.setMachineModel(Build.MODEL.replaceAll("[ |\\/|\\_|\\&|\\|]", "").toLowerCase());
        WonderPlayer.setCPUType(CpuInfoUtils.getCPUType());
      }
      catch (Throwable localThrowable)
      {
        LogUtils.d("WonderPlayerSoSession", "WDP: LoadLibs failed:  " + localThrowable.toString());
        this.loadError = localThrowable;
        result = 32;
      }
      LogUtils.d("WonderPlayerSoSession", "WDP: LoadLibs success:  wonderplayer_common");
    }
    return result;
  }

  /**
   * Maps the API level to the hardware library's version suffix; levels 9 to 13 share '2.3', and
   * any unlisted level, such as 20 or anything above 22, falls back to '4.4'.
   */
  private String getAndroidVersionName(int sdkInt)
  {
    String versionName;
    switch (sdkInt)
    {
    case 8:
      versionName = "2.2";
      break;
    case 9:
    case 10:
    case 11:
    case 12:
    case 13:
      versionName = "2.3";
      break;
    case 14:
    case 15:
      versionName = "4.0";
      break;
    case 16:
      versionName = "4.1";
      break;
    case 17:
      versionName = "4.2";
      break;
    case 18:
      versionName = "4.3";
      break;
    case 19:
      versionName = "4.4";
      break;
    case 21:
      versionName = "5.0";
      break;
    case 22:
      versionName = "5.1";
      break;
    default:
      versionName = "4.4";
      break;
    }
    return versionName;
  }

  private int loadHwSo(String dir)
  {
    // For example, API 21 loads libwonderplayer_hw5.0.so from dir.
    return loadSoFile(dir, "libwonderplayer_hw" + getAndroidVersionName(DeviceUtils.getSdkVersion()) + ".so");
  }

  private QBPluginItemInfo getDecoderPluginInfo()
  {
    try
    {
      // A RemoteException gives null, which updateDecodeInfo treats like a missing plugin.
      return this.pluginManager.getPluginInfo("com.tencent.qb.plugin.videodecode", 2);
    }
    catch (RemoteException localRemoteException)
    {
      localRemoteException.printStackTrace();
    }
    return null;
  }

  private IMediaPlayer.DecodeType selectDecodeType()
  {
    IMediaPlayer.DecodeType localDecodeType;
    int extraValue;
    // CPU type 6 always gets software decode with extra value 15 and never consults plugin info.
    if (CpuInfoUtils.getCPUType() == 6)
    {
      localDecodeType = IMediaPlayer.DecodeType.SW_SW;
      localDecodeType.setExtraValue(15);
      return localDecodeType;
    }
    extraValue = updateDecodeInfo();
    localDecodeType = IMediaPlayer.DecodeType.fromValue(this.videoDecodeValue);
    localDecodeType.setExtraValue(extraValue);
    LogUtils.d("WonderPlayerSoSession", "getDecodeType return " + localDecodeType + ", extraValue = " + extraValue);
    return localDecodeType;
  }

  /**
   * Clears both flag sets on each call. With an unchanged ext and a known decode value, it keeps
   * videoDecodeValue, only reports stats and returns 21. Otherwise it reparses, rebuilds the value
   * and reports it; missing info or an empty package name sets the value to 0 and returns 17.
   */
  private int updateDecodeInfo()
  {
    this.h265Flags = 0;
    this.h264Flags = 0;
    QBPluginItemInfo localQBPluginItemInfo = getDecoderPluginInfo();
    int extraValue;
    if ((localQBPluginItemInfo != null) && (!TextUtils.isEmpty(localQBPluginItemInfo.mPackageName)))
    {
      if ((this.extInfo.equals(localQBPluginItemInfo.mExt)) && (this.videoDecodeValue != IMediaPlayer.DecodeType.UNKNOW.getValue()))
      {
        String decodeInfo = "";
        if (!TextUtils.isEmpty(localQBPluginItemInfo.mExt))
          decodeInfo = Base64.encode(localQBPluginItemInfo.mExt.getBytes());
        // The stats string carries the Base64 of ext, the display id, the reused result, and the
        // plugin version and md5.
        decodeInfo = "ext1:" + decodeInfo + "#dis:" + DeviceUtils.getBuildDisplayId();
        decodeInfo = decodeInfo + " #result:" + this.videoDecodeValue + "#pluginVers:" + localQBPluginItemInfo.mVersion + "#pluginmd5:" + localQBPluginItemInfo.mMd5;
        LogUtils.d("XXXXX", "supp  setPluginExtInfo decodeInfo:" + decodeInfo);
        PluginStatBehavior.setPluginExtInfo("com.tencent.qb.plugin.videodecode", PluginStatBehavior.OP_TYPE_PLUGIN_USE, decodeInfo);
        extraValue = 21;
      }
      else
      {
        String str = localQBPluginItemInfo.mExt;
        this.extInfo = str;
        LogUtils.d("WonderPlayerSoSession", "supportHW , extInfo:" + str);
        extraValue = parseExtInfo(str);
        this.videoDecodeValue = (this.h265Flags << 8 | this.h264Flags);
        String encodedExt = "";
        if (!TextUtils.isEmpty(str))
          encodedExt = Base64.encode(str.getBytes());
        str = "ext:" + encodedExt + "#dis:" + DeviceUtils.getBuildDisplayId() + "#result:" + this.videoDecodeValue + "#pluginVers:" + localQBPluginItemInfo.mVersion + "#pluginmd5:" + localQBPluginItemInfo.mMd5;
        LogUtils.d("XXXXX", "supp  setPluginExtInfo decodeInfo:" + str);
        PluginStatBehavior.setPluginExtInfo("com.tencent.qb.plugin.videodecode", PluginStatBehavior.OP_TYPE_PLUGIN_USE, str);
      }
      LogUtils.d("WonderPlayerSoSession", "supportHW , mVideoDecodeValue = " + this.videoDecodeValue);
    }
    else
    {
      this.videoDecodeValue = 0;
      extraValue = 17;
    }
    return extraValue;
  }

  /**
   * An empty unzip dir returns 29. Once bit 2 is set, it does nothing more; otherwise it loads the
   * common group if needed, returning its code on failure, then loads the hardware library only
   * for a hardware decode type. A failed hardware load keeps bit 1, so a later call retries only
   * that library.
   */
  public int loadPluginSo(String paramString, QBPluginItemInfo paramQBPluginItemInfo, int paramInt)
  {
    int result = 0;
    LogUtils.d("WonderPlayerSoSession", "WDP: WonderPlayerSoSession loadPluginSO");
    if ((paramQBPluginItemInfo != null) && (!TextUtils.isEmpty(paramQBPluginItemInfo.mUnzipDir)))
    {
      String unzipDir = paramQBPluginItemInfo.mUnzipDir + File.separator;
      if (this.soLibs.size() == 0)
        addSoLibs(this.soLibs);
      if ((!checkDecodeFlag(this.loadState, 3)) && (!checkDecodeFlag(this.loadState, 2)))
      {
        if (!checkDecodeFlag(this.loadState, 1))
        {
          result = loadLibs(unzipDir);
          if (result != 0)
            return result;
          setLoadState(this.loadState | 1);
        }
        if (selectDecodeType().isHardwareDecode())
        {
          result = loadHwSo(unzipDir);
          if (result == 0)
            setLoadState(this.loadState | 2);
        }
      }
    }
    else
    {
      result = 29;
    }
    return result;
  }

  /**
   * True with both bits set, or with bit 1 alone when the decode type is not hardware; it calls
   * selectDecodeType, which may query the plugin manager and report stats.
   */
  public boolean isDecoderReady()
  {
    if (checkDecodeFlag(this.loadState, 3))
      return true;
    if (selectDecodeType().isHardwareDecode())
      return checkDecodeFlag(this.loadState, 3);
    return checkDecodeFlag(this.loadState, 1);
  }

  /**
   * A missing or non-numeric mPackageSize gives 0, since the parse exception is caught.
   */
  public int getPackageSize()
  {
    int packageSize = 0;
    if (this.pluginInfo != null)
    {
      try
      {
        packageSize = Integer.parseInt(this.pluginInfo.mPackageSize);
      }
      catch (NumberFormatException localNumberFormatException)
      {
        localNumberFormatException.printStackTrace();
      }
    }
    return packageSize;
  }

  /**
   * With paramBoolean true the plugin task is stopped; otherwise this session only stops listening
   * to it.
   */
  public void releaseSession(DownloadCallback paramDownloadCallback, boolean paramBoolean)
  {
    unregisterListener(paramDownloadCallback);
    if (paramBoolean)
      this.pluginManager.stopPluginTask("com.tencent.qb.plugin.videodecode", 2);
    else
      this.pluginManager.removePluginListner("com.tencent.qb.plugin.videodecode", 2, this);
  }

  @Override
  protected String getPluginName()
  {
    return "com.tencent.qb.plugin.videodecode";
  }

  public void requestSession(DownloadCallback paramDownloadCallback, boolean paramBoolean)
  {
    requestPlugin(paramDownloadCallback, paramBoolean);
  }

  public int needsDownload()
  {
    return this.pluginManager.isPluginNeedDownload("com.tencent.qb.plugin.videodecode", 1, 2);
  }

  public IMediaPlayer.DecodeType getDecodeType()
  {
    return selectDecodeType();
  }

  @Override
  public void onPrepareFinished(String paramString, QBPluginItemInfo paramQBPluginItemInfo, int paramInt1, int paramInt2)
  {
    // On success the libraries load on the calling thread, and the parent then gets -1 with the
    // load code when loading fails, or 0 and 0 when it works.
    if (paramInt1 == 0)
    {
      int loadResult = loadPluginSo(paramString, paramQBPluginItemInfo, paramInt1);
      super.onPrepareFinished(paramString, paramQBPluginItemInfo, loadResult != 0 ? -1 : loadResult, loadResult);
    }
    else
    {
      super.onPrepareFinished(paramString, paramQBPluginItemInfo, paramInt1, paramInt2);
    }
  }

  /**
   * Non-static inner class, so each entry holds a reference to its session.
   */
  public class SoLibEntry
  {
    public String soName;

    public SoLibEntry(String paramString)
    {
      this.soName = paramString;
    }
  }
}
