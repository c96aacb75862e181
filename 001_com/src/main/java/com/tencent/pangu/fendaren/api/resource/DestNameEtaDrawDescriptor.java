/*
 * Destination-name and arrival-time bubble descriptor with stroke and arrival colours, bubble type
 * 6.
 */
package com.tencent.pangu.fendaren.api.resource;

import android.text.TextUtils;

public class DestNameEtaDrawDescriptor extends BubbleDrawDescriptor {

    //mandatory
    public String arriveTime;

    //foreground
    public int destNameStrokeWidth = 0;
    public int destNameStrokeColor = 0;

    //background
    public int arriveTextColor = 0;
    public int arriveBackgroundColor = 0;

    public DestNameEtaDrawDescriptor() {
        setBubbleType((short) 6);
        // Replaces the base title sizes 32 and 24 with 17 and 15.
        setFontSizeForMainTitle(17);
        setFontSizeForSubTitle(15);
    }

    @Override
    public boolean isValid() {
        // A non-empty text content or a non-empty arriveTime is enough on its own, so a name
        // without a time, or a time without a name, still passes provided the type is 6.
        return (!TextUtils.isEmpty(getTextContent()) || (!TextUtils.isEmpty(arriveTime))) && getBubbleType() == 6;
    }

    @Override
    public String toString() {
        return "DestNameEtaDrawDescriptor{" +
                "arriveTime=" + arriveTime +
                ", destNameStrokeWidth=" + destNameStrokeWidth +
                ", destNameStrokeColor=" + destNameStrokeColor +
                ", arriveTextColor=" + arriveTextColor +
                ", arriveBackgroundColor=" + arriveBackgroundColor +
                ", " + super.toString() +
                '}';
    }
}
