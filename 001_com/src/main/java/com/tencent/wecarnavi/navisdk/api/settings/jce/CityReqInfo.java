/*
 * Wraps the single adcode of a limit rule request as a JCE struct under required tag 0. It also
 * provides a JCE class name, equality on adCode, a shallow clone and the two JceDisplayer text
 * forms.
 */
package com.tencent.wecarnavi.navisdk.api.settings.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CityReqInfo extends JceStruct implements Cloneable {

    /** 请求行政区划, 必填 */
    public String adCode = "";

    /**
     * className and fullClassName both return the same qualified name.
     */
    public String className() {
        return "LimitRuleServer.CityReqInfo";
    }

    public String fullClassName() {
        return "LimitRuleServer.CityReqInfo";
    }

    public CityReqInfo() {
    }

    public CityReqInfo(String adCode) {
        this.adCode = adCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    /**
     * Two instances are equal when their adCode values match according to JceUtil.equals. No other
     * state is compared.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        CityReqInfo info = (CityReqInfo) o;
        return (JceUtil.equals(this.adCode, info.adCode));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Makes a shallow copy through Object.clone. Because the class implements Cloneable, the catch
     * branch is not reached.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }

        return o;
    }

    public void writeTo(JceOutputStream os) {
        // Always written, which matches the required read of tag 0 in readFrom.
        os.write(adCode, 0);
    }

    public void readFrom(JceInputStream is) {
        adCode = is.readString(0, true);
    }

    /**
     * display prints adCode with its label at indent level lvl. displaySimple prints only the
     * value, and false marks it as the last field, so no separator follows.
     */
    public void display(StringBuilder sb, int lvl) {
        JceDisplayer displayer = new JceDisplayer(sb, lvl);

        displayer.display(this.adCode, "adCode");
    }

    public void displaySimple(StringBuilder sb, int lvl) {
        JceDisplayer displayer = new JceDisplayer(sb, lvl);

        displayer.displaySimple(this.adCode, false);
    }
}
