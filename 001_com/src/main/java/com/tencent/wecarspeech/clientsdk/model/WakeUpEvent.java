/*
 * Groups wake-up words under scene keys, pairs them with a callback, and writes them to JSON
 * through its own Gson serializer. Each constructor turns its input into a map from key to a set
 * of WakeUpWord and hands it to construct. construct validates the map and only then sets the
 * fields and a fresh random event id. Failures are passed to ExceptionCtrlManager and the method
 * returns early, so if that call returns, every field stays null. Equality and hashing rest on the
 * event id alone, and the lookup methods scan all groups for an exact word match.
 */
package com.tencent.wecarspeech.clientsdk.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.tencent.wecarspeech.clientsdk.exceptions.DuplicatedWakeupWordException;
import com.tencent.wecarspeech.clientsdk.exceptions.ExceptionCtrlManager;
import com.tencent.wecarspeech.clientsdk.interfaces.IWakeupCallback;
import com.tencent.wecarspeech.clientsdk.utils.log.LogUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

@JsonAdapter(WakeUpEvent.Serializer.class)
@Keep
public class WakeUpEvent {

    public static final String TAG = "WakeUpEvent";
    /**
     * Inclusive bounds on String.length(), counted in UTF-16 chars. Two Chinese characters pass,
     * while "hello world" (11 chars) fails. isValidWord applies them unless skipCheck is set.
     */
    public static final int MIN_SCENE_WORD_LENGTH = 2;
    public static final int MAX_SCENE_WORD_LENGTH = 10;

    @SerializedName("eventId")
    private String mEventId;
    @SerializedName("sceneWords")
    private Map<String, Set<WakeUpWord>> mSceneWords;
    /**
     * Transient and never written by the custom serializer, so the callback lives only in this
     * process.
     */
    private transient IWakeupCallback mWakeupCallback;

    /**
     * The single word doubles as its own scene key, e.g. "hi" becomes {"hi": [hi]}.
     */
    public WakeUpEvent(String sceneWord, IWakeupCallback wakeupCallback) {
        HashMap<String, Set<WakeUpWord>> newMap = new HashMap<>();
        Set<WakeUpWord> newSet = new HashSet<>();
        newSet.add(new WakeUpWord(sceneWord));
        newMap.put(sceneWord, newSet);
        construct(newMap, wakeupCallback, false);
    }

    public WakeUpEvent(HashMap<String, Set<String>> sceneWordsSet, IWakeupCallback wakeupCallback) {
        this(sceneWordsSet, wakeupCallback, false);
    }

    /**
     * skipCheck drops only the length check. The null callback, empty map and duplicate checks
     * still run.
     */
    public WakeUpEvent(HashMap<String, Set<String>> sceneWordsSet, IWakeupCallback wakeupCallback, boolean skipCheck) {
        HashMap<String, Set<WakeUpWord>> newMap = new HashMap<>();
        for(Map.Entry<String, Set<String>> entity : sceneWordsSet.entrySet()) {
            Set<String> set = entity.getValue();
            Set<WakeUpWord> newSet = new HashSet<>();
            for(String item : set) {
                newSet.add(new WakeUpWord(item));
            }
            newMap.put(entity.getKey(), newSet);
        }
        construct(newMap, wakeupCallback, skipCheck);
    }

    public WakeUpEvent(Map<String, Set<WakeUpWord>> sceneWordsSet, IWakeupCallback wakeupCallback) {
        construct(sceneWordsSet, wakeupCallback, false);
    }

    /**
     * Checks run in a fixed order: callback, then a non-empty map, then duplicates across groups,
     * then word lengths. Fields are assigned only after all of them pass.
     */
    private void construct(Map<String, Set<WakeUpWord>> sceneWordsSet, IWakeupCallback wakeupCallback, boolean skipCheck) {
        if (wakeupCallback == null) {
            ExceptionCtrlManager.getInstance()
                    .throwException(new IllegalArgumentException("wakeupCallback cannot be null"));
            return;
        }

        if (sceneWordsSet == null || sceneWordsSet.size() == 0) {
            ExceptionCtrlManager.getInstance()
                    .throwException(new IllegalArgumentException("sceneWords cannot be empty"));
            return;
        }

        Set<WakeUpWord> set = new HashSet<>();
        int count = 0;
        for(Map.Entry<String, Set<WakeUpWord>> items : sceneWordsSet.entrySet()) {
            Set<WakeUpWord> wordSet = items.getValue();
            // Duplicates show as a union smaller than the summed sizes, judged by WakeUpWord's
            // equals and hashCode. Example: {a: [x, y], b: [y]} gives a count of 3 but a union of
            // 2, so it is rejected.
            count += wordSet.size();
            set.addAll(wordSet);
        }
        if (set.size() < count) {
            ExceptionCtrlManager.getInstance()
                    .throwException(new DuplicatedWakeupWordException("duplicated wakeup word in sceneWords map"));
            return;
        }

        if (!skipCheck) {
            // check the length of every word
            for(WakeUpWord word : set) {
                if (!isValidWord(word.getWord())) {
                    ExceptionCtrlManager.getInstance()
                            .throwException(new IllegalArgumentException("invalid sceneWord, sceneWord length should not be less than " +
                                    MIN_SCENE_WORD_LENGTH + " or more than " + MAX_SCENE_WORD_LENGTH));
                    return;
                }
            }
        }

        // The map passed in is kept as is, so through the Map constructor later changes by the
        // caller show up here.
        mSceneWords = sceneWordsSet;

        mWakeupCallback = wakeupCallback;

        // A new UUID for every construction, so two events built from identical words are still
        // unequal.
        mEventId = UUID.randomUUID().toString();
    }

