/*
 * Keeps persisted TTS settings in the local store named TtsSp behind a singleton, as getter and
 * setter pairs with fixed keys and defaults. Voice id, voice name and engine type sit under
 * separate keys and are written independently, so repairVoiceCache reconciles them. It checks the
 * engine type against whether the XF engine is packaged and whether the chosen voice's files exist
 * on disk. It falls back to a default voice where they do not and returns the engine type to use.
 */
package app.tts2;

import com.tencent.naviadapter.tts.constant.VoiceDataEnum;
import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.VoiceUserCreatedConfigInfo;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.SimpleCipher;
import com.tencent.navicommon.utils.SpUtils;

import java.io.File;

import app.tts.TtsManager2;
import tts.resource.TtsResourceFiles;

/**
 * tts Sp存储器
 */
public class TtsSpManager {

    private static class InstanceHolder {
        private static TtsSpManager instance = new TtsSpManager();
    }

    public static TtsSpManager getInstance() {
        return TtsSpManager.InstanceHolder.instance;
    }

    private ILocalDataStore store;

    private TtsSpManager() {
        store = SpUtils.getSp("TtsSp");
    }

    /* ---------- HD TTS config ---------- */

    public void setHdTtsConfig(String config) {
        // Stored encrypted and decrypted on read, so callers of this pair work in plain text.
        store.putString("hd_tts_config", SimpleCipher.encrypt(config));
    }

    public String getHdTtsConfig() {
        return SimpleCipher.decrypt(store.getString("hd_tts_config", ""));
    }

    public void setHdTtsEnabled(boolean enabled) {
        store.putBool("hd_tts_enable", enabled);
    }

    public boolean isHdTtsEnabled() {
        return store.getBool("hd_tts_enable", true);
    }

    /* ---------- Xf replication payload ---------- */

    public void setXfReplicationPayload(String payload) {
        // null is stored as an empty string, which is also what clearReplicationPayload writes.
        store.putString("xf_replication_payload", payload == null ? "" : payload);
    }

    public String getXfReplicationPayload() {
        return store.getString("xf_replication_payload", "");
    }

    public void clearReplicationPayload() {
        store.putString("xf_replication_payload", "");
    }

    /* ---------- stream type ---------- */

    public void setStreamType(int value) {
        store.putInt("stream_type_set_by_reardoor", value);
    }

    public int getStreamType() {
        // -1 means the value was never set.
        return store.getInt("stream_type_set_by_reardoor", -1);
    }

    /* ---------- volume gain ---------- */

    public void setVolumeGainLevel(int level) {
        store.putInt("volume_gain_level", level);
    }

    public int getVolumeGainLevel() {
        return store.getInt("volume_gain_level", 0);
    }

    /* ---------- seek bar value ---------- */

    public void setVoiceSeekBarValue(float value) {
        store.putFloat("voice_seek_bar_value", value);
    }

    /**
     * 获取声音进度条数值
     *
     * @return [0,1]
     */
    public float getVoiceSeekBarValue() {
        // Defaults to full volume and is clamped into [0,1] on read; for example, a stored 1.3
        // reads as 1.0 and -0.2 as 0.0.
        float value = store.getFloat("voice_seek_bar_value", 1.0F);
        return Math.min(1.0F, Math.max(value, 0.0F));
    }

    /* ---------- chosen voice ---------- */

    /**
     * 存储当前使用的tts声音信息，不修改引擎类型
     *
     * @param type    声音id
     * @param isBtype 是否为用户创建的声音
     */
    public void setVoice(String type, boolean isBtype) {
        // Only the id and the user-created flag are written; the name is set through setVoiceName
        // and the engine through setEngineType.
        store.putString("chosen_voice_id", type);
        store.putBool("chosen_type_is_user_created", isBtype);
    }


    public String getVoiceId() {
        return store.getString("chosen_voice_id", "");
    }

    public String getVoiceName() {
        return store.getString("chosen_voice_name", "");
    }

    public void setVoiceName(String voiceName) {
        store.putString("chosen_voice_name", voiceName);
    }

    public boolean isUserCreatedVoice() {
        return store.getBool("chosen_type_is_user_created", false);
    }


    public void setCachedVoiceInfo(VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo am) {
        store.putString("chosen_voice_eggs", GsonUtils.toJson(am));
    }

