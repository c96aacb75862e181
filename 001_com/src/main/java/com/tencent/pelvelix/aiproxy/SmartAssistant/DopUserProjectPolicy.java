/*
 * Mid level of the policy tree as a JCE struct: a project id and a list of DopMatchSkillPolicy
 * entries. writeTo and readFrom use tag 0 for the id and tag 1 for the list, reading the list
 * through a one-element prototype that names its element type. Instances live inside
 * DopUserCapabilityPolicy.project_policies and carry the skill policies below them.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import app.hash.JceComparator;
import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DopUserProjectPolicy extends JceStruct implements Cloneable {
    /**
     * Shared prototype for tag 1; its one empty DopMatchSkillPolicy, added in the static block,
     * tells the reader the list's element type.
     */
    static ArrayList<DopMatchSkillPolicy> cache_skill_policies = new ArrayList();
    public String project_id;
    public ArrayList<DopMatchSkillPolicy> skill_policies;

    static {
        cache_skill_policies.add(new DopMatchSkillPolicy());
    }

    /**
     * A null skill list means tag 1 is not written until a list is set.
     */
    public DopUserProjectPolicy() {
        this.project_id = "";
        this.skill_policies = null;
    }

    public DopUserProjectPolicy(String project_id, ArrayList<DopMatchSkillPolicy> skill_policies) {
        this.project_id = project_id;
        this.skill_policies = skill_policies;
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
        // Null fields are skipped, so a reader sees them as absent tags.
        if (this.project_id != null) {
            jceOutputStream.write(this.project_id, 0);
        }
        if (this.skill_policies != null) {
            jceOutputStream.write(this.skill_policies, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Both tags are optional on read and must keep the same numbers as in writeTo.
        this.project_id = jceInputStream.readString(0, false);
        // A fresh list shaped like cache_skill_policies comes back from the reader and is cast to
        // the typed field.
        this.skill_policies = (ArrayList) jceInputStream.read(cache_skill_policies, 1, false);
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.project_id, "project_id");
        jceDisplayer.display(this.skill_policies, "skill_policies");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.displaySimple(this.project_id, true);
        // Only the last field passes false, leaving no trailing separator.
        jceDisplayer.displaySimple(this.skill_policies, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Cast without a type check; equality needs both the id and the whole skill list to match.
        DopUserProjectPolicy dopUserProjectPolicy = (DopUserProjectPolicy) obj;
        if (JceComparator.equalsObject(this.project_id, dopUserProjectPolicy.project_id) && JceComparator.equalsObject(this.skill_policies, dopUserProjectPolicy.skill_policies)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Prints a stack trace and returns 0 on every call, so every instance shares one hash
        // code.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String className() {
        return "SmartAssistant.DopUserProjectPolicy";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.DopUserProjectPolicy";
    }

    public String getProject_id() {
        return this.project_id;
    }

    public ArrayList<DopMatchSkillPolicy> getSkill_policies() {
        return this.skill_policies;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public void setSkill_policies(ArrayList<DopMatchSkillPolicy> skill_policies) {
        this.skill_policies = skill_policies;
    }
}
