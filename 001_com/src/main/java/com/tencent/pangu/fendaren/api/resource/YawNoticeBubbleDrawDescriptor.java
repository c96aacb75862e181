/*
 * Describes a yaw notice bubble of type 30 with a model id, distance, display position and text;
 * equality and hashing use these four own fields, and isValid checks only the type.
 */
package com.tencent.pangu.fendaren.api.resource;

import java.util.Objects;

public class YawNoticeBubbleDrawDescriptor extends BubbleDrawDescriptor {
    public YawNoticeBubbleDrawDescriptor() {
        setBubbleType((short) 30);
        displayContent = "";
    }

    public int modelId;

    public int distance;

    public int displayPosition;

    public String displayContent;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        YawNoticeBubbleDrawDescriptor that = (YawNoticeBubbleDrawDescriptor) o;
        // Fields are compared in order and the first mismatch returns false.
        if (modelId != that.modelId) return false;
        if (distance != that.distance) return false;
        if (displayPosition != that.displayPosition) return false;
        // The receiver's text is dereferenced directly, so this relies on the constructor's empty
        // default; a null displayContent here throws NullPointerException.
        if (!displayContent.equals(that.displayContent)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(modelId, distance, displayPosition, displayContent);
    }

    @Override
    public boolean isValid() {
        return getBubbleType() == 30;
    }

    @Override
    public String toString() {
        return "TurnArrowBubbleDrawDescriptor{" +
                ",modelId:" + modelId +
                ",distance" + distance +
                ",displayPosition:" + displayPosition +
                ",displayContent:" + displayContent +
                super.toString() +
                '}';
    }
}
