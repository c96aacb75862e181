/*
 * Holds an int type and a string content as a JCE struct: writeTo emits iType under tag 0 and
 * sContent under tag 1, and readFrom reads the same tags back, so the two methods must change
 * together. display and displaySimple print the same two fields in tag order.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class Context extends JceStruct implements Cloneable {

    public int iType;
    public String sContent;

    public Context() {
        this.iType = 0;
        this.sContent = "";
    }

    public Context(int _iType, String _sContent) {
        this.iType = _iType;
        this.sContent = _sContent;
    }

    public String className() {
        return "IVA.Context";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.IVA.Context";
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iType, 0);
        // A null sContent is left out, so the stream then carries only tag 0; readFrom reads tag 1
        // as optional.
        if (this.sContent != null) {
            _os.write(this.sContent, 1);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iType, "iType");
        _ds.display(this.sContent, "sContent");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iType, true);
        _ds.displaySimple(this.sContent, false);
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        Context t = (Context) o;
        if (!JceUtil.equals(this.iType, t.iType) || !JceUtil.equals(this.sContent, t.sContent)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Returns 0 for every instance and prints a stack trace on each call, so equal objects
        // hash alike but all instances share one hash.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // Tags match writeTo; both reads pass false, marking them optional, and the int read is
        // handed the current iType as its default argument.
        this.iType = _is.read(this.iType, 0, false);
        this.sContent = _is.readString(1, false);
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(int _iType) {
        this.iType = _iType;
    }

    public String getSContent() {
        return this.sContent;
    }

    public void setSContent(String _sContent) {
        this.sContent = _sContent;
    }
}
