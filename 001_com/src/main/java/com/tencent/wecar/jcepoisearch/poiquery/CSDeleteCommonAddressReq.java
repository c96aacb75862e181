/*
 * Carries a request to delete saved addresses for a user as a JCE structure: a user id, a list of
 * place uids and an identifier string, serialised under tags 0, 1 and 2. writeTo and readFrom must
 * use matching tags, and every read passes false for the required flag, so none of the three tags
 * is mandatory. The static sample list gives the reader the element type it needs to decode tag 1.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 删除常用地址请求
 */
public final class CSDeleteCommonAddressReq extends JceStruct implements Cloneable {

    /**
     * 默认对象
     */
    static ArrayList<String> cache_strUids = new ArrayList<>();

    /**
     * 默认增加数据
     */
    static {
        // The sample list needs one String entry because the JCE reader takes the list's element
        // type from that first entry when decoding tag 1.
        cache_strUids.add("");
    }

    /**
     * 用户Id
     */
    public long user_id = 0;

    /**
     * 删除地点Uid
     */
    public ArrayList<String> strUids = null;

    /**
     * IDFA
     */
    public String strIdfa = "";

    /**
     * 构造函数
     */
    public CSDeleteCommonAddressReq() {
        // 默认的构造
    }

    /**
     * 构造函数
     *
     * @param user_id
     *            用户Id
     * @param strUids
     *            删除地点Uid
     * @param strIdfa
     *            IDFA
     */
    public CSDeleteCommonAddressReq(final long user_id, final ArrayList<String> strUids, final String strIdfa) {
        this.user_id = user_id;
        // The list reference is stored as given, not copied, so later changes the caller makes to
        // it show up in what writeTo sends.
        this.strUids = strUids;
        this.strIdfa = strIdfa;
    }

    /**
     * 获取user_id的值
     *
     * @return long
     */
    public long getUser_id() {
        return user_id;
    }

    /**
     * 设置user_id的值
     *
     * @param user_id
     */
    public void setUser_id(final long user_id) {
        this.user_id = user_id;
    }

    /**
     * 获取strUids的值
     *
     * @return ArrayList<String>
     */
    public ArrayList<String> getStrUids() {
        return strUids;
    }

    /**
     * 设置strUids的值
     *
     * @param strUids
     */
    public void setStrUids(final ArrayList<String> strUids) {
        // Passing null drops tag 1 from the stream on the next writeTo.
        this.strUids = strUids;
    }

    /**
     * 获取strIdfa的值
     *
     * @return String
     */
    public String getStrIdfa() {
        return strIdfa;
    }

    /**
     * 设置strIdfa的值
     *
     * @param strIdfa
     */
    public void setStrIdfa(final String strIdfa) {
        this.strIdfa = strIdfa;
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
        CSDeleteCommonAddressReq other = (CSDeleteCommonAddressReq) o;
        return (JceUtil.equals(this.user_id, other.user_id)) && (JceUtil.equals(this.strUids, other.strUids))
                && (JceUtil.equals(this.strIdfa, other.strIdfa));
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
        // user_id is a primitive and always written, while strUids and strIdfa are written only
        // when non-null.
        os.write(user_id, 0);
        if (null != strUids) {
            os.write(strUids, 1);
        }
        if (null != strIdfa) {
            os.write(strIdfa, 2);
        }
    }

    /**
     * 从输入流中读取得到该对象
     *
     * @param is
     *            输入流
     */
    @Override
    public void readFrom(final JceInputStream is) {
        // Tag 0 is read with the required flag false, so a missing user id keeps the current
        // value, which is 0 on a fresh object.
        this.user_id = is.read(this.user_id, 0, false);
        // The cached sample list is passed as a type prototype; the unchecked cast to
        // ArrayList<String> relies on that sample holding Strings.
        this.strUids = (ArrayList<String>) is.read(cache_strUids, 1, false);
        this.strIdfa = is.readString(2, false);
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
        // Prints each field under its name at the given nesting level, in tag order.
        jd.display(this.user_id, "user_id");
        jd.display(this.strUids, "strUids");
        jd.display(this.strIdfa, "strIdfa");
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
        jd.displaySimple(this.user_id, true);
        jd.displaySimple(this.strUids, true);
        // strIdfa, the last field, is the only one passed false for the separator flag.
        jd.displaySimple(this.strIdfa, false);
    }// end of displaySimple(StringBuilder sb, int level)

    /**
     * @return 该对象的类名.
     */
    public String className() {
        return "poiquery.CSDeleteCommonAddressReq";
    }

    /**
     * @return 该对象的全名. 包含包的路径
     */
    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.CSDeleteCommonAddressReq";
    }
}
