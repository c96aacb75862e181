/*
 * Holds a type code, name, ref_value, two float scores (freq and prior) and an id, and maps them
 * to JCE tags 0 to 5. The default constructor sets -1 for type, freq and prior and 0 for id.
 * readFrom passes the current field values as fallbacks, so a decoded record that lacks those tags
 * keeps the defaults. Instances are the list elements of NlpKeywordInfo, whose static sample holds
 * one default NlpRecord.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import app.hash.JceComparator;
import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import com.qq.taf.jce.JceStruct;

public final class NlpRecord extends JceStruct implements Cloneable {
    public float freq;
    public long id;
    public String name;
    public float prior;
    public String ref_value;
    public int type;

    public String className() {
        return "SmartAssistant.NlpRecord";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * -1 and -1.0f are the unset values for type and the two scores, while id starts at 0 and the
     * strings start empty.
     */
    public NlpRecord() {
        this.type = -1;
        this.name = "";
        this.ref_value = "";
        this.freq = -1.0f;
        this.prior = -1.0f;
        this.id = 0;
    }

    public NlpRecord(int type, String name, String ref_value, float freq, float prior, long id) {
        this.type = type;
        this.name = name;
        this.ref_value = ref_value;
        this.freq = freq;
        this.prior = prior;
        this.id = id;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Labelled output follows the same order as the tags in writeTo, from type at tag 0 to id
        // at tag 5.
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.type, "type");
        displayer.display(this.name, "name");
        displayer.display(this.ref_value, "ref_value");
        displayer.display(this.freq, "freq");
        displayer.display(this.prior, "prior");
        displayer.display(this.id, "id");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        // Every field but id passes true, so six fields produce five separators.
        displayer.displaySimple(this.type, true);
        displayer.displaySimple(this.name, true);
        displayer.displaySimple(this.ref_value, true);
        displayer.displaySimple(this.freq, true);
        displayer.displaySimple(this.prior, true);
        displayer.displaySimple(this.id, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        NlpRecord t = (NlpRecord) o;
        // All six fields must match, and they are checked in tag order.
        return JceComparator.equalsInt(this.type, t.type) && JceComparator.equalsObject(this.name, t.name) && JceComparator.equalsObject(this.ref_value, t.ref_value) && JceComparator.equalsFloat(this.freq, t.freq) && JceComparator.equalsFloat(this.prior, t.prior) && JceComparator.equalsLong(this.id, t.id);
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
        // type, freq, prior and id are primitives and are always written. name and ref_value are
        // left out when they are null.
        os.write(this.type, 0);
        if (this.name != null) {
            os.write(this.name, 1);
        }
        if (this.ref_value != null) {
            os.write(this.ref_value, 2);
        }
        os.write(this.freq, 3);
        os.write(this.prior, 4);
        os.write(this.id, 5);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Every tag is optional. Example: decoding into a fresh default instance from a stream
        // that holds only tags 0 to 3 leaves prior at -1.0f and id at 0.
        this.type = is.read(this.type, 0, false);
        // No fallback is passed for the strings, so an absent tag replaces name or ref_value with
        // whatever readString yields for a missing tag, rather than keeping the previous value.
        this.name = is.readString(1, false);
        this.ref_value = is.readString(2, false);
        this.freq = is.read(this.freq, 3, false);
        this.prior = is.read(this.prior, 4, false);
        this.id = is.read(this.id, 5, false);
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRef_value() {
        return this.ref_value;
    }

    public void setRef_value(String ref_value) {
        this.ref_value = ref_value;
    }

    public float getFreq() {
        return this.freq;
    }

    public void setFreq(float freq) {
        this.freq = freq;
    }

    public float getPrior() {
        return this.prior;
    }

    public void setPrior(float prior) {
        this.prior = prior;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.NlpRecord";
    }
}