    public VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo getCachedVoiceInfo() {
        // Any exception from parsing, such as malformed stored JSON, is logged and turned into
        // null.
        String am = store.getString("chosen_voice_eggs", null);
        try {
            return GsonUtils.fromJson(am, VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            TLog.e("ttsSpManager", "getCachedVoiceListResponse fail", e);
        }
        return null;
    }

    /* ---------- engine type ---------- */

    /**
     * 设置TTS引擎类型
     * @param engineType 0=XF_HD, 1=ZHIPING_CLASSIC
     */
    public void setEngineType(int engineType) {
        store.putInt("chosen_engine_type", engineType);
    }

    /**
     * 获取TTS引擎类型
     * @return 0=XF_HD, 1=ZHIPING_CLASSIC, -1=未设置
     */
    public int getEngineType() {
        return store.getInt("chosen_engine_type", -1);
    }

    /* ---------- voice cache check ---------- */

    public int repairVoiceCache() {
        // Reconciles the engine type with the build and with voice files on disk, writes any fix
        // back to the store and returns the engine type now in effect, 0 or 1. Example: engine 0
        // is stored but XF is not packaged, so the engine becomes 1 with the default voice id and
        // name, and the method returns 1.
        int engineType = getEngineType();
        String voiceId = getVoiceId();

        // 检查 SP 引擎类型与构建门控一致性（0=XF_HD, 1=ZHIPING_CLASSIC）
        if (engineType == 0 && !TtsManager2.getInstance().isXfTtsEnabled()) {
            // SP 存了 XF_HD 但构建未打包讯飞，强制覆写
            TLog.w("ttsSpManager", "checkAndFixVoiceCacheLoss: XF_HD in SP but xfTts not packaged, force ZHIPING_CLASSIC");
            engineType = 1;
            setEngineType(engineType);
            VoiceDataEnum defaultVoice = VoiceDataEnum.DEFAULT_VOICE;
            setVoice(defaultVoice.bttsVoiceId, false);
            setVoiceName(defaultVoice.voiceName);
        } else if (engineType == 0 && TtsManager2.getInstance().isXfTtsEnabled()) {
            // 已打包讯飞时，校验声音文件完整性
            if (voiceId != null && !voiceId.isEmpty() && !voiceId.equals("x4.0_CnCn_lingxiaoqi")) {
                if (!hasXfVoiceFile(voiceId)) {
                    // 非默认声音文件丢失，执行回退
                    TLog.w("ttsSpManager", "checkAndFixVoiceCacheLoss: XF voice file lost, voiceId=" + voiceId + ", fallback to default");
                    setVoice("x4.0_CnCn_lingxiaoqi", false);
                    setVoiceName("");
                }
            }
        } else if (voiceId != null && !voiceId.isEmpty() && !voiceId.equals(VoiceDataEnum.DEFAULT_VOICE.bttsVoiceId)) {
            // 其他引擎类型，校验声音文件完整性
            File voiceFile = TtsResourceFiles.getSpeakerFile(voiceId, 1);
            // This branch covers engine 1 and also unset (-1) or invalid types. A missing,
            // non-regular or empty speaker file resets the voice to the default id and name.
            if (!(voiceFile.exists() && voiceFile.isFile() && voiceFile.length() != 0)) {
                // 文件丢失，执行回退到默认声音
                TLog.w("ttsSpManager", "checkAndFixVoiceCacheLoss: Zhiping voice file lost, voiceId=" + voiceId + ", fallback to default");
                VoiceDataEnum defaultVoice = VoiceDataEnum.DEFAULT_VOICE;
                setVoice(defaultVoice.bttsVoiceId, false);
                setVoiceName(defaultVoice.voiceName);
            }
        }

        // 兜底：引擎类型无效时回退默认（需考虑构建门控）
        if (engineType != 0
                && engineType != 1) {
            // Fallback for -1 or any other value: with XF packaged it picks engine 0 and the
            // x4.0_CnCn_lingxiaoqi voice, otherwise engine 1 and the default voice. It may
            // overwrite a voice already reset by the branch above.
            TLog.w("ttsSpManager", "checkAndFixVoiceCacheLoss: invalid engineType=" + engineType + ", fallback to XF_HD default");
            if (TtsManager2.getInstance().isXfTtsEnabled()) {
                setEngineType(0);
                setVoice("x4.0_CnCn_lingxiaoqi", false);
                setVoiceName("");
                return 0;
            } else {
                setEngineType(1);
                VoiceDataEnum defaultVoice = VoiceDataEnum.DEFAULT_VOICE;
                setVoice(defaultVoice.bttsVoiceId, false);
                setVoiceName(defaultVoice.voiceName);
                return 1;
            }
        }
        return engineType;
    }

    /**
     * 检查讯飞声音文件是否存在
     * @param voiceId 声音id
     * @return true 表示文件存在
     */
    private boolean hasXfVoiceFile(String voiceId) {
        // First looks in the engine-0 resource directory for a top-level non-empty .irf file whose
        // name contains the voice id. Then it looks inside any subdirectory whose name contains
        // the id for any non-empty .irf file. A missing or empty directory, or a failed listing,
        // gives false.
        File resourceDir = TtsResourceFiles.getResourceDir(0);
        if (!resourceDir.exists() || !resourceDir.isDirectory()) return false;
        File[] files = resourceDir.listFiles();
        if (files == null || files.length == 0) return false;
        for (File f : files) {
            String name = f.getName();
            if (name.contains(voiceId) && name.endsWith(".irf") && f.length() > 0) return true;
        }
        // 再查找名称包含声音id的子目录
        for (File subDir : files) {
            if (!subDir.isDirectory() || !subDir.getName().contains(voiceId)) continue;
            File[] subFiles = subDir.listFiles();
            if (subFiles == null) continue;
            for (File f : subFiles) {
                if (f.getName().endsWith(".irf") && f.length() > 0) return true;
            }
        }
        return false;
    }

}
