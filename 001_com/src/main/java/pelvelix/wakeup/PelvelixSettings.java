/*
 * Maps numbered settings, given as strings, onto calls on the PelvelixInterface singleton, and
 * exposes a shared SdkCallbackRelay and two preset plugin flag masks. setConfigByKey does one of
 * two things: it parses the value as an int for most numeric keys and passes it to setConfigInt or
 * setConfigString, or it wraps it in a one-item extra-data list. It returns 0 once such a call is
 * made and -1 otherwise. The shared callback relay delivers nothing until its listener field is
 * assigned.
 */
package pelvelix.wakeup;

import android.util.Log;

import com.tencent.pelvelix.ConfigKV;
import com.tencent.pelvelix.PelvelixInterface;
import com.tencent.pelvelix.PluginCodes;
import com.tencent.pelvelix.tss.PelvelixExtraDataSerial;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK 兼容层
 * <p>
 * 此类目的在于兼容旧代码
 */
@Deprecated
public class PelvelixSettings {
    /**
     * Tag for the warning logged when setConfigByKey receives an unmapped key.
     */
    public static final String LOG_TAG = "wk.c";
    /* 兼容回调 */
    public static SdkCallbackRelay callback = new SdkCallbackRelay();
    /* 常用功能开启配置 */
    public static int baseFlags = PluginCodes.PluginFlags.FLAG_VAD
            | PluginCodes.PluginFlags.FLAG_VOICE_SEMANTIC_MIX
            | PluginCodes.PluginFlags.FLAG_VOICE_SEMANTIC_ONLINE
            | PluginCodes.PluginFlags.FLAG_VOICE_SEMANTIC_OFFLINE
            | PluginCodes.PluginFlags.FLAG_WAKEUP_MIX
            | PluginCodes.PluginFlags.FLAG_WAKEUP_CUSTOM
            | PluginCodes.PluginFlags.FLAG_WAKEUP_REGULAR
            | PluginCodes.PluginFlags.FLAG_PCM_DICT_UPLOAD
            | PluginCodes.PluginFlags.FLAG_TEXT_SEMANTIC
            | PluginCodes.PluginFlags.FLAG_AUDIO_UPLOAD;
    /**
     * Same bits as baseFlags plus FLAG_PCM_VOLUME, which is the only difference between the two
     * masks. OR-ing the flag constants sets a bit in the result whenever any listed flag has it.
     */
    public static int flagsWithPcmVolume = PluginCodes.PluginFlags.FLAG_VAD
            | PluginCodes.PluginFlags.FLAG_PCM_VOLUME
            | PluginCodes.PluginFlags.FLAG_VOICE_SEMANTIC_MIX
            | PluginCodes.PluginFlags.FLAG_VOICE_SEMANTIC_ONLINE
            | PluginCodes.PluginFlags.FLAG_VOICE_SEMANTIC_OFFLINE
            | PluginCodes.PluginFlags.FLAG_WAKEUP_MIX
            | PluginCodes.PluginFlags.FLAG_WAKEUP_CUSTOM
            | PluginCodes.PluginFlags.FLAG_WAKEUP_REGULAR
            | PluginCodes.PluginFlags.FLAG_PCM_DICT_UPLOAD
            | PluginCodes.PluginFlags.FLAG_TEXT_SEMANTIC
            | PluginCodes.PluginFlags.FLAG_AUDIO_UPLOAD;

