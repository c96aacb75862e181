/*
 * Holds a JCE-serialized keyword cache: senceId at tag 0, a flat list of PelvelixKeywordSerial
 * entries at tag 1 and a list of PelvelixScenesKeywordSerial groups at tag 2. readFrom decodes
 * both lists by passing static one-element template lists, whose element type tells the stream
 * which objects to build. writeTo omits either list when it is null. The scene groups in turn
 * carry PelvelixKeyWordSerialV2 records, so this struct sits at the top of the nested keyword
 * structures.
 */
package com.tencent.pelvelix.tss;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PelvelixKeywordCacheSerial extends JceStruct implements Cloneable {
    /**
     * The static template lists are shared by all instances and passed only to readFrom. Each
     * one's single default element supplies the element type for decoding, and no getter returns
     * them.
     */
    static ArrayList<PelvelixKeywordSerial> cache_Keywords;
    static ArrayList<PelvelixScenesKeywordSerial> cache_scenes = new ArrayList<>();
    public ArrayList<PelvelixKeywordSerial> Keywords;
    public ArrayList<PelvelixScenesKeywordSerial> scenes;
    public int senceId;

    static {
        cache_Keywords = new ArrayList<>();
        PelvelixKeywordSerial keywordSerial = new PelvelixKeywordSerial();
        cache_Keywords.add(keywordSerial);
        cache_scenes.add(new PelvelixScenesKeywordSerial());
    }

    public PelvelixKeywordCacheSerial() {
        // -1 marks a cache with no scene set. readFrom passes this value as the fallback, so it
        // survives when tag 0 is missing.
        this.senceId = -1;
        this.Keywords = null;
        this.scenes = null;
    }

    public PelvelixKeywordCacheSerial(int senceId, ArrayList<PelvelixKeywordSerial> Keywords, ArrayList<PelvelixScenesKeywordSerial> scenes) {
        this.senceId = senceId;
        this.Keywords = Keywords;
        this.scenes = scenes;
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            // Shallow copy: the clone shares the Keywords and scenes list objects, so a change to
            // either list through one instance shows through the other.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "tss.PelvelixKeywordCacheSerial";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.tss.PelvelixKeywordCacheSerial";
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // Tags run 0, 1, 2 and must match readFrom. A null list is skipped rather than written as
        // an empty list.
        _os.write(this.senceId, 0);
        ArrayList<PelvelixKeywordSerial> arrayList = this.Keywords;
        if (arrayList != null) {
            _os.write(arrayList, 1);
        }
        ArrayList<PelvelixScenesKeywordSerial> arrayList2 = this.scenes;
        if (arrayList2 != null) {
            _os.write(arrayList2, 2);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.senceId, "senceId");
        _ds.display(this.Keywords, "Keywords");
        _ds.display(this.scenes, "scenes");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.senceId, true);
        _ds.displaySimple(this.Keywords, true);
        _ds.displaySimple(this.scenes, false);
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        PelvelixKeywordCacheSerial that = (PelvelixKeywordCacheSerial) o;
        return JceUtil.equals(this.senceId, that.senceId) && JceUtil.equals(this.Keywords, that.Keywords) && JceUtil.equals(this.scenes, that.scenes);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Returns 0 for every instance and prints a stack trace on each call. This stays
        // consistent with equals because equal objects share the same hash.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        this.senceId = _is.read(this.senceId, 0, false);
        // The cast is needed because read returns the template's type without generics. The
        // returned list replaces the field; it is not merged into an existing list.
        this.Keywords = (ArrayList) _is.read(cache_Keywords, 1, false);
        this.scenes = (ArrayList) _is.read(cache_scenes, 2, false);
    }

    public int getSenceId() {
        return this.senceId;
    }

    public void setSenceId(int senceId) {
        this.senceId = senceId;
    }

    public ArrayList<PelvelixKeywordSerial> getKeywords() {
        return this.Keywords;
    }

    public void setKeywords(ArrayList<PelvelixKeywordSerial> Keywords) {
        this.Keywords = Keywords;
    }

    public ArrayList<PelvelixScenesKeywordSerial> getScenes() {
        return this.scenes;
    }

    public void setScenes(ArrayList<PelvelixScenesKeywordSerial> scenes) {
        this.scenes = scenes;
    }
}
