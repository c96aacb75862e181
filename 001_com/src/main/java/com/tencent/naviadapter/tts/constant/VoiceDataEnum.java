/*
 * Lists the voices that carry a name and a background image. Lookups go from a voice id string to
 * a constant and then to its drawable, with a fixed default drawable as fallback.
 */
package com.tencent.naviadapter.tts.constant;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.tencent.naviadapter.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.taes.cloudres.config.JsonConfig;

import app.config.ConfigManagerAdapter;

public enum VoiceDataEnum {
    /**
     * The name is computed once, during enum class initialization, so config changes made after
     * the first use of this enum do not change voiceName.
     */
    DEFAULT_VOICE("DEFAULT_VOICE", getDefaultVoiceName(), R.drawable.setting_tts_theme_default_voice);

    public final String bttsVoiceId;
    public final String voiceName;
    @DrawableRes
    public final int bgResId;

    /**
     * 通过bttsVoiceId获取主题包背景图
     *
     * @param bttsVoiceId bttsVoiceId
     * @return @DrawableRes
     */
    @DrawableRes
    public static int findBgResIdByVoiceId(String bttsVoiceId) {
        // Falls back to the default background both for an unknown id and for a voice built with
        // bgResId 0.
        VoiceDataEnum voice = VoiceDataEnum.findVoiceId(bttsVoiceId);
        if (voice != null && voice.bgResId != 0) {
            return voice.bgResId;
        } else {
            return R.drawable.setting_tts_theme_default_bg;
        }
    }

    /**
     * Linear scan with exact, case-sensitive equals; a null or unknown id returns null rather than
     * throwing.
     */
    public static VoiceDataEnum findVoiceId(String bttsVoiceId) {
        for (VoiceDataEnum voice : values()) {
            if (voice.bttsVoiceId.equals(bttsVoiceId)) {
                return voice;
            }
        }
        return null;
    }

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

    @NonNull
    private static String getDefaultVoiceName() {
        // The same literal is used when the view_config entry is missing and, as the getConfig
        // fallback, when the key is absent.
        String voiceName = "默认女声";
        JsonConfig adapterViewConfig = ConfigManagerAdapter.getInstance().getConfig("view_config");
        if (adapterViewConfig != null) {
            voiceName = adapterViewConfig.getConfig("defaultVoiceName", String.class, "默认女声");
            TLog.i("VoiceDataEnum", "getDefaultVoiceName, voiceName: " + voiceName);
        }
        return voiceName;
    }
}
