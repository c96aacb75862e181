/*
 * Wraps a single text string as a JCE struct on tag 0. writeTo skips the tag when text is null,
 * and readFrom reads it as optional. display, displaySimple and equals each look only at this one
 * field.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class SubQuery extends JceStruct implements Cloneable {
    public String text;

    public SubQuery() {
        this.text = "";
    }

    /**
     * The empty default is replaced by the argument, so new SubQuery(null) keeps null and writeTo
     * then emits no tag at all.
     */
    public SubQuery(String text) {
        this.text = "";
        this.text = text;
    }

    public Object clone() {
        try {
            return (SubQuery) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "SmartAssistant.SubQuery";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.SubQuery";
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        if (this.text != null) {
            _os.write(this.text, 0);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).display(this.text, "text");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void displaySimple(StringBuilder _os, int _level) {
        // With a single field, that field is also the last one, so it passes false.
        new JceDisplayer(_os, _level).displaySimple(this.text, false);
    }

    /**
     * Compares only text through JceUtil.equals. A null argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SubQuery t = (SubQuery) o;
        return JceUtil.equals(this.text, t.text);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        this.text = _is.readString(0, false);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
