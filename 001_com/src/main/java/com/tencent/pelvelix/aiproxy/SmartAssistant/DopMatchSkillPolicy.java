/*
 * Defines one skill entry of a matching policy as a JCE struct: a skill name, id and template
 * name, two flags, an entity-type int, and a list of per-intent policies. writeTo and readFrom
 * move the seven fields through a JCE stream under tags 0 to 6, and the two methods must agree on
 * each tag and type for a round trip to work. display and displaySimple print the same fields in
 * the same order. Instances sit inside DopUserProjectPolicy.skill_policies, so this struct is read
 * and written as part of that list.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import app.hash.JceComparator;
import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DopMatchSkillPolicy extends JceStruct implements Cloneable {
    /**
     * Prototype list handed to the JCE reader in readFrom so it knows the element type of tag 1;
     * it is shared by every instance and filled once by the static block.
     */
    static ArrayList<DopMatchIntentPolicy> cache_intent_policies = new ArrayList();
    public boolean do_invocation_name_match;
    public ArrayList<DopMatchIntentPolicy> intent_policies;
    public boolean is_default_skill;
    public int match_single_entity_type;
    public String skill_id;
    public String skill_name;
    public String template_skill_name;

    static {
        // A single empty DopMatchIntentPolicy is enough for the reader to learn the element type;
        // its field values are not copied into what is read.
        cache_intent_policies.add(new DopMatchIntentPolicy());
    }

    /**
     * Defaults: strings empty, intent list null so writeTo leaves tag 1 out, invocation-name
     * matching on, not the default skill, entity type 0.
     */
    public DopMatchSkillPolicy() {
        this.skill_name = "";
        this.intent_policies = null;
        this.match_single_entity_type = 0;
        this.template_skill_name = "";
        this.do_invocation_name_match = true;
        this.is_default_skill = false;
        this.skill_id = "";
    }

    /**
     * Stores each argument as given, null included; a null string or list is later left out by
     * writeTo rather than written.
     */
    public DopMatchSkillPolicy(String skill_name, ArrayList<DopMatchIntentPolicy> intent_policies, int match_single_entity_type, String template_skill_name, boolean do_invocation_name_match, boolean is_default_skill, String skill_id) {
        this.skill_name = skill_name;
        this.intent_policies = intent_policies;
        this.match_single_entity_type = match_single_entity_type;
        this.template_skill_name = template_skill_name;
        this.do_invocation_name_match = do_invocation_name_match;
        this.is_default_skill = is_default_skill;
        this.skill_id = skill_id;
    }

    @Override
    public Object clone() {
        // Relies on the class implementing Cloneable, so the catch branch returning null is not
        // reached by this class.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Null reference fields are skipped, so on the wire they look the same as fields that were
        // never set.
        if (this.skill_name != null) {
            jceOutputStream.write(this.skill_name, 0);
        }
        if (this.intent_policies != null) {
            jceOutputStream.write(this.intent_policies, 1);
        }
        // Primitive fields have no null state and are written every time, even when 0 or false.
        jceOutputStream.write(this.match_single_entity_type, 2);
        if (this.template_skill_name != null) {
            jceOutputStream.write(this.template_skill_name, 3);
        }
        jceOutputStream.write(this.do_invocation_name_match, 4);
        jceOutputStream.write(this.is_default_skill, 5);
        if (this.skill_id != null) {
            jceOutputStream.write(this.skill_id, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Every tag is read as optional (false), so a stream written by a sender that omits a
        // field still parses.
        this.skill_name = jceInputStream.readString(0, false);
        // The reader builds a new list shaped like cache_intent_policies; the raw result is cast
        // back to the typed list.
        this.intent_policies = (ArrayList) jceInputStream.read(cache_intent_policies, 1, false);
        // The current value is passed as the default, so if tag 2 is absent the field keeps what
        // it held before readFrom, e.g. 0 on a new instance.
        this.match_single_entity_type = jceInputStream.read(this.match_single_entity_type, 2, false);
        this.template_skill_name = jceInputStream.readString(3, false);
        // Same default rule for the flags: a fresh instance keeps do_invocation_name_match true
        // and is_default_skill false when tags 4 and 5 are missing.
        this.do_invocation_name_match = jceInputStream.read(this.do_invocation_name_match, 4, false);
        this.is_default_skill = jceInputStream.read(this.is_default_skill, 5, false);
        this.skill_id = jceInputStream.readString(6, false);
    }

    @Override
    public void display(StringBuilder sb, int i) {
        // Writes one labelled line per field at indent level i, in tag order.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.skill_name, "skill_name");
        jceDisplayer.display(this.intent_policies, "intent_policies");
        jceDisplayer.display(this.match_single_entity_type, "match_single_entity_type");
        jceDisplayer.display(this.template_skill_name, "template_skill_name");
        jceDisplayer.display(this.do_invocation_name_match, "do_invocation_name_match");
        jceDisplayer.display(this.is_default_skill, "is_default_skill");
        jceDisplayer.display(this.skill_id, "skill_id");
    }

    @Override
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.skill_name, true);
        jceDisplayer.displaySimple(this.intent_policies, true);
        jceDisplayer.displaySimple(this.match_single_entity_type, true);
        jceDisplayer.displaySimple(this.template_skill_name, true);
        jceDisplayer.displaySimple(this.do_invocation_name_match, true);
        jceDisplayer.displaySimple(this.is_default_skill, true);
        // Only the last field passes false, so the compact form has no separator after skill_id.
        jceDisplayer.displaySimple(this.skill_id, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // The argument is cast with no type check before the fields are compared.
        DopMatchSkillPolicy dopMatchSkillPolicy = (DopMatchSkillPolicy) obj;
        // Two policies are equal only when all seven fields match; the list is compared as an
        // object, so element-by-element equality depends on the elements' own equals.
        if (JceComparator.equalsObject(this.skill_name, dopMatchSkillPolicy.skill_name) && JceComparator.equalsObject(this.intent_policies, dopMatchSkillPolicy.intent_policies) && JceComparator.equalsInt(this.match_single_entity_type, dopMatchSkillPolicy.match_single_entity_type) && JceComparator.equalsObject(this.template_skill_name, dopMatchSkillPolicy.template_skill_name) && JceComparator.equalsBoolean(this.do_invocation_name_match, dopMatchSkillPolicy.do_invocation_name_match) && JceComparator.equalsBoolean(this.is_default_skill, dopMatchSkillPolicy.is_default_skill) && JceComparator.equalsObject(this.skill_id, dopMatchSkillPolicy.skill_id)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Always builds and catches an exception, prints its stack trace and returns 0, so every
        // instance has the same hash code.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Short name with the package prefix dropped; fullClassName below gives the full Java name.
     */
    public String className() {
        return "SmartAssistant.DopMatchSkillPolicy";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.DopMatchSkillPolicy";
    }

    public boolean getDo_invocation_name_match() {
        return this.do_invocation_name_match;
    }

    public ArrayList<DopMatchIntentPolicy> getIntent_policies() {
        return this.intent_policies;
    }

    public boolean getIs_default_skill() {
        return this.is_default_skill;
    }

    public int getMatch_single_entity_type() {
        return this.match_single_entity_type;
    }

    public String getSkill_id() {
        return this.skill_id;
    }

    public String getSkill_name() {
        return this.skill_name;
    }

    public String getTemplate_skill_name() {
        return this.template_skill_name;
    }

    public void setDo_invocation_name_match(boolean do_invocation_name_match) {
        this.do_invocation_name_match = do_invocation_name_match;
    }

    /**
     * Stores the caller's list reference directly; changes the caller makes afterwards show up in
     * this struct.
     */
    public void setIntent_policies(ArrayList<DopMatchIntentPolicy> intent_policies) {
        this.intent_policies = intent_policies;
    }

    public void setIs_default_skill(boolean is_default_skill) {
        this.is_default_skill = is_default_skill;
    }

    public void setMatch_single_entity_type(int match_single_entity_type) {
        this.match_single_entity_type = match_single_entity_type;
    }

    public void setSkill_id(String skill_id) {
        this.skill_id = skill_id;
    }

    public void setSkill_name(String skill_name) {
        this.skill_name = skill_name;
    }

    public void setTemplate_skill_name(String template_skill_name) {
        this.template_skill_name = template_skill_name;
    }
}
