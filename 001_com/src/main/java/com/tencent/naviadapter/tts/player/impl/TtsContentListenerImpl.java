/*
 * Rewrites TTS prompt text into a chosen character's wording before it is spoken. init loads a
 * per-role phrase dictionary from an asset, adds user-created egg sentences when the player
 * reports that speaker type, loads a polyphonic replacement table, and then picks currentRole from
 * the player's speaker. getRoleSpeakerId splits a sentence at punctuation, swaps each segment for
 * a random entry from currentRole's dictionary when one matches exactly, and then applies
 * polyphonic replacements. All state sits in one lazily created instance; only currentRole is
 * volatile, and the maps are plain HashMaps.
 */
package com.tencent.naviadapter.tts.player.impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.VoiceUserCreatedConfigInfo;
import com.tencent.navicommon.utils.SystemUtils;
import com.tencent.map.extraordinarymap.utils.ContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.tts.TtsManager2;
import app.tts.TtsPlayerManager;
import voice.tts.BrivoLinManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字典解析类，通过字典查找是否能够解析成语音内的
 */
public class TtsContentListenerImpl implements BrivoLinManager {

    /**
     * Both paths are resolved against the app's assets by SystemUtils.loadAssetsFile.
     */
    public final String characterTextPath = "tts/CharacterTextNew.json";
    public final String polyphonicPath = "tts/PolyphonicText.json";
    /**
     * Stays null until loadPolyphonicWords reads a non-empty file; replacePolyphonic treats null
     * as no replacements.
     */
    public Map<String, String> polyphonicWords;
    /**
     * Holds a dictionary key such as "zhaojun-prompt", not the raw speaker id passed to setRoleId.
     */
    public volatile String currentRole = "common";
    /**
     * Gets one id per saveSentence call, so repeated calls for the same speaker add duplicates;
     * hasRole is its only reader.
     */
    public ArrayList<String> userCreatedSpeakerIds = new ArrayList<>();

    /**
     * Role key, then segment text, then candidate replacement sentences for that segment.
     */
    public HashMap<String, HashMap<String, List<String>>> roleSentences = new HashMap<>();
    public Random random = new Random();
    // 从assets中加载 json 文件
    public static JSONObject loadJsonFile(String file) {
        // Starts empty so callers always get a non-null object; on any load or parse failure the
        // role dictionary simply ends up empty.
        JSONObject obj = new JSONObject();
        // Uses ContextHolder's context, not the one given to init.
        Context context = ContextHolder.getContext();
        try {
            String jsonStr = SystemUtils.loadAssetsFile(context, file);
            obj = new JSONObject(jsonStr);
        } catch (Exception e) {
            TLog.e("NaviTtsContentHandler", "loadJsonFile", e);
        }
        return obj;
    }

