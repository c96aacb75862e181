/*
 * Carries eight fields (text, offset, value, entity_name, two flags, an id and entity_link_id) and
 * converts them to and from the JCE tagged binary format. writeTo emits the fields under tags 0 to
 * 7 and readFrom reads the same tags back, so the tag numbers in the two methods must stay in
 * step. display and displaySimple render the same fields in the same order for text output, and
 * equals compares all eight fields.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import app.hash.JceComparator;
import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import com.qq.taf.jce.JceStruct;

public final class NlpEntity extends JceStruct implements Cloneable {
    public boolean is_coreference;
    public boolean is_neg;
    public int offset;
    public long id;
    public String entity_link_id;
    public String entity_name;
    public String text;
    public String value;

    /**
     * Returns the name without the Java package prefix; fullClassName returns the fully qualified
     * name.
     */
    public String className() {
        return "SmartAssistant.NlpEntity";
    }

    @Override
    public Object clone() {
        // Object-level copy: a new instance gets the same field values, with the strings shared
        // rather than duplicated. If the superclass refuses to clone, the exception is swallowed
        // and null is returned.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * Empty strings, zero numbers and false flags, so writeTo, which writes text, value and
     * entity_name without checking for null, has a value for each.
     */
    public NlpEntity() {
        this.text = "";
        this.offset = 0;
        this.value = "";
        this.entity_name = "";
        this.is_coreference = false;
        this.id = 0;
        this.entity_link_id = "";
        this.is_neg = false;
    }

    /**
     * Stores each argument as given, with no null checks or copying.
     */
    public NlpEntity(String text, int offset, String value, String entity_name, boolean is_coreference, long id, String entity_link_id, boolean is_neg) {
        this.text = text;
        this.offset = offset;
        this.value = value;
        this.entity_name = entity_name;
        this.is_coreference = is_coreference;
        this.id = id;
        this.entity_link_id = entity_link_id;
        this.is_neg = is_neg;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Each call appends one labelled field at the given indent level. The order follows the
        // tag order in writeTo.
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.text, "text");
        displayer.display(this.offset, "offset");
        displayer.display(this.value, "value");
        displayer.display(this.entity_name, "entity_name");
        displayer.display(this.is_coreference, "is_coreference");
        displayer.display(this.id, "id");
        displayer.display(this.entity_link_id, "entity_link_id");
        displayer.display(this.is_neg, "is_neg");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        // The flag is true for every field but the last, so eight fields get seven separators and
        // nothing trails after is_neg.
        displayer.displaySimple(this.text, true);
        displayer.displaySimple(this.offset, true);
        displayer.displaySimple(this.value, true);
        displayer.displaySimple(this.entity_name, true);
        displayer.displaySimple(this.is_coreference, true);
        displayer.displaySimple(this.id, true);
        displayer.displaySimple(this.entity_link_id, true);
        displayer.displaySimple(this.is_neg, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        NlpEntity t = (NlpEntity) o;
        // Fields are compared in tag order and the chain stops at the first mismatch. Reference
        // fields use equalsObject and primitives use the typed helpers.
        return JceComparator.equalsObject(this.text, t.text) && JceComparator.equalsInt(this.offset, t.offset) && JceComparator.equalsObject(this.value, t.value) && JceComparator.equalsObject(this.entity_name, t.entity_name) && JceComparator.equalsBoolean(this.is_coreference, t.is_coreference) && JceComparator.equalsLong(this.id, t.id) && JceComparator.equalsObject(this.entity_link_id, t.entity_link_id) && JceComparator.equalsBoolean(this.is_neg, t.is_neg);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Tags 0 to 5 and tag 7 are always written. Tag 6 is skipped when entity_link_id is null,
        // which readFrom accepts because it reads tag 6 as optional.
        os.write(this.text, 0);
        os.write(this.offset, 1);
        os.write(this.value, 2);
        os.write(this.entity_name, 3);
        os.write(this.is_coreference, 4);
        os.write(this.id, 5);
        if (this.entity_link_id != null) {
            os.write(this.entity_link_id, 6);
        }
        os.write(this.is_neg, 7);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Tags 0 to 3 are read as required, so input without text, offset, value or entity_name
        // fails to decode here.
        this.text = is.readString(0, true);
        this.offset = is.read(this.offset, 1, true);
        this.value = is.readString(2, true);
        this.entity_name = is.readString(3, true);
        // Tags 4 to 7 are optional. For the primitive fields the current value is handed in as the
        // fallback when the tag is absent; on a default instance that is false for the flags and 0
        // for id.
        this.is_coreference = is.read(this.is_coreference, 4, false);
        this.id = is.read(this.id, 5, false);
        this.entity_link_id = is.readString(6, false);
        this.is_neg = is.read(this.is_neg, 7, false);
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getEntity_name() {
        return this.entity_name;
    }

    public void setEntity_name(String entity_name) {
        this.entity_name = entity_name;
    }

    public boolean getIs_coreference() {
        return this.is_coreference;
    }

    public void setIs_coreference(boolean is_coreference) {
        this.is_coreference = is_coreference;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEntity_link_id() {
        return this.entity_link_id;
    }

    public void setEntity_link_id(String entity_link_id) {
        this.entity_link_id = entity_link_id;
    }

    public boolean getIs_neg() {
        return this.is_neg;
    }

    public void setIs_neg(boolean is_neg) {
        this.is_neg = is_neg;
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.NlpEntity";
    }
}
