/*
 * Wraps a single list of PelvelixKeyWordSerialV2 records for JCE transport at tag 1; this struct
 * does not use tag 0. writeTo emits the list only when it is non-null. readFrom decodes it using a
 * static one-element template list, whose element tells the stream to build
 * PelvelixKeyWordSerialV2 objects.
 */
package com.tencent.pelvelix.tss;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PelvelixOneshotKeyCacheSerial extends JceStruct implements Cloneable {
    /**
     * Template passed only to readFrom. Its single default element fixes the decoded element type,
     * and it is shared by every instance.
     */
    static ArrayList<PelvelixKeyWordSerialV2> cache_oneshot_keywords;
    public ArrayList<PelvelixKeyWordSerialV2> oneshot_keywords;

    static {
        cache_oneshot_keywords = new ArrayList<>();
        PelvelixKeyWordSerialV2 keyword = new PelvelixKeyWordSerialV2();
        cache_oneshot_keywords.add(keyword);
    }

    public PelvelixOneshotKeyCacheSerial() {
        // A fresh instance makes writeTo emit nothing at all, since its only field is null.
        this.oneshot_keywords = null;
    }

    public PelvelixOneshotKeyCacheSerial(ArrayList<PelvelixKeyWordSerialV2> oneshot_keywords) {
        this.oneshot_keywords = oneshot_keywords;
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            // Shallow copy: the clone and the original share one list object.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "tss.PelvelixOneshotKeyCacheSerial";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.tss.PelvelixOneshotKeyCacheSerial";
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        ArrayList<PelvelixKeyWordSerialV2> arrayList = this.oneshot_keywords;
        if (arrayList != null) {
            _os.write(arrayList, 1);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        // With only one field, a temporary JceDisplayer is enough. displaySimple passes false
        // because this field is both the first and the last entry.
        new JceDisplayer(_os, _level).display(this.oneshot_keywords, "oneshot_keywords");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void displaySimple(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).displaySimple(this.oneshot_keywords, false);
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        PelvelixOneshotKeyCacheSerial that = (PelvelixOneshotKeyCacheSerial) o;
        return JceUtil.equals(this.oneshot_keywords, that.oneshot_keywords);
    }

    @Override // java.lang.Object
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // Keep tag 1 matched with writeTo. The decoded list replaces the field instead of being
        // merged into it.
        this.oneshot_keywords = (ArrayList) _is.read(cache_oneshot_keywords, 1, false);
    }

    public ArrayList<PelvelixKeyWordSerialV2> getOneshot_keywords() {
        return this.oneshot_keywords;
    }

    public void setOneshot_keywords(ArrayList<PelvelixKeyWordSerialV2> oneshot_keywords) {
        this.oneshot_keywords = oneshot_keywords;
    }
}
