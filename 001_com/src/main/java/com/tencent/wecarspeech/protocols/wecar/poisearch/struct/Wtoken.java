/*
 * Holds the token lists for a title and a subtitle and prints them. The @Keep annotation tells
 * code shrinkers not to remove or rename this class.
 */
package com.tencent.wecarspeech.protocols.wecar.poisearch.struct;

import android.support.annotation.Keep;

import java.util.ArrayList;

/**
 * Tokens for title and subtitle
 * Using string list
 */
@Keep
public class Wtoken {
    /**
     * Token list for title
     */
    public ArrayList<String> title_tokens = new ArrayList<String>();

    /**
     * Token list for subtitle
     */
    public ArrayList<String> subtitle_tokens = new ArrayList<String>();

    public Wtoken() {

    }

    /**
     * Stores the given lists as they are, without copying, so null arguments replace the empty
     * defaults with null.
     */
    public Wtoken(ArrayList<String> titleTokenList, ArrayList<String> subTitleTokenList) {
        this.title_tokens = titleTokenList;
        this.subtitle_tokens = subTitleTokenList;
    }

    @Override
    public String toString() {
        // With titles ["a","b"] and subtitles ["c"] this gives
        // "title_tokens:|a|b\nsubtitle_tokens:|c". A null title list still prints "title_tokens:",
        // but a null subtitle list drops its header entirely.
        String str = "title_tokens:";
        if (title_tokens != null) {
            for (int i = 0; i < title_tokens.size(); i++) {
                str += "|" + title_tokens.get(i);
            }
        }
        if (subtitle_tokens != null) {
            str += "\nsubtitle_tokens:";
            for (int i = 0; i < subtitle_tokens.size(); i++) {
                str += "|" + subtitle_tokens.get(i);
            }
        }

        return str;
    }
}
