/*
 * Describes a traffic bubble of type 1 carrying an extra type, light text and title colours.
 * Equality and hashing add extra_type and light_text to the parent's result, and the four colour
 * fields take part in neither. isValid requires both the parent check and type 1.
 */
package com.tencent.pangu.fendaren.api.resource;

import com.tencent.pangu.fendaren.internal.util.MBObjectUtil;

import java.util.Objects;

public class TrafficBubbleDrawDescriptor extends BubbleDrawDescriptor {

    public int extra_type;

    public String light_text;

    public int font_color_for_main_title;

    public int background_color_for_main_title;

    public int font_color_for_sub_title;

    public int background_color_for_sub_title;

    public TrafficBubbleDrawDescriptor() {
        setBubbleType((short) 1);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Whatever the parent compares is checked before the own fields, so a mismatch there
        // returns false early.
        if (!super.equals(o)) return false;
        TrafficBubbleDrawDescriptor that = (TrafficBubbleDrawDescriptor) o;
        return extra_type == that.extra_type && MBObjectUtil.equals(light_text, that.light_text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), extra_type, light_text);
    }

    @Override
    public boolean isValid() {
        return super.isValid() && getBubbleType() == (short) 1;
    }

    @Override
    public String toString() {
        return "TrafficBubbleDrawDescriptor{" +
                "extra_type=" + extra_type +
                ", light_text='" + light_text + '\'' +
                "},super:" + super.toString();
    }
}
