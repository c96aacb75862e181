/*
 * Carries seven strings as a JCE struct: show_text and speak_text on tags 0 and 1, then
 * intent_name, skill_id, slot_name, slot_type and slot_options on tags 2 to 6. Tags 0 and 1 are
 * written unconditionally and read as required. Tags 2 to 6 are written only when non-null and
 * read as optional. writeTo and readFrom share this numbering, so a change to one needs the same
 * change in the other. display, displaySimple and equals visit the fields in tag order.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class TSKMPrompt extends JceStruct implements Cloneable {
    public String intent_name;
    public String show_text;
    public String skill_id;
    public String slot_name;
    public String slot_options;
    public String slot_type;
    public String speak_text;

    /**
     * Every field starts as the empty string, so a fresh instance writes all seven tags and its
     * output contains both tags that readFrom requires.
     */
    public TSKMPrompt() {
        this.show_text = "";
        this.speak_text = "";
        this.intent_name = "";
        this.skill_id = "";
        this.slot_name = "";
        this.slot_type = "";
        this.slot_options = "";
    }

    /**
     * Argument order follows tag order. The empty defaults are overwritten, so whatever is passed,
     * null included, ends up in the fields.
     */
    public TSKMPrompt(String show_text, String speak_text, String intent_name, String skill_id, String slot_name, String slot_type, String slot_options) {
        this.show_text = "";
        this.speak_text = "";
        this.intent_name = "";
        this.skill_id = "";
        this.slot_name = "";
        this.slot_type = "";
        this.slot_options = "";
        this.show_text = show_text;
        this.speak_text = speak_text;
        this.intent_name = intent_name;
        this.skill_id = skill_id;
        this.slot_name = slot_name;
        this.slot_type = slot_type;
        this.slot_options = slot_options;
    }

    public Object clone() {
        try {
            return (TSKMPrompt) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "SmartAssistant.TSKMPrompt";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.TSKMPrompt";
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // Tags 0 and 1 are written unconditionally, matching the required reads of these two tags
        // in readFrom.
        _os.write(this.show_text, 0);
        _os.write(this.speak_text, 1);
        // Example: with slot_name and slot_options null, the output holds tags 0, 1, 2, 3 and 5.
        if (this.intent_name != null) {
            _os.write(this.intent_name, 2);
        }
        if (this.skill_id != null) {
            _os.write(this.skill_id, 3);
        }
        if (this.slot_name != null) {
            _os.write(this.slot_name, 4);
        }
        if (this.slot_type != null) {
            _os.write(this.slot_type, 5);
        }
        if (this.slot_options != null) {
            _os.write(this.slot_options, 6);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.show_text, "show_text");
        _ds.display(this.speak_text, "speak_text");
        _ds.display(this.intent_name, "intent_name");
        _ds.display(this.skill_id, "skill_id");
        _ds.display(this.slot_name, "slot_name");
        _ds.display(this.slot_type, "slot_type");
        _ds.display(this.slot_options, "slot_options");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Fields are emitted in tag order, and only slot_options, the last, passes false.
        _ds.displaySimple(this.show_text, true);
        _ds.displaySimple(this.speak_text, true);
        _ds.displaySimple(this.intent_name, true);
        _ds.displaySimple(this.skill_id, true);
        _ds.displaySimple(this.slot_name, true);
        _ds.displaySimple(this.slot_type, true);
        _ds.displaySimple(this.slot_options, false);
    }

    /**
     * Compares all seven strings in tag order through JceUtil.equals, stopping at the first
     * difference. A null argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        TSKMPrompt t = (TSKMPrompt) o;
        return JceUtil.equals(this.show_text, t.show_text) && JceUtil.equals(this.speak_text, t.speak_text) && JceUtil.equals(this.intent_name, t.intent_name) && JceUtil.equals(this.skill_id, t.skill_id) && JceUtil.equals(this.slot_name, t.slot_name) && JceUtil.equals(this.slot_type, t.slot_type) && JceUtil.equals(this.slot_options, t.slot_options);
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
        // The true flag makes the stream treat tags 0 and 1 as required. A missing optional tag
        // from 2 to 6 does not carry that requirement.
        this.show_text = _is.readString(0, true);
        this.speak_text = _is.readString(1, true);
        this.intent_name = _is.readString(2, false);
        this.skill_id = _is.readString(3, false);
        this.slot_name = _is.readString(4, false);
        this.slot_type = _is.readString(5, false);
        this.slot_options = _is.readString(6, false);
    }

    public void setShow_text(String show_text) {
        this.show_text = show_text;
    }

    public String getShow_text() {
        return this.show_text;
    }

    public void setSpeak_text(String speak_text) {
        this.speak_text = speak_text;
    }

    public String getSpeak_text() {
        return this.speak_text;
    }

    public void setIntent_name(String intent_name) {
        this.intent_name = intent_name;
    }

    public String getIntent_name() {
        return this.intent_name;
    }

    public void setSkill_id(String skill_id) {
        this.skill_id = skill_id;
    }

    public String getSkill_id() {
        return this.skill_id;
    }

    public void setSlot_name(String slot_name) {
        this.slot_name = slot_name;
    }

    public String getSlot_name() {
        return this.slot_name;
    }

    public void setSlot_type(String slot_type) {
        this.slot_type = slot_type;
    }

    public String getSlot_type() {
        return this.slot_type;
    }

    /**
     * Stored as one string; this class applies no parsing or format to slot_options.
     */
    public void setSlot_options(String slot_options) {
        this.slot_options = slot_options;
    }

    public String getSlot_options() {
        return this.slot_options;
    }
}
