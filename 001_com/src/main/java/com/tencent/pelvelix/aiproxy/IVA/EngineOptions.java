/*
 * Carries eight engine settings as a JCE struct: writeTo emits them under tags 0 to 7, and
 * readFrom reads the same tags back in the same order, so the two must change together. readFrom
 * hands each field's current value to its optional read, which on a fresh object is the
 * no-argument constructor's default. display and displaySimple print the fields in tag order, and
 * the getters and setters expose each public field without checks.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class EngineOptions extends JceStruct implements Cloneable {

    public boolean bAllowDebugResultOutput;
    public boolean bMultipleRes;
    public boolean bNeedIntermediateRes;
    public boolean bNeedPunc;
    public boolean bOpenItn;
    public boolean bOpenParticalPhnAlignment;
    /**
     * No range is enforced on iLangType or iMaxResultNum; any int that is set is written as is.
     */
    public int iLangType;
    public int iMaxResultNum;

    /**
     * Turns on bNeedIntermediateRes, bNeedPunc and bOpenItn, leaves the other three flags false,
     * and sets iLangType to 0 and iMaxResultNum to 20; readFrom passes these values in as defaults
     * on a new object.
     */
    public EngineOptions() {
        this.iLangType = 0;
        this.bNeedIntermediateRes = true;
        this.bNeedPunc = true;
        this.bMultipleRes = false;
        this.bOpenItn = true;
        this.bAllowDebugResultOutput = false;
        this.bOpenParticalPhnAlignment = false;
        this.iMaxResultNum = 20;
    }

    /**
     * Arguments follow the tag order of writeTo rather than the field declaration order, e.g. the
     * second argument is tag 1, bNeedIntermediateRes.
     */
    public EngineOptions(int _iLangType, boolean _bNeedIntermediateRes, boolean _bNeedPunc, boolean _bMultipleRes, boolean _bOpenItn, boolean _bAllowDebugResultOutput, boolean _bOpenParticalPhnAlignment, int _iMaxResultNum) {
        this.iLangType = _iLangType;
        this.bNeedIntermediateRes = _bNeedIntermediateRes;
        this.bNeedPunc = _bNeedPunc;
        this.bMultipleRes = _bMultipleRes;
        this.bOpenItn = _bOpenItn;
        this.bAllowDebugResultOutput = _bAllowDebugResultOutput;
        this.bOpenParticalPhnAlignment = _bOpenParticalPhnAlignment;
        this.iMaxResultNum = _iMaxResultNum;
    }

    /**
     * Both names are constant strings: the short IVA-prefixed name here and the package path
     * below.
     */
    public String className() {
        return "IVA.EngineOptions";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.IVA.EngineOptions";
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // Every field is primitive, so unlike the string structs nothing is skipped: all eight
        // tags are always written.
        _os.write(this.iLangType, 0);
        _os.write(this.bNeedIntermediateRes, 1);
        _os.write(this.bNeedPunc, 2);
        _os.write(this.bMultipleRes, 3);
        _os.write(this.bOpenItn, 4);
        _os.write(this.bAllowDebugResultOutput, 5);
        _os.write(this.bOpenParticalPhnAlignment, 6);
        _os.write(this.iMaxResultNum, 7);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iLangType, "iLangType");
        _ds.display(this.bNeedIntermediateRes, "bNeedIntermediateRes");
        _ds.display(this.bNeedPunc, "bNeedPunc");
        _ds.display(this.bMultipleRes, "bMultipleRes");
        _ds.display(this.bOpenItn, "bOpenItn");
        _ds.display(this.bAllowDebugResultOutput, "bAllowDebugResultOutput");
        _ds.display(this.bOpenParticalPhnAlignment, "bOpenParticalPhnAlignment");
        _ds.display(this.iMaxResultNum, "iMaxResultNum");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The second argument is true for the first seven fields and false only on iMaxResultNum,
        // the last; keep false on the final field only, as the other structs do.
        _ds.displaySimple(this.iLangType, true);
        _ds.displaySimple(this.bNeedIntermediateRes, true);
        _ds.displaySimple(this.bNeedPunc, true);
        _ds.displaySimple(this.bMultipleRes, true);
        _ds.displaySimple(this.bOpenItn, true);
        _ds.displaySimple(this.bAllowDebugResultOutput, true);
        _ds.displaySimple(this.bOpenParticalPhnAlignment, true);
        _ds.displaySimple(this.iMaxResultNum, false);
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        EngineOptions t = (EngineOptions) o;
        // All eight fields are compared, and any one difference, e.g. iMaxResultNum 20 against 10,
        // makes equals false.
        if (!JceUtil.equals(this.iLangType, t.iLangType) || !JceUtil.equals(this.bNeedIntermediateRes, t.bNeedIntermediateRes) || !JceUtil.equals(this.bNeedPunc, t.bNeedPunc) || !JceUtil.equals(this.bMultipleRes, t.bMultipleRes) || !JceUtil.equals(this.bOpenItn, t.bOpenItn) || !JceUtil.equals(this.bAllowDebugResultOutput, t.bAllowDebugResultOutput) || !JceUtil.equals(this.bOpenParticalPhnAlignment, t.bOpenParticalPhnAlignment) || !JceUtil.equals(this.iMaxResultNum, t.iMaxResultNum)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Returns 0 for every instance after printing a stack trace on each call, so equal objects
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
        // Each read is marked optional and given the field's current value; on a new object that
        // is the constructor default, e.g. 20 for tag 7.
        this.iLangType = _is.read(this.iLangType, 0, false);
        this.bNeedIntermediateRes = _is.read(this.bNeedIntermediateRes, 1, false);
        this.bNeedPunc = _is.read(this.bNeedPunc, 2, false);
        this.bMultipleRes = _is.read(this.bMultipleRes, 3, false);
        this.bOpenItn = _is.read(this.bOpenItn, 4, false);
        this.bAllowDebugResultOutput = _is.read(this.bAllowDebugResultOutput, 5, false);
        this.bOpenParticalPhnAlignment = _is.read(this.bOpenParticalPhnAlignment, 6, false);
        this.iMaxResultNum = _is.read(this.iMaxResultNum, 7, false);
    }

    public int getILangType() {
        return this.iLangType;
    }

    public void setILangType(int _iLangType) {
        this.iLangType = _iLangType;
    }

    public boolean getBNeedIntermediateRes() {
        return this.bNeedIntermediateRes;
    }

    public void setBNeedIntermediateRes(boolean _bNeedIntermediateRes) {
        this.bNeedIntermediateRes = _bNeedIntermediateRes;
    }

    public boolean getBNeedPunc() {
        return this.bNeedPunc;
    }

    public void setBNeedPunc(boolean _bNeedPunc) {
        this.bNeedPunc = _bNeedPunc;
    }

    public boolean getBMultipleRes() {
        return this.bMultipleRes;
    }

    public void setBMultipleRes(boolean _bMultipleRes) {
        this.bMultipleRes = _bMultipleRes;
    }

    public boolean getBOpenItn() {
        return this.bOpenItn;
    }

    public void setBOpenItn(boolean _bOpenItn) {
        this.bOpenItn = _bOpenItn;
    }

    public boolean getBAllowDebugResultOutput() {
        return this.bAllowDebugResultOutput;
    }

    public void setBAllowDebugResultOutput(boolean _bAllowDebugResultOutput) {
        this.bAllowDebugResultOutput = _bAllowDebugResultOutput;
    }

    public boolean getBOpenParticalPhnAlignment() {
        return this.bOpenParticalPhnAlignment;
    }

    public void setBOpenParticalPhnAlignment(boolean _bOpenParticalPhnAlignment) {
        this.bOpenParticalPhnAlignment = _bOpenParticalPhnAlignment;
    }

    public int getIMaxResultNum() {
        return this.iMaxResultNum;
    }

    /**
     * Any int is accepted, including 0 or a negative value.
     */
    public void setIMaxResultNum(int _iMaxResultNum) {
        this.iMaxResultNum = _iMaxResultNum;
    }
}
