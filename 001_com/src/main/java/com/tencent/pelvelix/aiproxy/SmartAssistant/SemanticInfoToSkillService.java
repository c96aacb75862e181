/*
 * Carries a single refined query string for a skill service, encoded as JCE tag 0. writeTo skips
 * the field when it is null, and readFrom reads tag 0 as optional, so an empty message is still
 * accepted. equals and both display methods look only at this one string.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class SemanticInfoToSkillService extends JceStruct implements Cloneable {
    /**
     * Starts as an empty string rather than null, so a new object writes tag 0 unless the caller
     * sets it to null.
     */
    public String kbqa_refine_query = "";

    public SemanticInfoToSkillService() {
    }

    public String className() {
        return "SmartAssistant.SemanticInfoToSkillService";
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException cns) {
            return null;
        }
    }

    public void display(StringBuilder sb, int l) {
        new JceDisplayer(sb, l).display(this.kbqa_refine_query, "kbqa_refine_query");
    }

    public void displaySimple(StringBuilder sb, int l) {
        // false marks this as the last and only field, so no separator follows it.
        new JceDisplayer(sb, l).displaySimple(this.kbqa_refine_query, false);
    }

    public boolean equals(Object myObj) {
        if (myObj == null) {
            return false;
        }
        // Two objects are equal when their query strings match under JceUtil.equals; nothing else
        // is compared.
        return JceUtil.equals(this.kbqa_refine_query, ((SemanticInfoToSkillService) myObj).kbqa_refine_query);
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.SemanticInfoToSkillService";
    }

    public String getKbqa_refine_query() {
        return this.kbqa_refine_query;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream ois) {
        // Tag 0 is read as optional, so a message from a sender that omitted the query is still
        // accepted.
        this.kbqa_refine_query = ois.readString(0, false);
    }

    public void setKbqa_refine_query(String kbqa_refine_query) {
        this.kbqa_refine_query = kbqa_refine_query;
    }

    public void writeTo(JceOutputStream oos) {
        // A null query writes nothing, so the encoded message then has no tags at all.
        if (this.kbqa_refine_query != null) {
            oos.write(this.kbqa_refine_query, 0);
        }
    }

    public SemanticInfoToSkillService(String kbqa_refine_query) {
        this.kbqa_refine_query = kbqa_refine_query;
    }
}
