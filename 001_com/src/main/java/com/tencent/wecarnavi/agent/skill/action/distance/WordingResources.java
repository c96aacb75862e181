/*
 * Loads TTS reply templates from two XML resources into static maps, then builds spoken text by
 * template id. getWording loads the maps on first use and looks up key "m" + id. It picks one
 * random alternative from '|'-separated text and fills in the params with String.format. When no
 * template is found, it falls back to SkinResources.
 */
package com.tencent.wecarnavi.agent.skill.action.distance;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.ui.skin.SkinResources;
import com.tencent.wecarnavi.navisdk.fastui.asr.wording.WordingXmlParser;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.ContextHolder;

import java.util.Map;

/**
 * 加载并提供TTS文案
 */
public class WordingResources {
    /**
     * For example, ttsId 12 is looked up as key "m12".
     */
    private static final String FEEDBACK_TTS_TEMPLATE_ID_PREFIX = "m";
    private static String TAG = "WordingResources";
    /**
     * Static state shared by all callers; null until the first load.
     */
    private static Map<String, String> mFeedbackTtsMap = null;
    private static Map<String, String> mFuncCannotExecTtsMap = null;

    /**
     * Each map is cleared before being replaced, so any reference held to an old map becomes
     * empty.
     */
    public static void reLoadWording(Context context) {

        Map<String, String> tmpFeedbackTtsMap = WordingXmlParser.parseXml(context, R.xml.action_feedback_tts_2, "");
        if (null != mFeedbackTtsMap) {
            mFeedbackTtsMap.clear();
        }
        mFeedbackTtsMap = tmpFeedbackTtsMap;

        Map<String, String> tmpFuncCannotTtsMap = WordingXmlParser.parseXml(context, R.xml.action_funccannotexec_tts, "");
        if (null != mFuncCannotExecTtsMap) {
            mFuncCannotExecTtsMap.clear();
        }
        mFuncCannotExecTtsMap = tmpFuncCannotTtsMap;
    }

    @Keep
    public static String getWording(int ttsId, String... params) {
        // Only the feedback map is checked, so a null from the parser triggers another reload on
        // the next call.
        if (mFeedbackTtsMap == null) {
            reLoadWording(ContextHolder.getContext());
        }

        String wording = null;

        wording = mFeedbackTtsMap != null ? mFeedbackTtsMap.get(FEEDBACK_TTS_TEMPLATE_ID_PREFIX + ttsId) : null;

        if (!TextUtils.isEmpty(wording)) {
            if (wording.contains("|")) {//一条命令下发的tts有多种可选的需要随机取对应的tts
                String[] wordings = wording.split("\\|");
                // Math.random() is in [0,1). With 3 alternatives, index is 0, 1 or 2 and never 3.
                int index = (int) (Math.random() * wordings.length);
                wording = wordings[index];
                LogUtils2.d("Agent", "tts index & selected: " + index + ", " + wording);
            }
            if (params != null && params.length != 0) {
                try {
                    for (int i = 0; i < params.length; i++) {
                        // Any param exactly equal to "2" becomes the Chinese word for two. This
                        // writes into the caller's varargs array.
                        if (params[i] instanceof String && "2".equals(params[i])) {
                            params[i] = "两";
                        }
                    }

                    // A template whose format specifiers do not match the params throws here.
                    wording = String.format(wording, (Object[]) params);
                } catch (Exception e) {
                    // Formatting failure is logged with all params, and the method returns null.
                    StringBuilder sb = new StringBuilder("params");
                    if (params != null) {
                        sb.append("(").append(params.length).append(")");
                    }

                    for (int i = 0; params != null && i < params.length; i++) {
                        if (i > 0) {
                            sb.append(", ");
                        }
                        sb.append(params[i]);
                    }
                    LogUtils2.e("Agent", "strTtsWording format error: " + e.toString() + ", wording = " + wording + ", ttsId = " + ttsId + ", param = " + sb.toString());
                    wording = null;
                }
            }
        } else {
            try {
                // Params are passed on unchanged here; if the lookup throws, an empty string is
                // returned.
                wording = SkinResources.getTTS(ttsId, params);
            } catch (Exception e) {
                LogUtils2.e("Agent", "can not find tts resId, e = " + e.toString());
                wording = "";
            }
        }

        // The result may be null (format failure), "" (lookup failure) or the chosen text.
        return wording;
    }
}
