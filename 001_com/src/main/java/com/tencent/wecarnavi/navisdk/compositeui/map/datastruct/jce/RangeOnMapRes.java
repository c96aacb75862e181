/*
 * Holds a result made of an error code, an error message and a list of RangeOnMapNode positions,
 * and moves it through a JCE stream under tags 0 to 2. Only errCode is required. writeTo leaves
 * out errMsg and rangeNodes when they are null, and readFrom treats both tags as optional to
 * match. display and displaySimple print the same three fields for logging.
 */
package com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RangeOnMapRes extends JceStruct implements Cloneable {

    public String className() {
        return "jce.RangeOnMapRes";
    }

    public String fullClassName() {
        return "com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.jce.RangeOnMapRes";
    }

    public RangeOnMapRes() {
    }

    /**
     * Stores the list by reference, so the caller and this object share it.
     */
    public RangeOnMapRes(int errCode, String errMsg,
                         ArrayList<RangeOnMapNode> rangeNodes) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.rangeNodes = rangeNodes;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public ArrayList<RangeOnMapNode> getRangeNodes() {
        return this.rangeNodes;
    }

    public void setRangeNodes(ArrayList<RangeOnMapNode> rangeNodes) {
        this.rangeNodes = rangeNodes;
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        // The node lists are compared with list equality, so two results holding the same nodes in
        // a different order are unequal.
        RangeOnMapRes other = (RangeOnMapRes) obj;
        return JceUtil.equals(this.errCode, other.errCode)
                && JceUtil.equals(this.errMsg, other.errMsg)
                && JceUtil.equals(this.rangeNodes, other.rangeNodes);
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

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        // Each optional field is written only when it is set. For example, a result with errCode 3
        // and both other fields null encodes just tag 0.
        if (null != this.errMsg) {
            _os.write(this.errMsg, 1);
        }
        if (null != this.rangeNodes) {
            _os.write(this.rangeNodes, 2);
        }
    }

    static ArrayList<RangeOnMapNode> cache_rangeNodes;

    static {
        // Holds one RangeOnMapNode as the element-type template for tag 2. It is built once and
        // shared by all instances.
        cache_rangeNodes = new ArrayList<RangeOnMapNode>();
        RangeOnMapNode tmp = new RangeOnMapNode();
        cache_rangeNodes.add(tmp);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tag 0 must be present. Tags 1 and 2 are read as optional, mirroring the null checks in
        // writeTo.
        this.errCode = _is.read(this.errCode, 0, true);
        this.errMsg = _is.readString(1, false);
        this.rangeNodes = _is.read(cache_rangeNodes, 2, false);
    }

    /**
     * 错误码
     */
    public int errCode = 0;
    /**
     * 错误原因
     */
    public String errMsg = "";
    /**
     * 经纬度数组
     */
    public ArrayList<RangeOnMapNode> rangeNodes = null;

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.errMsg, "errMsg");
        _ds.display(this.rangeNodes, "rangeNodes");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.errMsg, true);
        _ds.displaySimple(this.rangeNodes, false);
    }
}
