/*
 * Data holder for a seg_txt list that starts empty rather than null.
 */
package com.tencent.wecarnavi.agent.ui.data;

import android.support.annotation.Keep;

import java.util.ArrayList;

@Keep
public class OfflineWordSegEntity {
    public ArrayList<WordSegEntity> seg_txt = new ArrayList<>();
}
