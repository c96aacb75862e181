/*
 * Wraps a single query string as a Jce struct and carries it under tag 0. writeTo and readFrom
 * must agree on that tag, and display, displaySimple and equals all work on the same single field.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class NluGeneralProcessRequest extends JceStruct implements Cloneable {

    public String query;

    public NluGeneralProcessRequest() {
        // Starts as an empty string, so a default instance still writes tag 0.
        this.query = "";
    }

    public NluGeneralProcessRequest(String query) {
        this.query = query;
    }

    public String className() {
        return "SmartAssistant.NluGeneralProcessRequest";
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
        new JceDisplayer(sb, level).display(this.query, "query");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        // Only one field, so it passes false and no separator follows it.
        new JceDisplayer(sb, level).displaySimple(this.query, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return JceUtil.equals(this.query, ((NluGeneralProcessRequest) obj).query);
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.NluGeneralProcessRequest";
    }

    public String getQuery() {
        return this.query;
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
        // Tag 0 is optional, and no current value is passed in as the fallback.
        this.query = jceInputStream.readString(0, false);
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null query writes nothing, which leaves the encoded struct body empty.
        if (this.query != null) {
            jceOutputStream.write(this.query, 0);
        }
    }
}
