/*
 * Two-int record, a type and a distance value, that serializes through the JCE tagged format.
 * readFrom and writeTo use tag 0 for mType and tag 1 for mDisToFirstInner, so both sides must keep
 * those tags. Both fields are optional on read, so an absent tag leaves the current value, which
 * starts at 0.
 */
package com.tencent.txmapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;
import com.qq.taf.jce.JceStruct;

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
     * Shallow copy through Object.clone. The exception is swallowed, so a refused clone yields
     * null.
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
        // Labelled output uses the wire names "type" and "dis_to_first_inner". displaySimple
        // prints the same two values without labels.
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(mType, "type");
        jd.display(mDisToFirstInner, "dis_to_first_inner");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple(mType, true);
        jd.displaySimple(mDisToFirstInner, false);
    }

    /**
     * Returns false for null or an object of another class.
     */
    @Override
    public boolean equals(Object o) {
        boolean flag = false;
        if (!(o instanceof ShowDynamicMapEnlargement)) {
            return false;
        }
        ShowDynamicMapEnlargement jce = (ShowDynamicMapEnlargement) o;
        // Both fields must match for two records to be equal.
        if (JceUtil.equals(mType, jce.mType) && JceUtil.equals(mDisToFirstInner, jce.mDisToFirstInner)) {
            flag = true;
        }
        return flag;
    }

    @Override
    public int hashCode() {
        // Always prints a stack trace and returns 0, so every instance has the same hash. Equal
        // records therefore still share a hash.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jis) {
        mType = jis.read(mType, 0, false);
        mDisToFirstInner = jis.read(mDisToFirstInner, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.write(mType, 0);
        jos.write(mDisToFirstInner, 1);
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
