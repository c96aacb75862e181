package com.tencent.wecarnavi.agent.ui.data;

import android.support.annotation.Keep;

/**
 * Same two public string fields as WordSegEntity: text and type.
 */
@Keep
public class WordSegResultItem {
    public String txt;
    public String type;
}
