/*
 * Pairs a name string at JCE tag 0 with a list of phone strings at tag 1, and writeTo and readFrom
 * use those same two tags. A static one-entry sample list lets readFrom decode tag 1 as a list of
 * strings. Each field is written only when non-null.
 */
package com.tencent.pelvelix.tss;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PelvelixUploadContactSerial extends JceStruct implements Cloneable {
    /**
     * Sample list holding one empty string, handed to the stream so it decodes tag 1 as a list of
     * strings; static and shared by every instance.
     */
    static ArrayList<String> cache_phone;
    public String name;
    public ArrayList<String> phone;

    static {
        PelvelixUploadContactSerial.cache_phone = new ArrayList<String>();
        PelvelixUploadContactSerial.cache_phone.add("");
    }

    /**
     * phone starts as null, so a fresh instance writes only tag 0, with an empty name.
     */
    public PelvelixUploadContactSerial() {
        this.name = "";
        this.phone = null;
    }

    public String className() {
        return "tss.PelvelixUploadContactSerial";
    }

    @Override
    public Object clone() {
        // super.clone gives a shallow copy, so the clone and the source share the same phone list.
        Object o = null;
        try {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex) {}
        return o;
    }

    @Override
    public void display(StringBuilder sb, int n) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.display(this.name, "name");
        jceDisplayer.display(this.phone, "phone");
    }

    @Override
    public void displaySimple(StringBuilder sb, int n) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.displaySimple(this.name, true);
        jceDisplayer.displaySimple(this.phone, false);
    }

    @Override
    public boolean equals(Object o) {
        if(o == null) {
            return false;
        }
        PelvelixUploadContactSerial pelvelixUploadContactSerial = (PelvelixUploadContactSerial)o;
        // Compares name and then phone with JceUtil.equals; a null argument gives false first.
        return JceUtil.equals(this.name, pelvelixUploadContactSerial.name) && JceUtil.equals(this.phone, pelvelixUploadContactSerial.phone);
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.tss.PelvelixUploadContactSerial";
    }

    public String getName() {
        return this.name;
    }

    public ArrayList<String> getPhone() {
        return this.phone;
    }

    @Override
    public int hashCode() {
        try {
            // Each call prints an exception's stack trace and returns 0, so every instance hashes
            // alike.
            throw new Exception("Need define key first!");
        }
        catch(Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.name = jceInputStream.readString(0, false);
        // The static sample gives the element type for the tag 1 list; the read passes false, so
        // an absent tag is not an error.
        this.phone = jceInputStream.read(PelvelixUploadContactSerial.cache_phone, 1, false);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(ArrayList<String> phone) {
        this.phone = phone;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Both fields are skipped when null, so an instance with neither set writes no tags at
        // all.
        if(this.name != null) {
            jceOutputStream.write(this.name, 0);
        }
        if(this.phone != null) {
            jceOutputStream.write(this.phone, 1);
        }
    }

    /**
     * Stores both arguments as given, so the list is held by reference, not copied.
     */
    public PelvelixUploadContactSerial(String name, ArrayList<String> phone) {
        this.name = name;
        this.phone = phone;
    }
}
