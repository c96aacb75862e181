/*
 * Carries a result status as a JCE struct, with a module id at tag 0, a return code at tag 1 and a
 * message at tag 2. writeTo and readFrom follow that tag order, display and displaySimple render
 * the fields in the same order, and equals compares all three.
 */
package com.tencent.pelvelix.tss;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class PelvelixRetStat extends JceStruct implements Cloneable {
    public int module_id = 0;
    public String msg = "";
    /**
     * Declared after msg but serialized before it; the wire order comes from the tags in writeTo
     * and readFrom, not from declaration order.
     */
    public int ret_code = 0;

    public PelvelixRetStat() {
    }

    /**
     * Arguments go in the order module_id, ret_code, msg, matching tags 0 to 2 rather than the
     * field declaration order.
     */
    public PelvelixRetStat(int module_id, int ret_code, String msg) {
        this.module_id = module_id;
        this.ret_code = ret_code;
        this.msg = msg;
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "tss.PelvelixRetStat";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.tss.PelvelixRetStat";
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.module_id, 0);
        _os.write(this.ret_code, 1);
        String str = this.msg;
        // A null msg omits tag 2, so the encoded status then holds only the two integers.
        if (str != null) {
            _os.write(str, 2);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.module_id, "module_id");
        _ds.display(this.ret_code, "ret_code");
        _ds.display(this.msg, "msg");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.module_id, true);
        _ds.displaySimple(this.ret_code, true);
        _ds.displaySimple(this.msg, false);
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        PelvelixRetStat that = (PelvelixRetStat) o;
        // All three fields must match for equality. hashCode always returns 0, so equal instances
        // still hash alike.
        return JceUtil.equals(this.module_id, that.module_id) && JceUtil.equals(this.ret_code, that.ret_code) && JceUtil.equals(this.msg, that.msg);
    }

    @Override // java.lang.Object
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        this.module_id = _is.read(this.module_id, 0, false);
        this.ret_code = _is.read(this.ret_code, 1, false);
        // msg is read last with no fallback argument, so an absent tag 2 replaces whatever message
        // the instance held. The two integers keep their current values when their tags are
        // missing.
        this.msg = _is.readString(2, false);
    }

    public int getModule_id() {
        return this.module_id;
    }

    public void setModule_id(int module_id) {
        this.module_id = module_id;
    }

    public int getRet_code() {
        return this.ret_code;
    }

    public void setRet_code(int ret_code) {
        this.ret_code = ret_code;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
