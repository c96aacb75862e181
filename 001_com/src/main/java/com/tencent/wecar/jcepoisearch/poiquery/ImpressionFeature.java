/*
 * Holds one optional list of strings and converts it to and from the JCE tagged format under tag
 * 0, with labelled and compact text dumps. writeTo and readFrom must agree on that tag, and
 * readFrom depends on the static one-element template list that is filled when the class loads.
 * Equality compares only the list, and clone returns a shallow copy that shares the same list.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ImpressionFeature extends JceStruct implements Cloneable {
    // Template passed to the input stream so it knows the element type when reading the list
    static ArrayList<String> cache_feature = new ArrayList<>();

    public String className() {
        return "poiquery.ImpressionFeature";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.ImpressionFeature";
    }

    public ImpressionFeature() {
    }

    public ImpressionFeature(ArrayList<String> feature) {
        this.feature = feature;
    }

    public ArrayList<String> getFeature() {
        return this.feature;
    }

    public void setFeature(ArrayList<String> feature) {
        this.feature = feature;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        return JceUtil.equals(this.feature, ((ImpressionFeature) o).feature);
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

    public Object clone() {
        try {
            return (ImpressionFeature) super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        ArrayList<String> arrayList = this.feature;
        // A null list writes no field at all, so a reader sees tag 0 as absent rather than as an
        // empty list.
        if (arrayList != null) {
            jceOutputStream.write(arrayList, 0);
        }
    }

    static {
        // The template holds one String element so the reader has a typed element to work from.
        // Class initialization runs this block before any readFrom call can use the template.
        cache_feature.add("");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.feature = (ArrayList) jceInputStream.read(cache_feature, 0, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        new JceDisplayer(sb, i).display(this.feature, "feature");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void displaySimple(StringBuilder sb, int i) {
        new JceDisplayer(sb, i).displaySimple(this.feature, false);
    }

    /**
     * Starts null, so an object built with the no-argument constructor writes no fields until a
     * list is set.
     */
    public ArrayList<String> feature = null;
}
