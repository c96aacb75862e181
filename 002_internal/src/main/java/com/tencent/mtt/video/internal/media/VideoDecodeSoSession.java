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

/**
 * Session that loads the video decode plugin's native libraries and works out which decode types
 * the device may use from the plugin's ext info.
 */
public class VideoDecodeSoSession extends PluginSession
{
  public static VideoDecodeSoSession instance = null;
  List<SoLibEntry> soLibs = new ArrayList<>();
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
   * Ext info is a '#'-separated list of JSON entries, each parsed against the OS release and build
   * display id. The result is the last entry's code, except that a 22 (bad JSON) stops the loop
   * and is returned at once.
   */
  private int parseExtInfo(String paramString)
  {
    int i = 0;
    LogUtils.d("WonderPlayerSoSession", "parseExtInfo");
    if (!TextUtils.isEmpty(paramString))
    {
      String[] localObject = paramString.split("#");
      if (localObject != null)
      {
        String str1 = Build.VERSION.RELEASE;
        String str2 = DeviceUtils.getBuildDisplayId();
        for (String item : localObject)
        {
          i = parseDecodeInfo(item, str1, str2);
          // Flags set by earlier entries stay set even when a later entry fails.
          if (i == 22)
            break;
        }
      }
      LogUtils.d("WonderPlayerSoSession", "TTTTTTTTTTT test , extraValue = " + i);
    }
    return i;
  }

