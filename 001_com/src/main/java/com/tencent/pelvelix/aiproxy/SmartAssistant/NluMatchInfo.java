/*
 * Carries an int match type code and a single-entity flag as a two-field Jce struct, under tags 0
 * and 1. readFrom and writeTo must keep those tags in step. NluExtraInfo holds fields with the
 * same names and types, but under tags 5 and 12, so the tag numbers differ between the two
 * structs.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class NluMatchInfo extends JceStruct implements Cloneable {

    static int cache_matched_type;
    public int matched_type;
    public boolean is_single_entity;

    /**
     * Defaults to type 0 and false; because readFrom keeps the current values for missing tags, a
     * new instance read from a stream with neither tag still holds these defaults.
     */
    public NluMatchInfo() {
        this.matched_type = 0;
        this.is_single_entity = false;
    }

    public NluMatchInfo(int matchedType, boolean isSingleEntity) {
        this.matched_type = matchedType;
        this.is_single_entity = isSingleEntity;
    }

    public String className() {
        return "SmartAssistant.NluMatchInfo";
    }

    @Override
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            // ignore
        }
        return obj;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.matched_type, "matched_type");
        jceDisplayer.display(this.is_single_entity, "is_single_entity");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.matched_type, true);
        // The last field passes false so that no separator follows it.
        jceDisplayer.displaySimple(this.is_single_entity, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        NluMatchInfo ret_NluMatchInfo = (NluMatchInfo) obj;
        // Two instances are equal only when both the type code and the flag match.
        return JceUtil.equals(this.matched_type, ret_NluMatchInfo.matched_type)
                && JceUtil.equals(this.is_single_entity, ret_NluMatchInfo.is_single_entity);
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.NluMatchInfo";
    }

    public boolean getIs_single_entity() {
        return this.is_single_entity;
    }

    public int getMatched_type() {
        return this.matched_type;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Both tags are optional, and each read uses the field's current value as the fallback
        // when its tag is absent.
        this.matched_type = jceInputStream.read(this.matched_type, 0, false);
        this.is_single_entity = jceInputStream.read(this.is_single_entity, 1, false);
    }

    public void setIs_single_entity(boolean isSingleEntity) {
        this.is_single_entity = isSingleEntity;
    }

    public void setMatched_type(int matchedType) {
        this.matched_type = matchedType;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Both fields are primitives, so nothing is skipped: every call writes tags 0 and 1, even
        // when they hold their default values.
        jceOutputStream.write(this.matched_type, 0);
        jceOutputStream.write(this.is_single_entity, 1);
    }

}
