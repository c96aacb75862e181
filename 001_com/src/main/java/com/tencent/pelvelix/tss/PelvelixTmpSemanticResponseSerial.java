/*
 * Carries one int and six strings as a JCE struct, writing them with writeTo and reading them back
 * with readFrom. display, displaySimple and equals visit the fields in the same tag order, from
 * eDataType first to strContentData last. eDataType is always written, and each string is written
 * only when non-null.
 */
package com.tencent.pelvelix.tss;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

/**
 * Entry type of the templates list, tag 11 of PelvelixSemanticSerial. Fields use tags 0 to 6, and
 * readFrom and writeTo must keep the same tag per field.
 */
public final class PelvelixTmpSemanticResponseSerial extends JceStruct implements Cloneable {
    /**
     * Declared grouped by type, but tagged in this order: eDataType 0, strTitle 1, strDescription
     * 2, strContentURL 3, strDestURL 4, strDownloadURL 5, strContentData 6.
     */
    public int eDataType;
    public String strContentData;
    public String strContentURL;
    public String strDescription;
    public String strDestURL;
    public String strDownloadURL;
    public String strTitle;

    /**
     * All strings default to "", so a fresh instance writes every tag 0 to 6. The sample held in
     * PelvelixSemanticSerial's cache is such an instance.
     */
    public PelvelixTmpSemanticResponseSerial() {
        this.eDataType = 0;
        this.strTitle = "";
        this.strDescription = "";
        this.strContentURL = "";
        this.strDestURL = "";
        this.strDownloadURL = "";
        this.strContentData = "";
    }

    public String className() {
        return "tss.PelvelixTmpSemanticResponseSerial";
    }

    @Override
    public Object clone() {
        // super.clone gives a shallow copy; since every field is an int or a String, the copy
        // shares nothing that can be changed in place.
        Object o = null;
        try {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex) {}
        return o;
    }

    @Override
    public void display(StringBuilder sb, int n) {
        // Writes each field with its name label in tag order, with n passed to JceDisplayer as its
        // starting level.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.display(this.eDataType, "eDataType");
        jceDisplayer.display(this.strTitle, "strTitle");
        jceDisplayer.display(this.strDescription, "strDescription");
        jceDisplayer.display(this.strContentURL, "strContentURL");
        jceDisplayer.display(this.strDestURL, "strDestURL");
        jceDisplayer.display(this.strDownloadURL, "strDownloadURL");
        jceDisplayer.display(this.strContentData, "strContentData");
    }

    @Override
    public void displaySimple(StringBuilder sb, int n) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        // Every call passes true except the one for strContentData, so no separator follows the
        // last value.
        jceDisplayer.displaySimple(this.eDataType, true);
        jceDisplayer.displaySimple(this.strTitle, true);
        jceDisplayer.displaySimple(this.strDescription, true);
        jceDisplayer.displaySimple(this.strContentURL, true);
        jceDisplayer.displaySimple(this.strDestURL, true);
        jceDisplayer.displaySimple(this.strDownloadURL, true);
        jceDisplayer.displaySimple(this.strContentData, false);
    }

    @Override
    public boolean equals(Object o) {
        // A null argument gives false before any field is compared.
        if(o == null) {
            return false;
        }
        PelvelixTmpSemanticResponseSerial pelvelixTmpSemanticResponseSerial = (PelvelixTmpSemanticResponseSerial)o;
        // Compares all seven fields in tag order with JceUtil.equals and stops at the first one
        // that differs.
        return JceUtil.equals(this.eDataType, pelvelixTmpSemanticResponseSerial.eDataType) && JceUtil.equals(this.strTitle, pelvelixTmpSemanticResponseSerial.strTitle) && JceUtil.equals(this.strDescription, pelvelixTmpSemanticResponseSerial.strDescription) && JceUtil.equals(this.strContentURL, pelvelixTmpSemanticResponseSerial.strContentURL) && JceUtil.equals(this.strDestURL, pelvelixTmpSemanticResponseSerial.strDestURL) && JceUtil.equals(this.strDownloadURL, pelvelixTmpSemanticResponseSerial.strDownloadURL) && JceUtil.equals(this.strContentData, pelvelixTmpSemanticResponseSerial.strContentData);
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.tss.PelvelixTmpSemanticResponseSerial";
    }

    public int getEDataType() {
        return this.eDataType;
    }

    public String getStrContentData() {
        return this.strContentData;
    }

    public String getStrContentURL() {
        return this.strContentURL;
    }

    public String getStrDescription() {
        return this.strDescription;
    }

    public String getStrDestURL() {
        return this.strDestURL;
    }

    public String getStrDownloadURL() {
        return this.strDownloadURL;
    }

    public String getStrTitle() {
        return this.strTitle;
    }

    @Override
    public int hashCode() {
        // Each call prints the stack trace of a fresh exception and returns 0, so every instance
        // gives the same hash value.
        try {
            throw new Exception("Need define key first!");
        }
        catch(Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Reads tag 0 as an int, with the current value as the fallback for an absent tag, then
        // tags 1 to 6 as strings; no tag is required.
        this.eDataType = jceInputStream.read(this.eDataType, 0, false);
        this.strTitle = jceInputStream.readString(1, false);
        this.strDescription = jceInputStream.readString(2, false);
        this.strContentURL = jceInputStream.readString(3, false);
        this.strDestURL = jceInputStream.readString(4, false);
        this.strDownloadURL = jceInputStream.readString(5, false);
        this.strContentData = jceInputStream.readString(6, false);
    }

    public void setEDataType(int eDataType) {
        this.eDataType = eDataType;
    }

    public void setStrContentData(String strContentData) {
        this.strContentData = strContentData;
    }

    public void setStrContentURL(String strContentURL) {
        this.strContentURL = strContentURL;
    }

    public void setStrDescription(String strDescription) {
        this.strDescription = strDescription;
    }

    public void setStrDestURL(String strDestURL) {
        this.strDestURL = strDestURL;
    }

    public void setStrDownloadURL(String strDownloadURL) {
        this.strDownloadURL = strDownloadURL;
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // eDataType is written unconditionally, so tag 0 appears in every encoding.
        jceOutputStream.write(this.eDataType, 0);
        // Each string is skipped when null, so its tag is absent from the stream.
        if(this.strTitle != null) {
            jceOutputStream.write(this.strTitle, 1);
        }
        if(this.strDescription != null) {
            jceOutputStream.write(this.strDescription, 2);
        }
        if(this.strContentURL != null) {
            jceOutputStream.write(this.strContentURL, 3);
        }
        if(this.strDestURL != null) {
            jceOutputStream.write(this.strDestURL, 4);
        }
        if(this.strDownloadURL != null) {
            jceOutputStream.write(this.strDownloadURL, 5);
        }
        if(this.strContentData != null) {
            jceOutputStream.write(this.strContentData, 6);
        }
    }

    /**
     * Stores the arguments as given; any null string passed here drops its tag from the next
     * writeTo, unlike the "" set by the no-argument constructor.
     */
    public PelvelixTmpSemanticResponseSerial(int eDataType, String strTitle, String strDescription, String strContentURL, String strDestURL, String strDownloadURL, String strContentData) {
        this.eDataType = eDataType;
        this.strTitle = strTitle;
        this.strDescription = strDescription;
        this.strContentURL = strContentURL;
        this.strDestURL = strDestURL;
        this.strDownloadURL = strDownloadURL;
        this.strContentData = strContentData;
    }
}
