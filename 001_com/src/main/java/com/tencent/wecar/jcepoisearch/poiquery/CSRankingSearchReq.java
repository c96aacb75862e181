/*
 * Holds a ranking-list query request and converts it to and from the JCE tagged binary format.
 * writeTo emits cpos, flag, bNeedUrl and iUserId under tags 0 to 3, and readFrom reads the same
 * tags back, so the two methods must keep matching tag numbers and types. The static cache_cpos
 * instance is shared by all requests and serves only as the type template that readFrom hands to
 * the stream when decoding the Point.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

/**
 * 排行榜查询请求
 */

public final class CSRankingSearchReq extends JceStruct implements Cloneable {

    //存储用户点击行为位置
    static Point cache_cpos = new Point();

    /**
     * Null by default, and writeTo then leaves tag 0 out of the encoding entirely.
     */
    public Point cpos = null;

    //存储排行榜id
    public int flag = 0;

    //true为需要返回搜索结果的图片url
    public boolean bNeedUrl = true;

    public long iUserId = 0L;

    public CSRankingSearchReq() {
    }

    /**
     * Stores the given Point reference itself rather than a copy, so later changes to that Point
     * show up in this request.
     */
    public CSRankingSearchReq(Point cpos, int flag, boolean bNeedUrl, long iUserId) {
        this.cpos = cpos;
        this.flag = flag;
        this.bNeedUrl = bNeedUrl;
        this.iUserId = iUserId;
    }

    public Point getCpos() {
        return cpos;
    }

    public void setCpos(Point cpos) {
        this.cpos = cpos;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean getBNeedUrl() {
        return bNeedUrl;
    }

    public void setBNeedUrl(boolean bNeedUrl) {
        this.bNeedUrl = bNeedUrl;
    }

    public long getIUserId() {
        return iUserId;
    }

    public void setIUserId(long iUserId) {
        this.iUserId = iUserId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CSRankingSearchReq t = (CSRankingSearchReq) o;
        return (JceUtil.equals(this.cpos, t.cpos)) &&
                (JceUtil.equals(this.flag, t.flag)) &&
                (JceUtil.equals(this.bNeedUrl, t.bNeedUrl)) &&
                (JceUtil.equals(this.iUserId, t.iUserId));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Object.clone copies fields shallowly, so the copy and the original share the same
            // cpos Point.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Only cpos can be null; the three primitive fields are always written, even at their
        // default values.
        if (null != this.cpos) {
            _os.write((JceStruct) this.cpos, 0);
        }
        _os.write(this.flag, 1);
        _os.write(this.bNeedUrl, 2);
        _os.write(this.iUserId, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every field is read as optional; for the primitives the current value is passed as the
        // default, so a missing tag leaves the field unchanged, e.g. a stream without tag 2 keeps
        // bNeedUrl at true.
        this.cpos = (Point) _is.read((JceStruct) cache_cpos, 0, false);
        this.flag = _is.read(this.flag, 1, false);
        this.bNeedUrl = _is.read(this.bNeedUrl, 2, false);
        this.iUserId = _is.read(this.iUserId, 3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display((JceStruct) this.cpos, "cpos");
        _ds.display(this.flag, "flag");
        _ds.display(this.bNeedUrl, "bNeedUrl");
        _ds.display(this.iUserId, "iUserId");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.cpos, true);
        _ds.displaySimple(this.flag, true);
        _ds.displaySimple(this.bNeedUrl, true);
        // The flag is false on the last field only, so no separator follows the final value.
        _ds.displaySimple(this.iUserId, false);
    }

    public String className() {
        return "poiquery.CSRankingSearchReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.CSRankingSearchReq";
    }
}
