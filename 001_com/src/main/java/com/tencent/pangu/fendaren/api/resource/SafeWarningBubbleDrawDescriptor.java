/*
 * Describes a bubble of type 33 with main-title font size 24, font colour 0xff141414 and a flag
 * for the text-spread animation; isValid accepts it only while the type set in the constructor is
 * still 33.
 */
package com.tencent.pangu.fendaren.api.resource;

import java.util.Objects;

public class SafeWarningBubbleDrawDescriptor extends BubbleDrawDescriptor {
    public SafeWarningBubbleDrawDescriptor() {
        setBubbleType((short) 33);
        setFontSizeForMainTitle(24);
        setFontColor(0xff141414);
    }

    /**
     * 文字扩散效果的动画
     */
    public boolean isAnimation = false;

    @Override
    public boolean equals(Object o) {
        // Equality needs the exact same class and compares only isAnimation, matching the single
        // field hashed below.
        if (o == null || getClass() != o.getClass()) return false;
        SafeWarningBubbleDrawDescriptor that = (SafeWarningBubbleDrawDescriptor) o;
        return isAnimation == that.isAnimation;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isAnimation);
    }

    @Override
    public boolean isValid() {
        return getBubbleType() == 33;
    }

    @Override
    public String toString() {
        return "SafeWarningBubbleDrawDescriptor{" +
                "isAnimation=" + isAnimation +
                ", " + super.toString() +
                '}';
    }
}
