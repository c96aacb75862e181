/*
 * Lists the preset voices, each with a voice ID, a display name and a background drawable. The
 * default voice's name is read from the "view_config" configuration when the enum loads, with a
 * built-in fallback. The static lookups search the constants by ID, and findBgResIdByVoiceId falls
 * back to a default background for unknown IDs or for constants without a drawable.
 */
package com.tencent.navibiz.bean.setting;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.tencent.navibiz.R;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;

/**
 * 预置语音
 */
public enum VoiceDataEnum {

    /**
     * getDefaultVoiceName runs once, when the enum class is initialized. A config change after
     * that does not update voiceName.
     */
    DEFAULT_VOICE("DEFAULT_VOICE", getDefaultVoiceName(), R.drawable.setting_tts_theme_default_voice),
    ;

    @NonNull
    private static String getDefaultVoiceName() {
        ViewConfigInfo configInfo = (ViewConfigInfo) ServiceManager.getInstance().getAdapterService().getConfigManager().getConfigInfo(
                "view_config", ViewConfigInfo.class);
        // Falls back to the built-in name when the config is missing or its name is empty.
        if (configInfo != null && !TextUtils.isEmpty(configInfo.defaultVoiceName)) {
            return configInfo.defaultVoiceName;
        }
        return "默认女声";
    }

    public final String bttsVoiceId;
    public final String voiceName;
    @DrawableRes
    public final int bgResId;

    /**
     * Sets bgResId to 0, which findBgResIdByVoiceId treats as having no background of its own.
     */
    VoiceDataEnum(String bttsVoiceId, String voiceName) {
        this(bttsVoiceId, voiceName, 0);
    }

    VoiceDataEnum(String bttsVoiceId, String voiceName, int bgResId) {
        this.bttsVoiceId = bttsVoiceId;
        this.voiceName = voiceName;
        this.bgResId = bgResId;
    }

    /**
     * 根据你的语音ID查询不同的音色背景
     *
     * @param voiceId 语音ID
     * @return 没有资源返回默认背景
     */
    @DrawableRes
    public static int findBgResIdByVoiceId(String voiceId) {
        // "DEFAULT_VOICE" yields its own drawable. An unknown ID, or a constant whose bgResId is
        // 0, yields the default mipmap.
        VoiceDataEnum enu = findVoiceId(voiceId);
        if (enu != null && enu.bgResId != 0) {
            return enu.bgResId;
        }
        return R.mipmap.setting_tts_theme_default_bg;
    }

    /**
     * 查找是否为预设语音，是返回它自己
     *
     * @param voiceId 找的语音id
     * @return 不存在返回NULL，否则返回找到的<code>VoiceDataEnum</code>实例
     */
    public static VoiceDataEnum findVoiceId(String voiceId) {
        VoiceDataEnum[] datas = VoiceDataEnum.values();
        for (VoiceDataEnum data : datas) {
            // Calls equals on the constant's ID, so a null voiceId just fails to match, and the
            // method returns null without throwing.
            if (data.bttsVoiceId.equals(voiceId)) {
                return data;
            }
        }
        return null;
    }
}