  /**
   * Loads directory plus file name. Returns 0 on success, 20 when the file is absent, and 31 on an
   * empty argument or when loading throws; the throwable is kept in loadError.
   */
  private int loadSoFile(String paramString1, String paramString2)
  {
    if ((!TextUtils.isEmpty(paramString1)) && (!TextUtils.isEmpty(paramString2))) {
      String str = paramString1 + paramString2;
      File localFile = new File(str);
      LogUtils.d("WonderPlayerSoSession", "will load " + str);
      if (!localFile.exists())
      {
        LogUtils.d("WonderPlayerSoSession", "not found [ " + str + " ]");
        return 20;
      }
      try
      {
        System.load(str);
        LogUtils.d("WonderPlayerSoSession", "success to load [ " + str + " ]");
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
   * One JSON entry with keys format, dectype, nalu, dis, ad and blimit. An entry whose dis list
   * matches the display id, whose ad list matches the release, or whose blimit list matches the
   * CPU class is refused with 19 and sets no flags.
   */
  private int parseDecodeInfo(String paramString1, String paramString2, String paramString3)
  {
    int i = 0;
    if (TextUtils.isEmpty(paramString1))
    {
      i = 23;
    }
    else
    {
      JSONObject localObject;
      try
      {
        localObject = new JSONObject(paramString1);
        if (localObject == null)
          return i;
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        return 22;
      }
      String format = localObject.optString("format");
      String decType = localObject.optString("dectype");
      String nalu = localObject.optString("nalu");
      if ((!containsInJsonList(localObject, "dis", paramString3)) && (!containsInJsonList(localObject, "ad", paramString2)) && (!checkCpuLimit(localObject)))
      {
        int j;
        // An unknown dectype gives 0, so the format match below adds no flag.
        if (decType.equals("mc"))
          j = 4;
        else if (decType.equals("sf"))
          j = 2;
        else
          j = 0;
        if ((!TextUtils.isEmpty(format)) && (format.equalsIgnoreCase("h264")))
          this.h264Flags |= j;
        if ((!TextUtils.isEmpty(format)) && (format.equalsIgnoreCase("h265")))
          this.h265Flags = (j | this.h265Flags);
        // The nalu bit is added only once sf is set for h264, including sf set by an earlier
        // entry.
        if (((this.h264Flags & 0x2) != 0) && (nalu.equals("1")))
          this.h264Flags |= 1;
      }
      else
      {
        i = 19;
      }
    }
    return i;
  }

  /**
   * Lazy singleton with no locking. The first caller's context is the one kept.
   */
  public static VideoDecodeSoSession getInstance(Context paramContext)
  {
    if (instance == null)
      instance = new VideoDecodeSoSession(paramContext);
    return instance;
  }

  private void setLoadState(int paramInt)
  {
    this.loadState = paramInt;
  }

  /**
   * Mask 0 means "any bit set". Any other mask needs every bit in it, e.g. state 1 against mask 3
   * is false.
   */
  private boolean checkDecodeFlag(int paramInt1, int paramInt2)
  {
    boolean bool = true;
    switch (paramInt2)
    {
    case 0:
      if (paramInt1 <= 0)
        bool = false;
      break;
    default:
      if ((paramInt1 & paramInt2) != paramInt2)
        bool = false;
      break;
    }
    return bool;
  }

  /**
   * Fills the list only when it is empty: an ffmpeg build chosen by CPU type comes first, then the
   * common library. An unmatched CPU type gets only the common library.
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
   * Returns true when the entry's blimit list names this CPU's class ("64", "x86", or "32"
   * otherwise).
   */
  private boolean checkCpuLimit(JSONObject paramJSONObject)
  {
    int i = CpuInfoUtils.getCPUType();
    String str = "32";
    if (i == 18)
    {
      LogUtils.d("WonderPlayerSoSession", "checkCPUTypeLimited 64bite");
      // This result is discarded; only the check on the last line counts.
      containsInJsonList(paramJSONObject, "blimit", "64");
      str = "64";
    }
    if (i == 2)
    {
      LogUtils.d("WonderPlayerSoSession", "checkCPUTypeLimited x86__" + i);
      str = "x86";
    }
    LogUtils.d("WonderPlayerSoSession", "checkCPUTypeLimited 32bite__" + i);
    return containsInJsonList(paramJSONObject, "blimit", str);
  }

  /**
   * True only when the key holds a comma-separated string with an exact, case-sensitive match. A
   * missing key, a non-string value or an empty list gives false.
   */
  private boolean containsInJsonList(JSONObject paramJSONObject, String paramString1, String paramString2)
  {
    String localObject = "";
    try
    {
      if (paramJSONObject.has(paramString1))
        localObject = paramJSONObject.getString(paramString1);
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
          if (paramString2.equals(items[i]))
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
   * Loads the libraries in list order and stops at the first failure. The native setters run only
   * after all loads succeed, and a throw from them gives 32.
   */
  private int loadLibs(String paramString)
  {
    int i = 0;
    for (SoLibEntry entry : this.soLibs)
    {
      i = loadSoFile(paramString, entry.soName);
      if (i != 0)
        break;
    }
    if (i == 0)
    {
      try
      {
        WonderPlayer.setAndroidSDKVersion(DeviceUtils.getSdkVersion());
        // Strips spaces, '|', '/', '_' and '&' from the model, then lowercases it.
        WonderPlayer.setMachineModel(Build.MODEL.replaceAll("[ |\\/|\\_|\\&|\\|]", "").toLowerCase());
        WonderPlayer.setCPUType(CpuInfoUtils.getCPUType());
      }
      catch (Throwable localThrowable)
      {
        LogUtils.d("WonderPlayerSoSession", "WDP: LoadLibs failed:  " + localThrowable.toString());
        this.loadError = localThrowable;
        i = 32;
      }
      // Logged even when the setters above failed.
      LogUtils.d("WonderPlayerSoSession", "WDP: LoadLibs success:  wonderplayer_common");
    }
    return i;
  }

  /**
   * Maps the SDK level to the version suffix of the hardware library file. Levels not listed, 20
   * and 23 and up included, fall back to "4.4".
   */
  private String getAndroidVersionName(int paramInt)
  {
    String str;
    switch (paramInt)
    {
    case 8:
      str = "2.2";
      break;
    case 9:
    case 10:
    case 11:
    case 12:
    case 13:
      str = "2.3";
      break;
    case 14:
    case 15:
      str = "4.0";
      break;
    case 16:
      str = "4.1";
      break;
    case 17:
      str = "4.2";
      break;
    case 18:
      str = "4.3";
      break;
    case 19:
      str = "4.4";
      break;
    case 21:
      str = "5.0";
      break;
    case 22:
      str = "5.1";
      break;
    default:
      str = "4.4";
      break;
    }
    return str;
  }

  private int loadHwSo(String paramString)
  {
    // e.g. SDK 19 loads "libwonderplayer_hw4.4.so" from the unzip directory.
    return loadSoFile(paramString, "libwonderplayer_hw" + getAndroidVersionName(DeviceUtils.getSdkVersion()) + ".so");
  }

  private QBPluginItemInfo getDecoderPluginInfo()
  {
    try
    {
      return this.pluginManager.getPluginInfo("com.tencent.qb.plugin.videodecode", 2);
    }
    catch (RemoteException localRemoteException)
    {
      localRemoteException.printStackTrace();
    }
    return null;
  }

  /**
   * CPU type 6 always gets software decode with extra value 15, skipping the plugin info.
   */
  private IMediaPlayer.DecodeType selectDecodeType()
  {
    IMediaPlayer.DecodeType localDecodeType;
    int i;
    if (CpuInfoUtils.getCPUType() == 6)
    {
      localDecodeType = IMediaPlayer.DecodeType.SW_SW;
      localDecodeType.setExtraValue(15);
      return localDecodeType;
    }
    i = updateDecodeInfo();
    localDecodeType = IMediaPlayer.DecodeType.fromValue(this.videoDecodeValue);
    localDecodeType.setExtraValue(i);
    LogUtils.d("WonderPlayerSoSession", "getDecodeType return " + localDecodeType + ", extraValue = " + i);
    return localDecodeType;
  }

  /**
   * Clears both flag sets on every call. When the ext info is unchanged and a value has already
   * been computed, the cached videoDecodeValue is kept and 21 is returned. That path leaves the
   * flag fields at zero.
   */
  private int updateDecodeInfo()
  {
    this.h265Flags = 0;
    this.h264Flags = 0;
    QBPluginItemInfo localQBPluginItemInfo = getDecoderPluginInfo();
    int i;
    if ((localQBPluginItemInfo != null) && (!TextUtils.isEmpty(localQBPluginItemInfo.mPackageName)))
    {
      if ((this.extInfo.equals(localQBPluginItemInfo.mExt)) && (this.videoDecodeValue != IMediaPlayer.DecodeType.UNKNOW.getValue()))
      {
        String str = "";
        if (!TextUtils.isEmpty(localQBPluginItemInfo.mExt))
          str = Base64.encode(localQBPluginItemInfo.mExt.getBytes());
        str = "ext1:" + str + "#dis:" + DeviceUtils.getBuildDisplayId();
        str = str + " #result:" + this.videoDecodeValue + "#pluginVers:" + localQBPluginItemInfo.mVersion + "#pluginmd5:" + localQBPluginItemInfo.mMd5;
        LogUtils.d("XXXXX", "supp  setPluginExtInfo decodeInfo:" + str);
        PluginStatBehavior.setPluginExtInfo("com.tencent.qb.plugin.videodecode", PluginStatBehavior.OP_TYPE_PLUGIN_USE, str);
        i = 21;
      }
      else
      {
        String str = localQBPluginItemInfo.mExt;
        this.extInfo = str;
        LogUtils.d("WonderPlayerSoSession", "supportHW , extInfo:" + str);
        i = parseExtInfo(str);
        // e.g. h265 flags 4 and h264 flags 3 give 0x403.
        this.videoDecodeValue = (this.h265Flags << 8 | this.h264Flags);
        String str1 = "";
        if (!TextUtils.isEmpty(str))
          str1 = Base64.encode(str.getBytes());
        str = "ext:" + str1 + "#dis:" + DeviceUtils.getBuildDisplayId() + "#result:" + this.videoDecodeValue + "#pluginVers:" + localQBPluginItemInfo.mVersion + "#pluginmd5:" + localQBPluginItemInfo.mMd5;
        LogUtils.d("XXXXX", "supp  setPluginExtInfo decodeInfo:" + str);
        PluginStatBehavior.setPluginExtInfo("com.tencent.qb.plugin.videodecode", PluginStatBehavior.OP_TYPE_PLUGIN_USE, str);
      }
      LogUtils.d("WonderPlayerSoSession", "supportHW , mVideoDecodeValue = " + this.videoDecodeValue);
    }
    else
    {
      // With no usable plugin info the value becomes 0 and the code is 17.
      this.videoDecodeValue = 0;
      i = 17;
    }
    return i;
  }

  /**
   * Returns 29 without an unzip dir, or a load code from loadLibs or loadHwSo. Nothing is loaded
   * once the hardware bit is set. The common libraries load at most once, and the hardware library
   * is tried only when the chosen type is hardware decode.
   */
  public int loadPluginSo(String paramString, QBPluginItemInfo paramQBPluginItemInfo, int paramInt)
  {
    int i = 0;
    LogUtils.d("WonderPlayerSoSession", "WDP: WonderPlayerSoSession loadPluginSO");
    if ((paramQBPluginItemInfo != null) && (!TextUtils.isEmpty(paramQBPluginItemInfo.mUnzipDir)))
    {
      String str = paramQBPluginItemInfo.mUnzipDir + File.separator;
      if (this.soLibs.size() == 0)
        addSoLibs(this.soLibs);
      if ((!checkDecodeFlag(this.loadState, 3)) && (!checkDecodeFlag(this.loadState, 2)))
      {
        if (!checkDecodeFlag(this.loadState, 1))
        {
          i = loadLibs(str);
          if (i != 0)
            return i;
          setLoadState(this.loadState | 1);
        }
        if (selectDecodeType().isHardwareDecode())
        {
          i = loadHwSo(str);
          if (i == 0)
            setLoadState(this.loadState | 2);
        }
      }
    }
    else
    {
      i = 29;
    }
    return i;
  }

  public boolean isDecoderReady()
  {
    if (checkDecodeFlag(this.loadState, 3))
      return true;
    // Hardware decode needs both bits. If the hardware library is not loaded, this is false even
    // though the common libraries are.
    if (selectDecodeType().isHardwareDecode())
      return checkDecodeFlag(this.loadState, 3);
    return checkDecodeFlag(this.loadState, 1);
  }

  public int getPackageSize()
  {
    int i = 0;
    if (this.pluginInfo != null)
    {
      try
      {
        i = Integer.parseInt(this.pluginInfo.mPackageSize);
      }
      catch (NumberFormatException localNumberFormatException)
      {
        localNumberFormatException.printStackTrace();
      }
    }
    return i;
  }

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
    if (paramInt1 == 0)
    {
      int i = loadPluginSo(paramString, paramQBPluginItemInfo, paramInt1);
      // Any non-zero load code is reported as status -1, with the code itself passed as the second
      // value.
      super.onPrepareFinished(paramString, paramQBPluginItemInfo, i != 0 ? -1 : i, i);
    }
    else
    {
      super.onPrepareFinished(paramString, paramQBPluginItemInfo, paramInt1, paramInt2);
    }
  }

  public class SoLibEntry
  {
    public String soName;

    public SoLibEntry(String paramString)
    {
      this.soName = paramString;
    }
  }
}
