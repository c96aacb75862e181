package com.tencent.wecarnavi.agent.ui.data;

import android.support.annotation.Keep;

import java.util.ArrayList;

/**
 * Holds result items in a list that starts empty rather than null.
 */
@Keep
public class WordSegResultEntity {
    public ArrayList<WordSegResultItem> item = new ArrayList<WordSegResultItem>();
}