    /**
     * Returns 0 after forwarding the value, and -1 for key 16 or an unmapped key; only the
     * unmapped case logs a warning. Numeric keys parse with Integer.valueOf, so a value such as
     * "abc" or "" throws NumberFormatException out of this method before any setting is made.
     */
    @Deprecated
    public static int setConfigByKey(int key, String value) {
        // Keys 0 to 2 and 100 to 102 pass value unchanged to setConfigString, even when it is
        // null.
        switch (key) {
            case 0: {
                PelvelixInterface.getInstance().setConfigString(ConfigKV.CommonConfig.CONFIG_DEVICE_ID, value);
                break;
            }
            case 1: {
                PelvelixInterface.getInstance().setConfigString(ConfigKV.CommonConfig.CONFIG_LONGTITUDE, value);
                break;
            }
            case 2: {
                PelvelixInterface.getInstance().setConfigString(ConfigKV.CommonConfig.CONFIG_LATITUDE, value);
                break;
            }
            case 3: {
                // Integer.valueOf accepts an optional sign but no surrounding spaces, so " 500"
                // throws while "500" sets 500.
                PelvelixInterface.getInstance().setConfigInt(ConfigKV.ConfigVad.CONFIG_VAD_SPEAKING_TIMEOUT, Integer.valueOf(value));
                break;
            }
            case 4: {
                PelvelixInterface.getInstance().setConfigInt(ConfigKV.ConfigVad.CONFIG_VAD_START_SILENCE_TIMEOUT, Integer.valueOf(value));
                break;
            }
            case 5: {
                int pcmVolumeMode = Integer.valueOf(value);
                PelvelixInterface.getInstance().setConfigInt(ConfigKV.ConfigPcmVolume.CONFIG_PCM_VOLUME_CALCULTE_MODE, pcmVolumeMode);
                break;
            }
            case 6: {
                // Only the exact text "1" selects "env=sandbox"; anything else, including " 1",
                // sends empty text. value must be non-null here because equals is called on it.
                String byEnvVal = value.equals("1") ? "env=sandbox" : "";
                // Extra data is sent as a list holding a single item whose text is its only field
                // set; key 6 passes it with type 3 and key 7 with type 6.
                PelvelixExtraDataSerial serial = new PelvelixExtraDataSerial();
                serial.text = byEnvVal;
                List<PelvelixExtraDataSerial> data = new ArrayList<>(1);
                data.add(serial);
                PelvelixInterface.getInstance().setAISDKExtraData(3, data);
                break;
            }
            case 7: {
                PelvelixExtraDataSerial serial = new PelvelixExtraDataSerial();
                // The value is sent as is, with no trimming or checking.
                serial.text = value;
                List<PelvelixExtraDataSerial> data = new ArrayList<>(1);
                data.add(serial);
                PelvelixInterface.getInstance().setAISDKExtraData(6, data);
                break;
            }
            case 8: {
                // Trims first, so " 2 " selects 2, and every other text, for example "3" or "",
                // falls back to 1. A null value throws here.
                int val = "2".equals(value.trim()) ? 2 : 1;
                PelvelixInterface.getInstance().setConfigInt(ConfigKV.CommonConfig.CONFIG_RECOG_DATA_MODE, val);
                break;
            }
            case 9: {
                PelvelixInterface.getInstance().setConfigInt(ConfigKV.ConfigVad.CONFIG_VAD_END_SPH2SIL_MDL_TIME, Integer.valueOf(value));
                break;
            }
            case 10: {
                int speechStartMode = Integer.valueOf(value);
                PelvelixInterface.getInstance().setConfigInt(ConfigKV.CommonConfig.CONFIG_SPEECH_START_MODE_TYPE, speechStartMode);
                break;
            }
            case 11: {
                int vadType = Integer.valueOf(value);
                PelvelixInterface.getInstance().setConfigInt(ConfigKV.ConfigVad.CONFIG_VAD_TYPE, vadType);
                break;
            }
            case 12: {
                int endSph2Sil = Integer.valueOf(value);
                PelvelixInterface.getInstance().setConfigInt(ConfigKV.ConfigVad.CONFIG_VAD_END_SPH2SIL_ONLINE_MDL_TIME_MS, endSph2Sil);
                break;
            }
            case 13: {
                int multiChannelConfig = Integer.valueOf(value);
                PelvelixInterface.getInstance().setConfigInt(ConfigKV.CommonConfig.CONFIG_MUTIL_DECODE_APPOINTED_CHANNEL, multiChannelConfig);
                break;
            }
            case 14: {
                int cacheCount = Integer.valueOf(value);
                PelvelixInterface.getInstance().setConfigInt(ConfigKV.CommonConfig.CONFIG_RUNTIME_OPER_MAX_CACHE_CNT, cacheCount);
                break;
            }
            case 15: {
                int decodeTimeout = Integer.valueOf(value);
                PelvelixInterface.getInstance().setConfigInt(ConfigKV.ConfigWakeupCustom.CONFIG_WAKEUP_CUSTOM_DECODE_TIMEOUT, decodeTimeout);
                break;
            }
            case 16: {
                // Recognised but not forwarded: returns -1 with no setting made and, unlike the
                // default case, nothing logged.
                return -1;
            }
            case 17: {
                int recognizeMode = Integer.valueOf(value);
                PelvelixInterface.getInstance().setConfigInt(ConfigKV.ConfigWakeupRegular.CONFIG_WAKEUP_REGULAR_RECOGNIZE_MODE, recognizeMode);
                break;
            }
            case 100: {
                PelvelixInterface.getInstance().setConfigString(ConfigKV.CommonConfig.CONFIG_APPKEY, value);
                break;
            }
            case 101: {
                PelvelixInterface.getInstance().setConfigString(ConfigKV.CommonConfig.CONFIG_APPTOKEN, value);
                break;
            }
            case 102: {
                PelvelixInterface.getInstance().setConfigString(ConfigKV.CommonConfig.CONFIG_QUA, value);
                break;
            }
            default:
                // Unmapped keys such as 18 or 99 log the key and return -1.
                Log.w(LOG_TAG, "NOT MATCH COMPATIBLE KEY =" + key);
                return -1;
        }
        // Reached only through a break, so 0 means the interface call was issued; it says nothing
        // about whether the interface accepted the value.
        return 0;
    }

}
