/*
 * Holds one custom semantic entry as a type code, a text and a raw byte array, and converts it to
 * and from the JCE tagged binary format. readFrom and writeTo use the same tags: 0 for the type, 1
 * for the text and 2 for the data. writeTo leaves out a null text or null data, so a reader finds
 * those tags absent. display and displaySimple print the same three fields in the same order for
 * logs.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class SemanticCustomInfo extends JceStruct implements Cloneable {
    static int cache_iType;
    /**
     * A byte-array template handed to the stream reader; it only picks the byte-array overload of
     * read for tag 2.
     */
    static byte[] cache_vecData;
    /**
     * New instances start as the text type, so a no-argument object that only gets strText set is
     * already typed to match.
     */
    public int iType = EnumSemanticCustomInfoType.SEMANTIC_CUSTOM_INFO_TYPE_TEXT.value();
    public String strText = "";
    public byte[] vecData = null;

    static {
        // One zero byte is enough: the template's type matters, not its contents.
        cache_vecData = new byte[1];
        cache_vecData[0] = (byte) 0;
    }

    public SemanticCustomInfo() {
    }

    public String className() {
        return "SmartAssistant.SemanticCustomInfo";
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException cns) {
            return null;
        }
    }

    public void display(StringBuilder sb, int l) {
        JceDisplayer jd = new JceDisplayer(sb, l);
        jd.display(this.iType, "iType");
        jd.display(this.strText, "strText");
        jd.display(this.vecData, "vecData");
    }

    public void displaySimple(StringBuilder sb, int l) {
        JceDisplayer jd = new JceDisplayer(sb, l);
        // The boolean is true for every field except the last, which marks where a separator
        // follows each entry.
        jd.displaySimple(this.iType, true);
        jd.displaySimple(this.strText, true);
        jd.displaySimple(this.vecData, false);
    }

    public boolean equals(Object myObj) {
        if (myObj == null) {
            return false;
        }
        SemanticCustomInfo obj = (SemanticCustomInfo) myObj;
        if (!JceUtil.equals(this.iType, obj.iType) || !JceUtil.equals(this.strText, obj.strText) || !JceUtil.equals(this.vecData, obj.vecData)) {
            return false;
        }
        return true;
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.SemanticCustomInfo";
    }

    public int getIType() {
        return this.iType;
    }

    public String getStrText() {
        return this.strText;
    }

    public byte[] getVecData() {
        return this.vecData;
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
        // The current iType is passed as the fallback, so if tag 0 is missing the field keeps its
        // default text type instead of becoming 0.
        this.iType = ois.read(this.iType, 0, false);
        this.strText = ois.readString(1, false);
        // Tag 2 is optional, so a message without data decodes cleanly whatever the reader returns
        // for the missing byte array.
        this.vecData = ois.read(cache_vecData, 2, false);
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public void setStrText(String strText) {
        this.strText = strText;
    }

    public void setVecData(byte[] vecData) {
        this.vecData = vecData;
    }

    public void writeTo(JceOutputStream oos) {
        // The type is always written because an int cannot be null; only the two reference fields
        // are guarded.
        oos.write(this.iType, 0);
        if (this.strText != null) {
            oos.write(this.strText, 1);
        }
        if (this.vecData != null) {
            oos.write(this.vecData, 2);
        }
    }

    /**
     * The arguments are stored as given, and the byte array stays shared with the caller rather
     * than copied.
     */
    public SemanticCustomInfo(int iType, String strText, byte[] vecData) {
        this.iType = iType;
        this.strText = strText;
        this.vecData = vecData;
    }
}
