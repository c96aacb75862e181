/*
 * Wraps a list of NlpRecord entries and encodes it as JCE tag 0. writeTo leaves the tag out when
 * the list is null. readFrom decodes the tag using a shared sample list that tells the stream
 * which element type to build.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import app.hash.JceComparator;
import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NlpKeywordInfo extends JceStruct implements Cloneable {
    /**
     * Sample list holding one default NlpRecord, added by the static block below. readFrom passes
     * it to the stream as the type template for tag 0. Every instance shares it, so it has to keep
     * that single element.
     */
    static ArrayList<NlpRecord> cache_record = new ArrayList();
    public ArrayList<NlpRecord> record;

    public String className() {
        return "SmartAssistant.NlpKeywordInfo";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    static {
        NlpRecord nlpRecord = new NlpRecord();
        cache_record.add(nlpRecord);
    }

    /**
     * record starts null, so a default instance encodes to no fields at all.
     */
    public NlpKeywordInfo() {
        this.record = null;
    }

    public NlpKeywordInfo(ArrayList<NlpRecord> record) {
        this.record = record;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        new JceDisplayer(sb, level).display(this.record, "record");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        new JceDisplayer(sb, level).displaySimple(this.record, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        NlpKeywordInfo t = (NlpKeywordInfo) o;
        // The list is the only field, and it is compared through equalsObject.
        return JceComparator.equalsObject(this.record, t.record);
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
    public void writeTo(JceOutputStream os) {
        if (this.record != null) {
            os.write(this.record, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Tag 0 is optional, matching writeTo, which omits it for a null list. The stream returns
        // Object, so the result is cast back to a list.
        this.record = (ArrayList) is.read(cache_record, 0, false);
    }

    public ArrayList<NlpRecord> getRecord() {
        return this.record;
    }

    public void setRecord(ArrayList<NlpRecord> record) {
        this.record = record;
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.NlpKeywordInfo";
    }
}
