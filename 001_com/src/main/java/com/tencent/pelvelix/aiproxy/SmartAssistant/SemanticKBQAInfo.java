/*
 * Holds a single SPARQL query string for knowledge-base question answering and moves it through
 * the JCE format under tag 0. The field is optional both ways: writeTo omits it when null and
 * readFrom does not require it. equals compares only this string.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class SemanticKBQAInfo extends JceStruct implements Cloneable {
    /**
     * Defaults to an empty string, so a fresh object still encodes tag 0.
     */
    public String sparql = "";

    public SemanticKBQAInfo() {
    }

    public String className() {
        return "SmartAssistant.SemanticKBQAInfo";
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException cns) {
            return null;
        }
    }

    public void display(StringBuilder sb, int l) {
        new JceDisplayer(sb, l).display(this.sparql, "sparql");
    }

    public void displaySimple(StringBuilder sb, int l) {
        new JceDisplayer(sb, l).displaySimple(this.sparql, false);
    }

    public boolean equals(Object myObj) {
        if (myObj == null) {
            return false;
        }
        // Equality depends only on the sparql text.
        return JceUtil.equals(this.sparql, ((SemanticKBQAInfo) myObj).sparql);
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.SemanticKBQAInfo";
    }

    public String getSparql() {
        return this.sparql;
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
        // Reads tag 0 as optional, matching writeTo, which may leave the tag out.
        this.sparql = ois.readString(0, false);
    }

    public void setSparql(String sparql) {
        this.sparql = sparql;
    }

    public void writeTo(JceOutputStream oos) {
        // Skipping null keeps writeTo from passing a null string to the stream.
        if (this.sparql != null) {
            oos.write(this.sparql, 0);
        }
    }

    public SemanticKBQAInfo(String sparql) {
        this.sparql = sparql;
    }
}
