/*
 * Gson model of a segmentation result: a "seg_result" array of words, each holding an "item" list
 * of TextItems. get and size index into that array and treat a missing array as empty.
 */
package com.tencent.wecarspeech.clientsdk.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class SegmentResult {
    @SerializedName("seg_result")
    private List<Word> words;

    /**
     * get TextItems by word index
     */
    public List<TextItem> get(int index) {
        // Returns null only when no array was parsed; an index outside 0 to size()-1 throws
        // IndexOutOfBoundsException from the list.
        return words == null ? null : words.get(index).resultItems;
    }

    /**
     * get count of words
     */
    public int size() {
        return words == null ? 0 : words.size();
    }

    @Keep
    public static class Word {
        @SerializedName("item")
        private List<TextItem> resultItems;

        /**
         * Private, so only Gson's reflective creation fills instances.
         */
        private Word() {}
    }
}