    private boolean isValidWord(String sceneWord) {
        /* 单个唤醒词字数2~10
        英文唤醒词长度不能超过10个字符（如hello world）*/
        if (TextUtils.isEmpty(sceneWord)) {
            return false;
        }
        int len = sceneWord.length();
        return len >= MIN_SCENE_WORD_LENGTH && len <= MAX_SCENE_WORD_LENGTH;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WakeUpEvent she = (WakeUpEvent) obj;
        // An event whose construction stopped early has a null id and equals only itself.
        return (mEventId != null && mEventId.equals(she.mEventId));
    }

    @Override
    public int hashCode() {
        int result = 17;

        result = 31 * result + (mEventId == null ? 0 : mEventId.hashCode());

        return result;
    }

    public String getEventId() {
        return mEventId;
    }

    /**
     * Returns the scene key of the first group holding an exactly equal word. The word itself
     * comes back when nothing matches, the word is empty, or no map was set. Example: with
     * {"hello": [hi, hey]}, "hey" gives "hello" and "yo" gives "yo".
     */
    public String getIndicationByWord(String word) {
        if (!TextUtils.isEmpty(word) && mSceneWords != null) {
            for(Map.Entry<String, Set<WakeUpWord>> entry : mSceneWords.entrySet()) {
                Set<WakeUpWord> set = entry.getValue();
                for(WakeUpWord wakeUpWord : set) {
                    if (wakeUpWord.getWord().equals(word)) {
                        return entry.getKey();
                    }
                }
            }
        }
        return word;
    }

    public Map<String, Set<WakeUpWord>> getSceneWords() {
        return mSceneWords;
    }

    /**
     * Builds a fresh set on each call, so changing it leaves the event untouched.
     */
    public Set<WakeUpWord> getWordSet() {
        Set<WakeUpWord> words = new HashSet<>();
        if (mSceneWords != null) {
            for(Map.Entry<String, Set<WakeUpWord>> item : mSceneWords.entrySet()) {
                words.addAll(item.getValue());
            }
        }
        return words;
    }

    /**
     * Matching is exact and case-sensitive via String.equals across every group.
     */
    public boolean hitWord(String hitWord) {
        if (mSceneWords == null) {
            return false;
        }
        for(Map.Entry<String, Set<WakeUpWord>> item : mSceneWords.entrySet()) {
            for(WakeUpWord word : item.getValue()) {
                if (word.getWord().equals(hitWord)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This will be called by internal logic.
     * No need to call it manually by client.
     */
    public void onWakeupEvent(long offset, String wakeupWord, String headerInfo, int data) {
        if (mWakeupCallback != null) {
            mWakeupCallback.onWakeup(offset, wakeupWord, headerInfo, data);
        } else {
            LogUtils.d(TAG, "onWakeupEvent , wakeupCallback == null ,no onWakeup");
        }
    }

    @Override
    public String toString() {
        return "WakeUpEvent{" +
                "eventId='" + mEventId + '\'' +
                ", sceneWords=" + mSceneWords +
                ", wakeupCallback=" + mWakeupCallback +
                '}';
    }

    public static class Serializer implements JsonSerializer<WakeUpEvent> {

        @Override
        public JsonElement serialize(WakeUpEvent src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject obj = new JsonObject();
            obj.addProperty("eventId", src.mEventId);
            // "sceneWords" maps each key to a plain array of word strings.
            JsonObject jsonObject = new JsonObject();
            if (src != null && src.mSceneWords != null) {
                for(Map.Entry<String, Set<WakeUpWord>> item : src.mSceneWords.entrySet()) {
                    Set<WakeUpWord> set = item.getValue();
                    JsonArray jsonArray = new JsonArray();
                    for(WakeUpWord word : set) {
                        jsonArray.add(word.getWord());
                    }
                    jsonObject.add(item.getKey(), jsonArray);
                }
            }
            obj.add("sceneWords", jsonObject);
            // "sceneWords_v2" carries the full WakeUpWord objects through Gson's default handling,
            // so readers get both the plain and the full form.
            obj.add("sceneWords_v2", context.serialize(src.mSceneWords));
            return obj;
        }
    }
}
