package com.tencent.wecarspeech.clientsdk.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Text to be split into words; each piece carries a type hint such as TextItem.TYPE_POI.
 */
@Keep
public class SegmentText {
    @SerializedName("text_list")
    private final List<TextItem> items = new ArrayList<>();

    public void add(String txt, String type) {
        items.add(new TextItem(txt, type));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SegmentText{");
        for (TextItem item : items) {
            sb.append(item.getTxt()).append('/').append(item.getType()).append(' ');
        }
        return sb.append('}').toString();
    }
}
