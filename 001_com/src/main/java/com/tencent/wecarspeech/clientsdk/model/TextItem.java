/*
 * Gson-mapped text fragment pairing the text under "txt" with a category under "type". The
 * constants name category strings such as MUSIC, POI and NAME. The type field is a plain String
 * and is never checked against them.
 */
package com.tencent.wecarspeech.clientsdk.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class TextItem {

    public static final String TYPE_MUSIC = "MUSIC";
    public static final String TYPE_SONG = "SONG";
    public static final String TYPE_FLIGHT_NO = "FLIGHT_NO";
    public static final String TYPE_POI = "POI";
    public static final String TYPE_UNKNOWN = "UNKNOWN";
    public static final String TYPE_NAME = "NAME";

    @SerializedName("txt")
    private String txt;
    @SerializedName("type")
    private String type;

    public TextItem(String txt, String type) {
        this.txt = txt;
        this.type = type;
    }

    public String getTxt() {
        return txt;
    }

    public String getType() {
        return type;
    }

}
