/*
 * Gson model holding the keyword entries read from the "keywords" field.
 */
package com.tencent.wecarspeech.speechengine.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KeywordsResponse {
    @SerializedName(value = "keywords")
    public List<Scenes.ScenesBean.KeywordsBean> keywords;
}
