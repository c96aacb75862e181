/*
 * A wakeup word whose identity is its text alone: equals and hashCode ignore the threshold, so
 * words that differ only in threshold collide in sets.
 */
package com.tencent.wecarspeech.clientsdk.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class WakeUpWord {
    @SerializedName("word")
    private final String mWord;
    /**
     * Detection threshold of this word as the client sent it; 0 when it sent none.
     */
    @SerializedName("threshold")
    private float mThreshold;

    public WakeUpWord(String word) {
        mWord = word;
    }

    public String getWord() {
        return mWord;
    }

    public float getThreshold() {
        return mThreshold;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WakeUpWord other = (WakeUpWord) obj;
        // An instance with a null word equals only itself, not another null-word instance,
        // although both hash to 0.
        return mWord != null && mWord.equals(other.mWord);
    }

    @Override
    public int hashCode() {
        return mWord == null ? 0 : mWord.hashCode();
    }

    @Override
    public String toString() {
        // Returns the raw word, which may be null.
        return mWord;
    }
}
