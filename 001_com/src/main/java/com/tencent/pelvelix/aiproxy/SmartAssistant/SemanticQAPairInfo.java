/*
 * Wraps one nested DobbyQAPairItem and encodes it as a JCE struct field under tag 0. readFrom
 * needs a static template instance to tell the reader which struct type to decode, then casts the
 * result back. writeTo writes the item only when it is non-null, and equals and the display
 * methods all act on that one field.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class SemanticQAPairInfo extends JceStruct implements Cloneable {
    /**
     * A shared template handed to ois.read for tag 0; its type steers decoding, and readFrom casts
     * whatever comes back to DobbyQAPairItem.
     */
    static DobbyQAPairItem cache_qapair_item = new DobbyQAPairItem();
    /**
     * Unlike the string wrappers, this field starts as null, so a default object writes no tag 0
     * at all.
     */
    public DobbyQAPairItem qapair_item = null;

    public SemanticQAPairInfo() {
    }

    public String className() {
        return "SmartAssistant.SemanticQAPairInfo";
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException cns) {
            return null;
        }
    }

    public void display(StringBuilder sb, int l) {
        new JceDisplayer(sb, l).display(this.qapair_item, "qapair_item");
    }

    public void displaySimple(StringBuilder sb, int l) {
        new JceDisplayer(sb, l).displaySimple(this.qapair_item, false);
    }

    public boolean equals(Object myObj) {
        if (myObj == null) {
            return false;
        }
        // The nested items are compared with JceUtil.equals, and that comparison alone decides
        // equality.
        return JceUtil.equals(this.qapair_item, ((SemanticQAPairInfo) myObj).qapair_item);
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.SemanticQAPairInfo";
    }

    public DobbyQAPairItem getQapair_item() {
        return this.qapair_item;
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
        // The cast is needed because the struct read returns a general JceStruct.
        this.qapair_item = (DobbyQAPairItem) ois.read(cache_qapair_item, 0, false);
    }

    public void setQapair_item(DobbyQAPairItem qapair_item) {
        this.qapair_item = qapair_item;
    }

    public void writeTo(JceOutputStream oos) {
        // A null item is left out of the stream rather than written as an empty struct.
        if (this.qapair_item != null) {
            oos.write(this.qapair_item, 0);
        }
    }

    public SemanticQAPairInfo(DobbyQAPairItem qapair_item) {
        this.qapair_item = qapair_item;
    }
}
