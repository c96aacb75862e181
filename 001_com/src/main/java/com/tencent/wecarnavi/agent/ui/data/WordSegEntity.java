/*
 * Holds a text string and a type string, both null until assigned.
 */
package com.tencent.wecarnavi.agent.ui.data;

import android.support.annotation.Keep;

@Keep
public class WordSegEntity {
    public String txt;
    public String type;
}
