/*
 * Groups PelvelixKeyWordSerialV2 records under an integer scene id for JCE transport, and serves
 * as the element type of the scenes list in PelvelixKeywordCacheSerial. writeTo emits the id and,
 * when it is present, the list. readFrom rebuilds the list from a static one-element template so
 * the stream knows which record type to create.
 */
package com.tencent.pelvelix.tss;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Keyword list for one scene, with elements in the PelvelixKeyWordSerialV2 layout. scene_id uses
 * tag 0 and keywords uses tag 1.
 */
public final class PelvelixScenesKeywordSerial extends JceStruct implements Cloneable {
    /**
     * Static template holding one default PelvelixKeyWordSerialV2. It is passed only to readFrom
     * and shared by every instance.
     */
    static ArrayList<PelvelixKeyWordSerialV2> cache_keywords;
    public ArrayList<PelvelixKeyWordSerialV2> keywords;
    public int scene_id;

    static {
        cache_keywords = new ArrayList<>();
        PelvelixKeyWordSerialV2 keyword = new PelvelixKeyWordSerialV2();
        cache_keywords.add(keyword);
    }

    public PelvelixScenesKeywordSerial() {
        // A fresh instance has scene id 0 and no list. readFrom keeps 0 when tag 0 is absent,
        // because it passes the current value as the fallback.
        this.scene_id = 0;
        this.keywords = null;
    }

    public PelvelixScenesKeywordSerial(int scene_id, ArrayList<PelvelixKeyWordSerialV2> keywords) {
        this.scene_id = scene_id;
        this.keywords = keywords;
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            // Shallow copy: the clone shares the keywords list with the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "tss.PelvelixScenesKeywordSerial";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.tss.PelvelixScenesKeywordSerial";
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.scene_id, 0);
        ArrayList<PelvelixKeyWordSerialV2> arrayList = this.keywords;
        // A null list omits tag 1, so a group written without keywords carries only its scene id.
        if (arrayList != null) {
            _os.write(arrayList, 1);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.scene_id, "scene_id");
        _ds.display(this.keywords, "keywords");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.scene_id, true);
        _ds.displaySimple(this.keywords, false);
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        PelvelixScenesKeywordSerial that = (PelvelixScenesKeywordSerial) o;
        // Both the id and the whole keyword list must be equal, with the list comparison done by
        // JceUtil.equals.
        return JceUtil.equals(this.scene_id, that.scene_id) && JceUtil.equals(this.keywords, that.keywords);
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
        this.scene_id = _is.read(this.scene_id, 0, false);
        // The decoded list replaces keywords outright, since the current field is not passed as a
        // fallback.
        this.keywords = (ArrayList) _is.read(cache_keywords, 1, false);
    }

    public int getScene_id() {
        return this.scene_id;
    }

    public void setScene_id(int scene_id) {
        this.scene_id = scene_id;
    }

    public ArrayList<PelvelixKeyWordSerialV2> getKeywords() {
        return this.keywords;
    }

    public void setKeywords(ArrayList<PelvelixKeyWordSerialV2> keywords) {
        this.keywords = keywords;
    }
}
