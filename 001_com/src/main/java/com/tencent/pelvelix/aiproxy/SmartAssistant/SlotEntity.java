/*
 * Holds one recognized slot entity as a Jce struct: normalized text, original text, an
 * entity-source enum value, an offset, a link id and a negation flag, on tags 0 to 5 in that
 * order. writeTo and readFrom must keep the same tag numbers for each field, or round trips will
 * swap or drop values. A no-argument instance has empty strings, the not-in-dictionary source,
 * offset 0 and is_negative false.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class SlotEntity extends JceStruct implements Cloneable {
    static int cache_entity_source = 0;
    public String entity_link_id;
    public int entity_source;
    public boolean is_negative;
    public int original_offset;
    public String original_text;
    public String text;

    public SlotEntity() {
        this.text = "";
        this.original_text = "";
        this.entity_source = EnumEntitySource.ENTITY_NOT_IN_DICT.value();
        this.original_offset = 0;
        this.entity_link_id = "";
        this.is_negative = false;
    }

    /**
     * Defaults are assigned before the arguments overwrite them, so every field ends up as passed,
     * including any null string.
     */
    public SlotEntity(String text, String original_text, int entity_source, int original_offset, String entity_link_id, boolean is_negative) {
        this.text = "";
        this.original_text = "";
        this.entity_source = EnumEntitySource.ENTITY_NOT_IN_DICT.value();
        this.text = text;
        this.original_text = original_text;
        this.entity_source = entity_source;
        this.original_offset = original_offset;
        this.entity_link_id = entity_link_id;
        this.is_negative = is_negative;
    }

    public String className() {
        return "SmartAssistant.SlotEntity";
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same String instances as the
     * original.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(builder, level);
        jceDisplayer.display(this.text, "text");
        jceDisplayer.display(this.original_text, "original_text");
        jceDisplayer.display(this.entity_source, "entity_source");
        jceDisplayer.display(this.original_offset, "original_offset");
        jceDisplayer.display(this.entity_link_id, "entity_link_id");
        jceDisplayer.display(this.is_negative, "is_negative");
    }

    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(builder, level);
        // Every field passes true except is_negative, the last one, which passes false, as
        // SlotConfirm does for its single field.
        jceDisplayer.displaySimple(this.text, true);
        jceDisplayer.displaySimple(this.original_text, true);
        jceDisplayer.displaySimple(this.entity_source, true);
        jceDisplayer.displaySimple(this.original_offset, true);
        jceDisplayer.displaySimple(this.entity_link_id, true);
        jceDisplayer.displaySimple(this.is_negative, false);
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        SlotEntity slotEntity = (SlotEntity) obj;
        // All six fields must match for equality, compared pairwise through JceUtil.equals in tag
        // order.
        return JceUtil.equals(this.text, slotEntity.text) && JceUtil.equals(this.original_text, slotEntity.original_text) && JceUtil.equals(this.entity_source, slotEntity.entity_source) && JceUtil.equals(this.original_offset, slotEntity.original_offset) && JceUtil.equals(this.entity_link_id, slotEntity.entity_link_id) && JceUtil.equals(this.is_negative, slotEntity.is_negative);
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.SlotEntity";
    }

    public String getEntity_link_id() {
        return this.entity_link_id;
    }

    public int getEntity_source() {
        return this.entity_source;
    }

    public boolean getIs_negative() {
        return this.is_negative;
    }

    public int getOriginal_offset() {
        return this.original_offset;
    }

    public String getOriginal_text() {
        return this.original_text;
    }

    public String getText() {
        return this.text;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 1 are read as required (true), unlike tags 2 to 5, which are read as
        // optional.
        this.text = jceInputStream.readString(0, true);
        this.original_text = jceInputStream.readString(1, true);
        // For the int and boolean reads, the current field value is passed in as the fallback.
        this.entity_source = jceInputStream.read(this.entity_source, 2, false);
        this.original_offset = jceInputStream.read(this.original_offset, 3, false);
        this.entity_link_id = jceInputStream.readString(4, false);
        this.is_negative = jceInputStream.read(this.is_negative, 5, false);
    }

    public void setEntity_link_id(String entity_link_id) {
        this.entity_link_id = entity_link_id;
    }

    public void setEntity_source(int entity_source) {
        this.entity_source = entity_source;
    }

    public void setIs_negative(boolean is_negative) {
        this.is_negative = is_negative;
    }

    public void setOriginal_offset(int original_offset) {
        this.original_offset = original_offset;
    }

    public void setOriginal_text(String original_text) {
        this.original_text = original_text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.text, 0);
        jceOutputStream.write(this.original_text, 1);
        jceOutputStream.write(this.entity_source, 2);
        jceOutputStream.write(this.original_offset, 3);
        // A null entity_link_id is skipped, so tag 4 is left out of the output; readFrom reads tag
        // 4 as optional to match. text and original_text have no such check.
        if (this.entity_link_id != null) {
            jceOutputStream.write(this.entity_link_id, 4);
        }
        jceOutputStream.write(this.is_negative, 5);
    }
}
