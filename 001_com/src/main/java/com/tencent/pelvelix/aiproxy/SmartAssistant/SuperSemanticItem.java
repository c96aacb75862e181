/*
 * Groups five strings (project_id, domain, intent, skill_id, service_cluster) as a JCE struct on
 * tags 0 through 4. Because every field is a string, each is written only when it is not null, and
 * each is read as optional. The no-argument constructor sets every field to the empty string, so a
 * default instance writes all five tags with empty values; only fields later set to null are
 * dropped. display, displaySimple and equals all visit the fields in tag order.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class SuperSemanticItem extends JceStruct implements Cloneable {
    public String domain;
    public String intent;
    public String project_id;
    public String service_cluster;
    public String skill_id;

    public SuperSemanticItem() {
        this.project_id = "";
        this.domain = "";
        this.intent = "";
        this.skill_id = "";
        this.service_cluster = "";
    }

    /**
     * Argument order matches tag order 0 to 4. Each default is overwritten, so nulls passed in
     * stay null and their tags are skipped on write.
     */
    public SuperSemanticItem(String project_id, String domain, String intent, String skill_id, String service_cluster) {
        this.project_id = "";
        this.domain = "";
        this.intent = "";
        this.skill_id = "";
        this.service_cluster = "";
        this.project_id = project_id;
        this.domain = domain;
        this.intent = intent;
        this.skill_id = skill_id;
        this.service_cluster = service_cluster;
    }

    public Object clone() {
        try {
            return (SuperSemanticItem) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "SmartAssistant.SuperSemanticItem";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.SuperSemanticItem";
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // Example: with domain null and the other four non-null, the output holds tags 0, 2, 3 and
        // 4.
        if (this.project_id != null) {
            _os.write(this.project_id, 0);
        }
        if (this.domain != null) {
            _os.write(this.domain, 1);
        }
        if (this.intent != null) {
            _os.write(this.intent, 2);
        }
        if (this.skill_id != null) {
            _os.write(this.skill_id, 3);
        }
        if (this.service_cluster != null) {
            _os.write(this.service_cluster, 4);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.project_id, "project_id");
        _ds.display(this.domain, "domain");
        _ds.display(this.intent, "intent");
        _ds.display(this.skill_id, "skill_id");
        _ds.display(this.service_cluster, "service_cluster");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.project_id, true);
        _ds.displaySimple(this.domain, true);
        _ds.displaySimple(this.intent, true);
        _ds.displaySimple(this.skill_id, true);
        _ds.displaySimple(this.service_cluster, false);
    }

    /**
     * Matches when all five strings are equal under JceUtil.equals, checked in tag order and
     * stopping at the first difference. A null argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SuperSemanticItem t = (SuperSemanticItem) o;
        return JceUtil.equals(this.project_id, t.project_id) && JceUtil.equals(this.domain, t.domain) && JceUtil.equals(this.intent, t.intent) && JceUtil.equals(this.skill_id, t.skill_id) && JceUtil.equals(this.service_cluster, t.service_cluster);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // Each tag is optional. These string reads take no default argument, so the stream, not
        // the current field value, decides what a missing tag produces.
        this.project_id = _is.readString(0, false);
        this.domain = _is.readString(1, false);
        this.intent = _is.readString(2, false);
        this.skill_id = _is.readString(3, false);
        this.service_cluster = _is.readString(4, false);
    }

    /**
     * Each setter stores its value as given. A null here removes the matching tag from the next
     * writeTo.
     */
    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getProject_id() {
        return this.project_id;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return this.domain;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public String getIntent() {
        return this.intent;
    }

    public void setSkill_id(String skill_id) {
        this.skill_id = skill_id;
    }

    public String getSkill_id() {
        return this.skill_id;
    }

    public void setService_cluster(String service_cluster) {
        this.service_cluster = service_cluster;
    }

    public String getService_cluster() {
        return this.service_cluster;
    }
}
