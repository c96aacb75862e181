/*
 * Holds one optional string, strQBId, as a JCE struct that is encoded and decoded at tag 0.
 * writeTo and readFrom must agree on that tag for a value to round-trip, and the display methods
 * render the field as text.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class AIAccountExtInfo extends JceStruct implements Cloneable {
    public String strQBId;

    public AIAccountExtInfo() {
        // Defaults to an empty string so a struct built with no arguments is still written out by
        // writeTo.
        this.strQBId = "";
    }

    public AIAccountExtInfo(String str) {
        this.strQBId = str;
    }

    public String className() {
        return "SmartService.AIAccountExtInfo";
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int i) {
        new JceDisplayer(sb, i).display(this.strQBId, "strQBId");
    }

    @Override
    public void displaySimple(StringBuilder sb, int i) {
        new JceDisplayer(sb, i).displaySimple(this.strQBId, false);
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Equality rests on strQBId alone, compared through JceUtil.equals.
        return JceUtil.equals(this.strQBId, ((AIAccountExtInfo) obj).strQBId);
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.AIAccountExtInfo";
    }

    public String getStrQBId() {
        return this.strQBId;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // Tag 0 matches writeTo, and the false flag marks the field as optional in the stream.
        this.strQBId = inputStream.readString(0, false);
    }

    public void setStrQBId(String str) {
        this.strQBId = str;
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        String str = this.strQBId;
        // A null field is skipped, so no tag 0 appears in the output.
        if (str != null) {
            outputStream.write(str, 0);
        }
    }
}
