package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 点评搜索请求
 */
public final class CSCommentSearchReq extends JceStruct implements Cloneable {

    /**
     * POI Id
     */
    public String strId = "";

    /**
     * 是否需要Url
     */
    public boolean bNeedUrl = false;

    /**
     * 构造函数
     */
    public CSCommentSearchReq() {
        // 默认的构造
    }

    /**
     * 构造函数
     *
     * @param strId
     *            POI Id
     * @param bNeedUrl
     *            是否需要Url
     */
    public CSCommentSearchReq(final String strId, final boolean bNeedUrl) {
        // Both values are stored as given. A null strId is accepted here, and writeTo then leaves
        // tag 0 out.
        this.strId = strId;
        this.bNeedUrl = bNeedUrl;
    }

    /**
     * 获取strId的值
     *
     * @return String
     */
    public String getStrId() {
        return strId;
    }

    /**
     * 设置strId的值
     *
     * @param strId
     */
    public void setStrId(final String strId) {
        this.strId = strId;
    }

    /**
     * 获取bNeedUrl的值
     *
     * @return boolean
     */
    public boolean getBNeedUrl() {
        return bNeedUrl;
    }

    /**
     * 设置bNeedUrl的值
     *
     * @param bNeedUrl
     */
    public void setBNeedUrl(final boolean bNeedUrl) {
        this.bNeedUrl = bNeedUrl;
    }

    /**
     * @param o
     *            比较对象
     * @return 是否相同
     */
    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        CSCommentSearchReq other = (CSCommentSearchReq) o;
        // Equality covers both fields that writeTo emits.
        return (JceUtil.equals(this.strId, other.strId)) && (JceUtil.equals(this.bNeedUrl, other.bNeedUrl));
    }

    /**
     * @return 哈希值
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * @return Object
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            // The copy is shallow, so the clone shares the strId string with the original.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert (false);
        }
        return o;
    }

    /**
     * 将该对象序列化至输出流
     *
     * @param os
     *            输出流
     */
    @Override
    public void writeTo(final JceOutputStream os) {
        // strId under tag 0 is skipped when null. bNeedUrl under tag 1 is always written. Both tag
        // numbers must match readFrom.
        if (null != strId) {
            os.write(strId, 0);
        }
        os.write(bNeedUrl, 1);
    }

    /**
     * 从输入流中读取得到该对象
     *
     * @param is
     *            输入流
     */
    @Override
    public void readFrom(final JceInputStream is) {
        // Neither tag is read as required. For bNeedUrl, the current value is passed as the
        // default for a missing tag 1.
        this.strId = is.readString(0, false);
        this.bNeedUrl = is.read(this.bNeedUrl, 1, false);
    }

    /**
     * 将该对象进行显示的方法
     *
     * @param sb
     *            文本显示
     * @param level
     *            等级, 主要为按级进行显示
     */
    @Override
    public void display(final StringBuilder sb, final int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.strId, "strId");
        jd.display(this.bNeedUrl, "bNeedUrl");
    }// end of display(StringBuilder sb, int level)

    /**
     * 将该对象进行显示的方法
     *
     * @param sb
     *            文本显示
     * @param level
     *            等级, 主要为按级进行显示
     */
    @Override
    public void displaySimple(final StringBuilder sb, final int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        // Only the last field passes false. A field appended after bNeedUrl takes false, and
        // bNeedUrl then switches to true.
        jd.displaySimple(this.strId, true);
        jd.displaySimple(this.bNeedUrl, false);
    }// end of displaySimple(StringBuilder sb, int level)

    /**
     * @return 该对象的类名.
     */
    public String className() {
        return "poiquery.CSCommentSearchReq";
    }

    /**
     * @return 该对象的全名. 包含包的路径
     */
    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.CSCommentSearchReq";
    }
}
