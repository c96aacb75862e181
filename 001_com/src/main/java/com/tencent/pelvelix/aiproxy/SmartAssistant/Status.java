/*
 * Holds an int code and a message string as a JCE struct, with code on tag 0 and msg on tag 1.
 * writeTo always writes the code and writes msg only when it is not null. readFrom reads both tags
 * as optional.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class Status extends JceStruct implements Cloneable {
    static int cache_code;
    public int code;
    public String msg;

    public Status() {
        this.code = 0;
        this.msg = "";
    }

    /**
     * The defaults are overwritten by the arguments, so a null msg is kept and then left out of
     * tag 1 on write.
     */
    public Status(int code, String msg) {
        this.code = 0;
        this.msg = "";
        this.code = code;
        this.msg = msg;
    }

    public Object clone() {
        try {
            return (Status) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "SmartAssistant.Status";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.Status";
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.code, 0);
        if (this.msg != null) {
            _os.write(this.msg, 1);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.code, "code");
        _ds.display(this.msg, "msg");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // code passes true, and msg, the last field, passes false.
        _ds.displaySimple(this.code, true);
        _ds.displaySimple(this.msg, false);
    }

    /**
     * Equal when code and msg both match under JceUtil.equals. A null argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        Status t = (Status) o;
        return JceUtil.equals(this.code, t.code) && JceUtil.equals(this.msg, t.msg);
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
        // The current code is passed in as the default, so a missing tag 0 leaves it unchanged,
        // which is 0 on a fresh instance.
        this.code = _is.read(this.code, 0, false);
        this.msg = _is.readString(1, false);
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return this.msg;
    }
}
