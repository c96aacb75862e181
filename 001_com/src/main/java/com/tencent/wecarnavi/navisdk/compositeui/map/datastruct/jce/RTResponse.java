/*
 * Holds an error code, an optional error message, a list of RTRoute results and a fixName string,
 * and moves them through a JCE stream. The result tree nests down from here: each RTRoute holds
 * RTSegInfo segments, which in turn hold RTNode points and shape Points. Tags run 0 through 3 in
 * the same order in writeTo and readFrom. Only errMsg is optional, and writeTo skips it when null
 * so that the two sides agree.
 */
package com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RTResponse extends JceStruct implements Cloneable {

    public String className() {
        return "jce.RTResponse";
    }

    public String fullClassName() {
        return "com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.jce.RTResponse";
    }

    public RTResponse() {
    }

    /**
     * The routes list is stored by reference, so later changes the caller makes to it show up in
     * this response.
     */
    public RTResponse(int error, String errMsg,
                      ArrayList<RTRoute> routes, String fixName) {
        this.error = error;
        this.errMsg = errMsg;
        this.routes = routes;
        this.fixName = fixName;
    }

    public int getError() {
        return this.error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public ArrayList<RTRoute> getRoutes() {
        return this.routes;
    }

    public void setRoutes(ArrayList<RTRoute> routes) {
        this.routes = routes;
    }

    public String getFixName() {
        return this.fixName;
    }

    public void setFixName(String fixName) {
        this.fixName = fixName;
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        // Routes are compared as whole lists through JceUtil.equals, so both the order and the
        // equality of each RTRoute matter.
        RTResponse other = (RTResponse) obj;
        return JceUtil.equals(this.error, other.error)
                && JceUtil.equals(this.errMsg, other.errMsg)
                && JceUtil.equals(this.routes, other.routes)
                && JceUtil.equals(this.fixName, other.fixName);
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
        _os.write(this.error, 0);
        // A null errMsg is left out of the stream. readFrom reads tag 1 as optional, so such a
        // response still decodes.
        if (null != this.errMsg) {
            _os.write(this.errMsg, 1);
        }
        _os.write(this.routes, 2);
        _os.write(this.fixName, 3);
    }

    static ArrayList<RTRoute> cache_routes;

    static {
        // The list holds exactly one RTRoute so the decoder can tell which element type to build
        // for tag 2. The element serves only as a template.
        cache_routes = new ArrayList<RTRoute>();
        RTRoute tmp = new RTRoute();
        cache_routes.add(tmp);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.error = _is.read(this.error, 0, true);
        this.errMsg = _is.readString(1, false);
        // The routes tag is required, so a response without tag 2 fails to decode instead of
        // leaving routes null.
        this.routes = _is.read(cache_routes, 2, true);
        this.fixName = _is.readString(3, true);
    }

    /**
     * 错误码
     */
    public int error = 0;
    /**
     * 错误信息
     */
    public String errMsg = "";
    /**
     * 所有路线
     */
    public ArrayList<RTRoute> routes = null;
    /**
     * 可能修正的路名
     */
    public String fixName = "";

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.error, "error");
        _ds.display(this.errMsg, "errMsg");
        _ds.display(this.routes, "routes");
        _ds.display(this.fixName, "fixName");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.error, true);
        _ds.displaySimple(this.errMsg, true);
        _ds.displaySimple(this.routes, true);
        _ds.displaySimple(this.fixName, false);
    }
}
