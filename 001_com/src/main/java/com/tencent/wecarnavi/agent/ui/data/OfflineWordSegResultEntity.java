/*
 * Data holder for a seg_result list that starts empty rather than null.
 */
package com.tencent.wecarnavi.agent.ui.data;

import android.support.annotation.Keep;

import java.util.ArrayList;

@Keep
public class OfflineWordSegResultEntity {
    public ArrayList<WordSegResultEntity> seg_result = new ArrayList<>();
}
