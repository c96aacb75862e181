/*
 * Wraps a single name string for the Jce tagged format, where the name is written and read at tag
 * 0. Instances serve as elements of the mini-program list in the upload payload.
 */
package com.tencent.pelvelix.tss;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class PelvelixUploadMiniProgramSerial extends JceStruct implements Cloneable {

    /**
     * 名称
     */
    public String name = "";

    public PelvelixUploadMiniProgramSerial() {
    }

    public PelvelixUploadMiniProgramSerial(String name) {
        this.name = name;
    }

    /**
     * 名称
     */
    public String getName() {
        return this.name;
    }

    /**
     * 名称
     */
    public void setName(String name) {
        this.name = name;
    }

    public String className() {
        return "tss.PelvelixUploadMiniProgramSerial";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.tss.PelvelixUploadMiniProgramSerial";
    }

    /**
     * A null name is skipped, leaving tag 0 absent, while the empty-string default is still
     * written.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.name) {
            _os.write(this.name, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.name = _is.readString(0, false);
    }

    /**
     * Shallow copy; the only field is an immutable String, so sharing it between the copies has no
     * effect.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.name, "name");
    }

    /**
     * The single field passes false, so no separator follows the value.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.name, false);
    }

    /**
     * Null or any object of another type is unequal; otherwise only the names are compared.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PelvelixUploadMiniProgramSerial)) return false;
        PelvelixUploadMiniProgramSerial tmp = (PelvelixUploadMiniProgramSerial) o;
        return JceUtil.equals(name, tmp.name);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }
}
