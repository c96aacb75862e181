/*
 * Holds a coupon entry as a short count and a title, and moves it through the JCE tagged binary
 * format with num at tag 0 and title at tag 1.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MCoupon extends JceStruct implements Cloneable {

    public String className() {
        return "poiquery.MCoupon";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.MCoupon";
    }

    public MCoupon() {
    }

    /**
     * num is declared short, so an int argument such as 5 needs an explicit (short) cast at the
     * call site before this compiles.
     */
    public MCoupon(short num, String title) {
        this.num = num;
        this.title = title;
    }

    public short num = 0;

    public short getNum() {
        return num;
    }

    public void setNum(short num) {
        this.num = num;
    }

    public String title = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        MCoupon other = (MCoupon) o;
        // Compares num through JceUtil's short overload and title through its object overload, in
        // tag order.
        return JceUtil.equals(this.num, other.num)
                && JceUtil.equals(this.title, other.title);
    }

    @Override
    public int hashCode() {
        // Returns 0 for every coupon after printing the stack trace of its own caught exception.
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
            // The copy is shallow, but num is a primitive and title an immutable String, so
            // nothing mutable is shared.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // num is always written, even when it is 0, and title is written only when it is not null.
        _os.write(this.num, 0);
        if (null != this.title) {
            _os.write(this.title, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The current num is passed as the default value of the read, and title is then read as an
        // optional string.
        this.num = _is.read(this.num, 0, false);

        this.title = _is.readString(1, false);
    }

    @Override
    public void display(StringBuilder sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(sb, _level);
        _ds.display(this.num, "num");
        _ds.display(this.title, "title");
    }

    @Override
    public void displaySimple(StringBuilder sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(sb, _level);
        // num passes true to be followed by a separator, and title passes false because it is the
        // last field.
        _ds.displaySimple(this.num, true);
        _ds.displaySimple(this.title, false);
    }

}
