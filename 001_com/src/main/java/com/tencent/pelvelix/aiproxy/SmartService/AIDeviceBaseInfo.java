/*
 * Holds three string fields and serializes them through the JCE tag-based stream format. writeTo
 * emits each non-null field under tags 0, 1 and 2, and readFrom reads the same tags back in the
 * same order, so the tag numbers in both methods must stay in step. display and displaySimple
 * render the fields in that same order, and equals compares all three field by field.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

public final class AIDeviceBaseInfo extends JceStruct implements Cloneable {
    public String strAppAccessToken;
    public String strAppKey;
    public String strGuid;

    /**
     * Empty strings rather than nulls mean a default instance writes all three tags in writeTo.
     */
    public AIDeviceBaseInfo() {
        this.strGuid = "";
        this.strAppKey = "";
        this.strAppAccessToken = "";
    }

    /**
     * Arguments are stored as given; a null here makes writeTo omit that field's tag.
     */
    public AIDeviceBaseInfo(String strGuid, String strAppKey, String strAppAccessToken) {
        this.strGuid = strGuid;
        this.strAppKey = strAppKey;
        this.strAppAccessToken = strAppAccessToken;
    }

    public String className() {
        return "SmartService.AIDeviceBaseInfo";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Object.clone makes a shallow copy, and since every field is an immutable String the
            // copy shares no mutable state with the original.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer displayer = new JceDisplayer(_os, _level);
        displayer.display(this.strGuid, "strGuid");
        displayer.display(this.strAppKey, "strAppKey");
        displayer.display(this.strAppAccessToken, "strAppAccessToken");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer displayer = new JceDisplayer(_os, _level);
        displayer.displaySimple(this.strGuid, true);
        displayer.displaySimple(this.strAppKey, true);
        // The flag is true for the first two fields and false for the last, so the separator is
        // off only after the final field.
        displayer.displaySimple(this.strAppAccessToken, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        AIDeviceBaseInfo t = (AIDeviceBaseInfo) o;
        // The instance is equal only when all three fields match under JceUtil.equals; one
        // differing field returns false.
        if (!JceUtil.equals(this.strGuid, t.strGuid) || !JceUtil.equals(this.strAppKey, t.strAppKey) || !JceUtil.equals(this.strAppAccessToken, t.strAppAccessToken)) {
            return false;
        }
        return true;
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.AIDeviceBaseInfo";
    }

    public String getStrAppAccessToken() {
        return this.strAppAccessToken;
    }

    public String getStrAppKey() {
        return this.strAppKey;
    }

    public String getStrGuid() {
        return this.strGuid;
    }

    // No key fields are defined for this struct, so hashing only reports that and yields 0.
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
    public void readFrom(JceInputStream _is) {
        // Passing false marks each tag as optional, so a stream in which writeTo skipped a null
        // field can still be read.
        this.strGuid = _is.readString(0, false);
        this.strAppKey = _is.readString(1, false);
        this.strAppAccessToken = _is.readString(2, false);
    }

    public void setStrAppAccessToken(String strAppAccessToken) {
        this.strAppAccessToken = strAppAccessToken;
    }

    public void setStrAppKey(String strAppKey) {
        this.strAppKey = strAppKey;
    }

    public void setStrGuid(String strGuid) {
        this.strGuid = strGuid;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Null fields are skipped, so their tags are absent from the output instead of being
        // written empty.
        if (this.strGuid != null) {
            _os.write(this.strGuid, 0);
        }
        if (this.strAppKey != null) {
            _os.write(this.strAppKey, 1);
        }
        if (this.strAppAccessToken != null) {
            _os.write(this.strAppAccessToken, 2);
        }
    }
}
