/*
 * Top level of a user's capability policy as a JCE struct: an appkey, a project id string and a
 * list of DopUserProjectPolicy entries. writeTo and readFrom move these under tags 0, 1 and 2, and
 * the reader uses a one-element prototype list to learn what type the list holds. The nesting
 * continues downward: each project policy holds skill policies, and each skill policy holds intent
 * policies, so serializing this struct writes the whole tree.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import app.hash.JceComparator;
import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DopUserCapabilityPolicy extends JceStruct implements Cloneable {
    /**
     * Shared prototype for tag 2, filled once in the static block with an empty
     * DopUserProjectPolicy so the reader knows the element type.
     */
    static ArrayList<DopUserProjectPolicy> cache_project_policies = new ArrayList();
    public String appkey;
    public String proj_id;
    public ArrayList<DopUserProjectPolicy> project_policies;

    static {
        cache_project_policies.add(new DopUserProjectPolicy());
    }

    /**
     * Strings default to empty and the project list to null, so a fresh instance writes only tags
     * 0 and 1.
     */
    public DopUserCapabilityPolicy() {
        this.appkey = "";
        this.proj_id = "";
        this.project_policies = null;
    }

    /**
     * Arguments are kept as given; nulls are allowed and mean the matching tag is left out on
     * write.
     */
    public DopUserCapabilityPolicy(String appkey, String proj_id, ArrayList<DopUserProjectPolicy> project_policies) {
        this.appkey = appkey;
        this.proj_id = proj_id;
        this.project_policies = project_policies;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each field is a reference, so any of the three tags can be missing from the output when
        // its field is null.
        if (this.appkey != null) {
            jceOutputStream.write(this.appkey, 0);
        }
        if (this.proj_id != null) {
            jceOutputStream.write(this.proj_id, 1);
        }
        if (this.project_policies != null) {
            jceOutputStream.write(this.project_policies, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // All three tags are optional on read; the tag numbers here must stay equal to those in
        // writeTo.
        this.appkey = jceInputStream.readString(0, false);
        this.proj_id = jceInputStream.readString(1, false);
        // Returns a new list built like cache_project_policies, cast back to the typed field.
        this.project_policies = (ArrayList) jceInputStream.read(cache_project_policies, 2, false);
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
        // Labelled output in tag order; nested project policies are printed through their own
        // display.
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.appkey, "appkey");
        jceDisplayer.display(this.proj_id, "proj_id");
        jceDisplayer.display(this.project_policies, "project_policies");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.displaySimple(this.appkey, true);
        jceDisplayer.displaySimple(this.proj_id, true);
        // False on the last field so no separator follows the project list.
        jceDisplayer.displaySimple(this.project_policies, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Cast without a type check, then all three fields must match for equality.
        DopUserCapabilityPolicy dopUserCapabilityPolicy = (DopUserCapabilityPolicy) obj;
        if (JceComparator.equalsObject(this.appkey, dopUserCapabilityPolicy.appkey) && JceComparator.equalsObject(this.proj_id, dopUserCapabilityPolicy.proj_id) && JceComparator.equalsObject(this.project_policies, dopUserCapabilityPolicy.project_policies)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Throws and catches on every call, prints a stack trace and returns 0, so all instances
        // hash alike.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String className() {
        return "SmartAssistant.DopUserCapabilityPolicy";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.DopUserCapabilityPolicy";
    }

    public String getAppkey() {
        return this.appkey;
    }

    public String getProj_id() {
        return this.proj_id;
    }

    public ArrayList<DopUserProjectPolicy> getProject_policies() {
        return this.project_policies;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setProj_id(String proj_id) {
        this.proj_id = proj_id;
    }

    public void setProject_policies(ArrayList<DopUserProjectPolicy> project_policies) {
        this.project_policies = project_policies;
    }
}
