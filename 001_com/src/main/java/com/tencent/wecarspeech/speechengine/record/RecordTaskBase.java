/*
 * Holds the tag and type each record task is created with.
 */
package com.tencent.wecarspeech.speechengine.record;

public class RecordTaskBase {
    public String tag;
    public int type;

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }
}
