package com.tencent.txmapsdk;

import com.qq.taf.jce.JceStruct;

/**
 * Serializable struct with two int fields: type is tag 0 and dis_to_first_inner is tag 1. readFrom
 * and writeTo must keep these tags matched.
 */
public final class ShowDynamicMapEnlargement extends JceStruct implements Cloneable {

    public int mType = 0;

    public int mDisToFirstInner = 0;

    public ShowDynamicMapEnlargement() {
    }

    public String getShortName() {
        return "routeguidance.CallbackShowDynamicMapEnlargement";
    }

    public String getFullName() {
        return "com.tencent.mapsdk.internal.camera.protocol.routeguidance.CallbackShowDynamicMapEnlargement";
    }

    public int getDisToFirstInner() {
        return mDisToFirstInner;
    }

    /**
     * Returns null if super.clone() throws.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public int getType() {
        return mType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceUtil.JceDisplayer jd = new JceUtil.JceDisplayer(sb, level);
        jd.e(mType, "type");
        jd.e(mDisToFirstInner, "dis_to_first_inner");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceUtil.JceDisplayer jd = new JceUtil.JceDisplayer(sb, level);
        jd.x(mType, true);
        jd.x(mDisToFirstInner, false);
    }

    /**
     * Casts without a type check, so an object of another class throws ClassCastException rather
     * than returning false.
     */
    @Override
    public boolean equals(Object o) {
        boolean flag = false;
        if (o == null) {
            return false;
        }
        ShowDynamicMapEnlargement jce = (ShowDynamicMapEnlargement) o;
        if (JceUtil.JceEquals.f(mType, jce.mType) && JceUtil.JceEquals.f(mDisToFirstInner, jce.mDisToFirstInner)) {
            flag = true;
        }
        return flag;
    }

    /**
     * Always prints a stack trace and returns 0, so every instance lands in the same hash bucket.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceUtil.JceInputStream jis) {
        // Both fields are optional on read. A missing tag keeps the field's current value.
        mType = jis.e(mType, 0, false);
        mDisToFirstInner = jis.e(mDisToFirstInner, 1, false);
    }

    @Override
    public void writeTo(JceUtil.JceOutputStream jos) {
        jos.g(mType, 0);
        jos.g(mDisToFirstInner, 1);
    }

    public void setDisToFirstInner(int mDisToFirstInner) {
        this.mDisToFirstInner = mDisToFirstInner;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    public ShowDynamicMapEnlargement(int mType, int mDisToFirstInner) {
        this.mType = mType;
        this.mDisToFirstInner = mDisToFirstInner;
    }
}