    // 语音蛋，解析 在语音蛋中的语音，
    @Override
    public void saveSentence(VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo userCreatedVoiceEggsInfo) {
        if (userCreatedVoiceEggsInfo == null) { // 没有用户个性彩蛋的语音
            TLog.w("NaviTtsContentHandler", "无用户个性彩蛋数据");
            return;
        }
        HashMap<String, List<String>> role = new HashMap<>();
        try {
            // getEggsData must be JSON object text; otherwise the exception is caught and an empty
            // map is still stored for the speaker.
            JSONObject eggsObject = new JSONObject(userCreatedVoiceEggsInfo.getEggsData());
            List<String> text;
            Iterator<String> iterator = eggsObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                text = new ArrayList<>();
                // Each egg key gets exactly one replacement; a non-string value throws
                // ClassCastException, which ends the loop but keeps the keys read before it.
                text.add((String) eggsObject.get(key));
                role.put(key, text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a parse failure and replaces any earlier map stored under the same
        // speaker id, including a built-in role key.
        roleSentences.put(userCreatedVoiceEggsInfo.getSpeakerId(), role);
        userCreatedSpeakerIds.add(userCreatedVoiceEggsInfo.getSpeakerId());
    }

    @Override
    public boolean hasRole(String role) {
        // Only ids registered through saveSentence count; built-in roles such as "daji" return
        // false.
        return userCreatedSpeakerIds.contains(role);
    }

    @Override
    public void removeRole(String role) {
        // Reselects currentRole from the argument with the same mapping as setRoleId; nothing is
        // removed from roleSentences or userCreatedSpeakerIds.
        setRoleId(role);
    }

    @Override
    public String getRoleSpeakerId(String srcSentence) {
        TLog.d("NaviTtsContentHandler", "replaceRoleText, sourceSentence = " + srcSentence
                + ", mCurrentRoleName=" + currentRole);
        // Null or empty input returns "" at once, so no lookup or polyphonic replacement runs.
        if (srcSentence == null || srcSentence.length() <= 0) {
            return "";
        }

        // Example: if currentRole maps "右转" to ["x"], then "前方，右转" gives "前方" unchanged, appends
        // "，", and the last character triggers the lookup of "右转", so the result is "前方，x".
        StringBuilder builder = new StringBuilder();
        // 去除 逗号、句号、分号、空格的 长段
        String part = "";

        for (int i = 0; i < srcSentence.length(); i++) {
            char c = srcSentence.charAt(i);

            // Needed because segments are otherwise flushed only when punctuation is seen, so text
            // after the last mark would be dropped.
            boolean isLastChar = i == srcSentence.length() - 1;

            // Consecutive marks give empty segments that are skipped, while every mark is kept, so
            // punctuation count and order are preserved.
            if (isPunctuation(c)) { // 这里是去除标点符号的子串， 逗号、句号、分号、空格
                if (!TextUtils.isEmpty(part)) {
                    // 从字典中获取 part 对应的角色文本
                    String roleText = getRoleText(part);
                    builder.append(roleText);
                }

                // 把标点符号放进字符串
                builder.append(c);
                // 重置part
                part = "";
            } else {
                // 还是文字，就累计
                part += c;
                // 如果是最后一个字符，就去翻译
                if (isLastChar && !TextUtils.isEmpty(part)) {
                    String roleText = getRoleText(part);
                    builder.append(roleText);
                }
            }
        }
        // Replacement runs on the rewritten text, so it also applies to sentences substituted from
        // the role dictionary.
        final String finalSentence = builder.toString();
        // 批量替换多音字
        return replacePolyphonic(polyphonicWords, finalSentence);
    }

    /**
     * 根据文字查表获取当前角色的替换文本
     *
     * @param text 查询的子串
     * @return 处理过的子串
     */
    public final String getRoleText(String text) {
        // If currentRole has no entry in roleSentences, for example when the asset lacks "common",
        // the text comes back unchanged.
        String roleText = text;
        // 有当前角色语音 并且文字长度大于0，从字典中获取
        if (text.length() > 0 && roleSentences.containsKey(currentRole)) {
            HashMap<String, List<String>> stringListHashMap = roleSentences.get(currentRole);
            roleText = getRoleTextFromMap(text, stringListHashMap);
        } else {
            TLog.d("NaviTtsContentHandler", "getRoleTextFromMap, will return sourceText =" + text
                    + ", mCurrentRoleKeyName=" + currentRole);
        }
        return roleText;
    }

    //一些常见的标点符号
    public final boolean isPunctuation(char c) {
        // An ASCII period, question marks and other marks do not split, so they stay inside a
        // segment, and the segment must then match a dictionary key exactly.
        return c == ',' || c == '，' || c == '。' || c == ';' || c == '；' || c == ' ';
    }

    private String getRoleTextFromMap(String text, HashMap<String, List<String>> localHashMap) {
        String finalText = text;
        if (localHashMap != null) {
            if (localHashMap.containsKey(text)) { //包含待搜索的子串
                List<String> roleText = localHashMap.get(text);
                if (roleText != null) {
                    // Chooses uniformly among the candidates; the list must not be empty, since
                    // nextInt(0) throws IllegalArgumentException.
                    int index = random.nextInt(roleText.size());
                    finalText = roleText.get(index);
                    TLog.d("NaviTtsContentHandler", "getRoleTextFromMap, finalText = " + finalText);
                    return finalText;
                }
            }
        }
        TLog.d("NaviTtsContentHandler", "getRoleTextFromMap, will return sourceText =" + text
                + ", mCurrentRoleKeyName=" + currentRole);
        return finalText;
    }

    @Override
    public HashMap<String, List<String>> getAllSentencesOfRole(String roleId) {
        // Returns the live internal map, or null for an unknown role; a caller's edits change
        // later lookups.
        return roleSentences.get(roleId);
    }

    @Override
    public List<Pair<String, String>> getRoleNameList() {
        // Returns the internal list itself, so edits change which roles loadRoleTexts accepts and
        // isRoleInList reports.
        return roleNameList;
    }

    /**
     * 读取多音字字典
     */
    public final void loadPolyphonicWords(Context context) {
        // A missing or empty asset returns early and leaves polyphonicWords as it was, possibly
        // null.
        String jsonStr = SystemUtils.loadAssetsFile(context, polyphonicPath);
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }

        // Created once and never cleared, so repeated loads merge, with later entries overwriting
        // equal keys.
        if (polyphonicWords == null) {
            polyphonicWords = new HashMap<>();
        }

        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                // Each item is expected as a one-key object such as {"original":"replacement"};
                // only the first key is read, and a malformed item ends the loop with earlier
                // entries kept.
                if (item.keys().hasNext()) {
                    String originalWorld = item.keys().next();
                    if (!TextUtils.isEmpty(originalWorld)) {
                        String replacedWord = item.getString(originalWorld);
                        polyphonicWords.put(originalWorld, replacedWord);
                    }
                }
            }
        } catch (Exception e) {
            TLog.e("NaviTtsContentHandler", "loadPolyphonicWords", e);
        }
    }

    @Override
    public void init(Context context) {
        // 加载人物语音库字典
        JSONObject jsonObj = loadJsonFile(characterTextPath);
        loadRoleTexts(jsonObj);
        loadPolyphonicWords(context);
        // 初始化当前的播放类型
        String roleId = TtsPlayerManager.getInstance().getSpeaker();
        // Role selection runs after the dictionaries are loaded, so a user-created speaker is
        // already in userCreatedSpeakerIds here.
        setRoleId(roleId);
        TLog.d("NaviTtsContentHandler", "Get roleId = " + roleId);
    }

    public final void loadRoleTexts(JSONObject jsonObject) {
        //解析JSONObject
        // 一级解析，列表当前播放的人物角色的列表
        Iterator<String> roleInterator = jsonObject.keys();

        // Returns before clearing, so existing dictionaries survive this path.
        if (roleInterator == null) {
            TLog.e("NaviTtsContentHandler", "convertJsonFileToMap, roleInterator == null error");
            return;
        }
        // Also drops user-created maps stored by earlier saveSentence calls, while
        // userCreatedSpeakerIds keeps their ids; they come back below only if getSpeakerType is
        // true.
        roleSentences.clear();
        while (roleInterator.hasNext()) {
            String roleKey = roleInterator.next();
            // Roles in the file that are not keys of roleNameList are ignored.
            if (!isRoleInList(roleKey)) {
                continue;
            }

            HashMap<String, List<String>> wordsSentences = new HashMap<>();
            Object obj = null;
            try {
                obj = jsonObject.get(roleKey);
            } catch (JSONException e) {
                TLog.e("NaviTtsContentHandler", "convertJsonFileToMap", e);
            }
            JSONObject wordsObj = null;
            // A role whose value is not an object gets no entry, so getRoleText leaves text
            // unchanged while it is current.
            if (obj != null && obj instanceof JSONObject) {
                wordsObj = (JSONObject) obj;
            }
            // 二级解析，字的列表
            if (wordsObj == null) {
                continue;
            }
            Iterator<String> wordIterator = wordsObj.keys();
            while (wordIterator.hasNext()) {
                String wordKey = wordIterator.next();
                // 三级解析，语音音频的列表
                try {
                    JSONObject objWord = wordsObj.getJSONObject(wordKey);
                    Object value = null;
                    // {"tts":"x"} becomes ["x"] and {"tts":["a","b"]} becomes ["a","b"]; a word
                    // with no "tts" key, or with any other value type, gets no entry.
                    if (objWord.has("tts")) {
                        value = objWord.get("tts");
                    }
                    if (value != null) {
                        if (value instanceof JSONArray) {
                            JSONArray keyArray = (JSONArray) value;
                            List<String> ids = new ArrayList<>(keyArray.length());
                            for (int i = 0; i < keyArray.length(); i++) { //类型转变
                                String ttsId = keyArray.getString(i);
                                ids.add(ttsId);
                            }
                            wordsSentences.put(wordKey, ids);
                        } else if (value instanceof String) {//类型转变
                            String id = (String) value;
                            List<String> ids = new ArrayList<>(1);
                            ids.add(id);
                            wordsSentences.put(wordKey, ids);
                        }
                    }
                } catch (Exception e) {
                    // A bad word is logged and skipped, and parsing goes on with the next word.
                    TLog.e("NaviTtsContentHandler", "convertJsonFileToMap", e);
                }
            }
            roleSentences.put(roleKey, wordsSentences);
        }
        // Added after the built-in roles, so a user-created speaker id equal to a built-in key
        // overwrites that role's dictionary.
        if (TtsManager2.getInstance().getSpeakerType()) {
            VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo info = TtsManager2.getInstance().getUserCreatedVoiceEggsInfo();
            saveSentence(info);
        }
    }

    /**
     * 批量替换多音字
     *
     * @param polyphonicWords 多音字
     * @param sentence        字串
     * @return 处理完毕的字串
     */
    public final String replacePolyphonic(Map<String, String> polyphonicWords, String sentence) {
        // Keys follow HashMap iteration order, so when keys overlap the result depends on that
        // order.
        if (polyphonicWords != null && polyphonicWords.size() > 0) {
            for (String key : polyphonicWords.keySet()) {
                if (sentence.contains(key)) {
                    // replaceAll treats the key as a regular expression and the value as a
                    // replacement pattern, so characters such as '.', '$' and '\' have special
                    // meaning.
                    sentence = sentence.replaceAll(key, polyphonicWords.get(key));
                }
            }
        }
        return sentence;
    }

    /**
     * 接收 自动切换角色的 标识符
     *
     * @param role
     */
    public void setRoleId(String role) {
        // A null role throws NullPointerException from the String switch. Built-in ids map to
        // roleNameList keys, for example "wangzhaojun" to "zhaojun-prompt", so getRoleText finds
        // the loaded dictionary.
        switch (role) {
            case "anqila":
                currentRole = "anqila-prompt";
                break;
            case "peace_game":
                currentRole = "hepingjingying";
                break;
            case "diaochan":
                currentRole = "diaochan-prompt";
                break;
            case "daji":
                currentRole = "daji";
                break;
            case "libai":
                currentRole = "libai";
                break;
            case "wangzhaojun":
                currentRole = "zhaojun-prompt";
                break;
            case "huangbo":
                currentRole = "huangboV32";
                break;
            default:
                TLog.d("NaviTtsContentHandler", "roleid=" + role);
                // Any other id becomes current only if saveSentence registered it; otherwise
                // "common" is used.
                if (hasRole(role)) {
                    TLog.d("NaviTtsContentHandler", "checkIfSetUserCreated true");
                    currentRole = role;
                } else {
                    currentRole = "common";
                }
                break;
        }
    }

    public final boolean isRoleInList(String roleKey) {
        // Compares only the first element of each pair, the dictionary key, with exact equals;
        // display names are never matched.
        for (Pair<String, String> pair : roleNameList) {
            if (pair.first.equals(roleKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * java 内部类做事例的单例
     */
    public static class InstanceHolder {
        /**
         * The holder class is initialized on first access, so the instance is created on the first
         * getInstance call, and JVM class initialization makes that happen once.
         */
        public static TtsContentListenerImpl instance = new TtsContentListenerImpl();
    }

    public static BrivoLinManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Private, so the holder is the only place that creates an instance.
     */
    private TtsContentListenerImpl() {

    }

    /**
     * Each pair is a dictionary key followed by its display name. It is declared last but assigned
     * before the constructor body runs, and no earlier field initializer reads it.
     */
    public final List<Pair<String, String>> roleNameList = new ArrayList() {{
        add(new Pair<>("common", "普通"));
        add(new Pair<>("daji", "妲己"));
        add(new Pair<>("libai", "李白"));
        add(new Pair<>("anqila-prompt", "安琪拉"));
        add(new Pair<>("zhaojun-prompt", "王昭君"));
        add(new Pair<>("diaochan-prompt", "貂蝉"));
        add(new Pair<>("hepingjingying", "和平精英"));
        add(new Pair<>("huangboV32", "黄渤"));
    }};
}
