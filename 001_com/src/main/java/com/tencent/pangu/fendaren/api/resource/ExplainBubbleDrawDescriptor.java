/*
 * Describes an explain bubble of bubble type 8, holding a uid, main content, a list of secondary
 * lines and a picture URL. It adds a validity check and value-based equality on top of the base
 * descriptor's own fields.
 */
package com.tencent.pangu.fendaren.api.resource;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Objects;

public class ExplainBubbleDrawDescriptor extends BubbleDrawDescriptor {
    public String uid;
    public String content;
    public ArrayList<String> second_content = new ArrayList<>();
    public int second_type;
    public int scene_type;
    public int bubble_type;
    public String pic_url;

    public ExplainBubbleDrawDescriptor() {
        setBubbleType((short) 8);
    }

    @Override
    public boolean isValid() {
        // Checks the inherited bubble type set in the constructor, not the public bubble_type
        // field, so an instance with uid and content set is valid only while that inherited type
        // is still 8.
        return !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(content) && getBubbleType() == 8;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base descriptor state must match too, so two explain bubbles with equal own fields but
        // different base fields are unequal.
        if (!super.equals(o)) return false;
        ExplainBubbleDrawDescriptor that = (ExplainBubbleDrawDescriptor) o;
        return second_type == that.second_type && scene_type == that.scene_type && bubble_type == that.bubble_type && Objects.equals(uid, that.uid) && Objects.equals(content, that.content) && second_content.equals(that.second_content) && Objects.equals(pic_url, that.pic_url);
    }

    @Override
    public int hashCode() {
        // Hashes the base hash together with the same fields that equals compares, so equal
        // objects hash alike.
        return Objects.hash(super.hashCode(), uid, content, second_content, second_type, scene_type, bubble_type, pic_url);
    }

    @Override
    public String toString() {
        return "ExplainBubbleDrawDescriptor{" +
            "uid='" + uid + '\'' +
            ", content='" + content + '\'' +
            ", second_content=" + second_content +
            ", second_type=" + second_type +
            ", scene_type=" + scene_type +
            ", bubble_type=" + bubble_type +
            ", pic_url='" + pic_url + '\'' +
            "}" + ",super:" + super.toString();
    }
}
