/*
 * Carries recognition option switches and a map of named fixed pairs in JCE tagged form. writeTo
 * emits each field under a fixed tag from 0 to 6, and readFrom reads the same tags back. The tag
 * numbers therefore form the wire contract with the peer and must stay in step across both
 * methods. readFrom relies on the static sample map for the map's element types, display and
 * displaySimple render the same fields for logging, and the getters and setters give bean-style
 * access to the public fields.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置识别选项字段类型
 */
public final class RecoFlags extends JceStruct implements Cloneable {
    /**
     * Sample map handed to the map read in readFrom. Its single entry, filled by the static block
     * below, tells the JCE reader the key and value types expected under tag 6.
     */
    static Map<String,FixedPair> cache_mFixedPairs = new HashMap<String, FixedPair>();

    /**
     * 是否打开重打分
     */
    public short sRescore = 0;

    /**
     * 是否打开语义正则化
     */
    public short sItn = 0;

    /**
     * 是否打开发音模糊纠错
     */
    public short sPinyinCorrection = 0;

    /**
     * 设置解码网络
     */
    public short sDecodeType = 0;

    public short sPoifix = 0;

    /**
     * 是否强制替换
     */
    public short sForceReplace = 0;

    /**
     * 固定句式设置
     */
    public Map<String,FixedPair> mFixedPairs = null;


    public String className() {
        return "IVA.RecoFlags";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.IVA.RecoFlags";
    }

    public RecoFlags() {
    }

    /**
     * Stores the arguments as given; the map is kept by reference, not copied.
     */
    public RecoFlags(
        short sRescore,
        short sItn,
        short sPinyinCorrection,
        short sDecodeType,
        short sPoifix,
        short sForceReplace,
        Map<String,FixedPair> mFixedPairs
    ) {
        this.sRescore = sRescore;
        this.sItn = sItn;
        this.sPinyinCorrection = sPinyinCorrection;
        this.sDecodeType = sDecodeType;
        this.sPoifix = sPoifix;
        this.sForceReplace = sForceReplace;
        this.mFixedPairs = mFixedPairs;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The short flags are always written, even when zero, so every message carries tags 0 to
        // 5.
        _os.write(this.sRescore, 0);
        _os.write(this.sItn, 1);
        _os.write(this.sPinyinCorrection, 2);
        _os.write(this.sDecodeType, 3);
        _os.write(this.sPoifix, 4);
        _os.write(this.sForceReplace, 5);
        // A null map is left out of the stream entirely rather than written as empty, so the
        // reader finds tag 6 absent.
        if (null != this.mFixedPairs) {
            _os.write(this.mFixedPairs, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each short read passes the current field value as the fallback with required set to
        // false, so a missing tag leaves the field unchanged, which is 0 on a fresh instance.
        this.sRescore = _is.read(this.sRescore, 0, false);
        this.sItn = _is.read(this.sItn, 1, false);
        this.sPinyinCorrection = _is.read(this.sPinyinCorrection, 2, false);
        this.sDecodeType = _is.read(this.sDecodeType, 3, false);
        this.sPoifix = _is.read(this.sPoifix, 4, false);
        this.sForceReplace = _is.read(this.sForceReplace, 5, false);
        // Unlike the shorts, the map field is replaced by whatever the read yields for tag 6; the
        // cache argument supplies only the element types.
        this.mFixedPairs = _is.read(RecoFlags.cache_mFixedPairs, 6, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sRescore, "sRescore");
        _ds.display(this.sItn, "sItn");
        _ds.display(this.sPinyinCorrection, "sPinyinCorrection");
        _ds.display(this.sDecodeType, "sDecodeType");
        _ds.display(this.sPoifix, "sPoifix");
        _ds.display(this.sForceReplace, "sForceReplace");
        _ds.display(this.mFixedPairs, "mFixedPairs");
    }

    /**
     * Compact form. The true flag after each of the first six fields requests a separator, and
     * false after the map leaves none at the end of the record.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.sRescore, true);
        _ds.displaySimple(this.sItn, true);
        _ds.displaySimple(this.sPinyinCorrection, true);
        _ds.displaySimple(this.sDecodeType, true);
        _ds.displaySimple(this.sPoifix, true);
        _ds.displaySimple(this.sForceReplace, true);
        _ds.displaySimple(this.mFixedPairs, false);
    }

    @Override
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        RecoFlags t = (RecoFlags) o;
        // Two instances are equal only if all seven fields match, the map included.
        return (
            JceUtil.equals(this.sRescore, t.sRescore)
            && JceUtil.equals(this.sItn, t.sItn)
            && JceUtil.equals(this.sPinyinCorrection, t.sPinyinCorrection)
            && JceUtil.equals(this.sDecodeType, t.sDecodeType)
            && JceUtil.equals(this.sPoifix, t.sPoifix)
            && JceUtil.equals(this.sForceReplace, t.sForceReplace)
            && JceUtil.equals(this.mFixedPairs, t.mFixedPairs)
        );
    }

    /**
     * Returns 0 for every instance after printing a stack trace, so hash-based collections place
     * all instances in one bucket.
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

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Object.clone copies fields shallowly, so the clone shares the same mFixedPairs map
            // with the original. Since the class implements Cloneable, the catch branch is not
            // expected to run.
            o = super.clone();
        } catch (CloneNotSupportedException e) {}
        return o;
    }

    public short getSRescore() {
        return this.sRescore;
    }
    public void setSRescore(
        short sRescore
    ) {
        this.sRescore = sRescore;
    }
    public short getSItn() {
        return this.sItn;
    }
    public void setSItn(
        short sItn
    ) {
        this.sItn = sItn;
    }
    public short getSPinyinCorrection() {
        return this.sPinyinCorrection;
    }
    public void setSPinyinCorrection(
        short sPinyinCorrection
    ) {
        this.sPinyinCorrection = sPinyinCorrection;
    }
    public short getSDecodeType() {
        return this.sDecodeType;
    }
    public void setSDecodeType(
        short sDecodeType
    ) {
        this.sDecodeType = sDecodeType;
    }
    public short getSPoifix() {
        return this.sPoifix;
    }
    public void setSPoifix(
        short sPoifix
    ) {
        this.sPoifix = sPoifix;
    }
    public short getSForceReplace() {
        return this.sForceReplace;
    }
    public void setSForceReplace(
        short sForceReplace
    ) {
        this.sForceReplace = sForceReplace;
    }
    public Map<String,FixedPair> getMFixedPairs() {
        return this.mFixedPairs;
    }
    public void setMFixedPairs(
        Map<String,FixedPair> mFixedPairs
    ) {
        this.mFixedPairs = mFixedPairs;
    }

    static {
        // The FixedPair and String placed here serve as type prototypes for the map read in
        // readFrom.
        FixedPair tmp_t_mFixedPairs = new FixedPair();
        String tmp_s_mFixedPairs = "";
        cache_mFixedPairs.put(tmp_s_mFixedPairs, tmp_t_mFixedPairs);
    }
}
