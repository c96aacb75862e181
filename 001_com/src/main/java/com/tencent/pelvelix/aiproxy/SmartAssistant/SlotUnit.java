/*
 * Carries one unit-bearing value as a JCE struct. Its fields are the original text and offset, a
 * unit string, an amount or a lower/upper SlotNumber pair, an int unit number type code and a
 * negative flag. writeTo and readFrom both use tags 0 through 7 in the same order, so adding or
 * renumbering a field means changing both. Every tag is optional on read. writeTo omits string and
 * SlotNumber fields that are null, and always writes the int and boolean fields. The static
 * SlotNumber instances are shared by all SlotUnit objects and are used only as arguments to the
 * input stream in readFrom.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class SlotUnit extends JceStruct implements Cloneable {
    /**
     * Shared prototype handed to the stream when reading tag 1 so it knows which struct type to
     * decode. It is not an instance field, so writeTo never emits it.
     */
    static SlotNumber cache_amount = new SlotNumber();
    static int cache_unit_number_type = 0;
    static SlotNumber cache_lower_amount = new SlotNumber();
    static SlotNumber cache_upper_amount = new SlotNumber();
    public SlotNumber amount;
    public boolean is_negative;
    public SlotNumber lower_amount;
    public int original_offset;
    public String original_text;
    public String unit;
    public int unit_number_type;
    public SlotNumber upper_amount;

    /**
     * Defaults are empty strings, no amounts, the UNIT_NUMBER_EXPLICTE code, offset 0 and a
     * non-negative flag. A fresh instance therefore writes only tags 0, 2, 3, 6 and 7.
     */
    public SlotUnit() {
        this.original_text = "";
        this.amount = null;
        this.unit = "";
        this.unit_number_type = EnumUnitNumberType.UNIT_NUMBER_EXPLICTE.value();
        this.lower_amount = null;
        this.upper_amount = null;
        this.original_offset = 0;
        this.is_negative = false;
    }

    /**
     * The defaults are assigned first and then overwritten by every argument, so the result holds
     * exactly what was passed, nulls included. For example, passing a null amount later drops tag
     * 1 from writeTo.
     */
    public SlotUnit(String original_text, SlotNumber amount, String unit, int unit_number_type, SlotNumber lower_amount, SlotNumber upper_amount, int original_offset, boolean is_negative) {
        this.original_text = "";
        this.amount = null;
        this.unit = "";
        this.unit_number_type = EnumUnitNumberType.UNIT_NUMBER_EXPLICTE.value();
        this.lower_amount = null;
        this.upper_amount = null;
        this.original_offset = 0;
        this.is_negative = false;
        this.original_text = original_text;
        this.amount = amount;
        this.unit = unit;
        this.unit_number_type = unit_number_type;
        this.lower_amount = lower_amount;
        this.upper_amount = upper_amount;
        this.original_offset = original_offset;
        this.is_negative = is_negative;
    }

    public Object clone() {
        try {
            return (SlotUnit) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "SmartAssistant.SlotUnit";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.SlotUnit";
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // Example: with amount null and both bounds set, the output holds tags 0, 2, 3, 4, 5, 6
        // and 7, with only tag 1 skipped.
        if (this.original_text != null) {
            _os.write(this.original_text, 0);
        }
        if (this.amount != null) {
            _os.write(this.amount, 1);
        }
        if (this.unit != null) {
            _os.write(this.unit, 2);
        }
        // Primitive fields have no null state, so tags 3, 6 and 7 appear in every output.
        _os.write(this.unit_number_type, 3);
        if (this.lower_amount != null) {
            _os.write(this.lower_amount, 4);
        }
        if (this.upper_amount != null) {
            _os.write(this.upper_amount, 5);
        }
        _os.write(this.original_offset, 6);
        _os.write(this.is_negative, 7);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        // Writes each field with its name as label, in the same order as the tags.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.original_text, "original_text");
        _ds.display(this.amount, "amount");
        _ds.display(this.unit, "unit");
        _ds.display(this.unit_number_type, "unit_number_type");
        _ds.display(this.lower_amount, "lower_amount");
        _ds.display(this.upper_amount, "upper_amount");
        _ds.display(this.original_offset, "original_offset");
        _ds.display(this.is_negative, "is_negative");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Same field order as display but without labels. Every field passes true except
        // is_negative, the last, which passes false.
        _ds.displaySimple(this.original_text, true);
        _ds.displaySimple(this.amount, true);
        _ds.displaySimple(this.unit, true);
        _ds.displaySimple(this.unit_number_type, true);
        _ds.displaySimple(this.lower_amount, true);
        _ds.displaySimple(this.upper_amount, true);
        _ds.displaySimple(this.original_offset, true);
        _ds.displaySimple(this.is_negative, false);
    }

    /**
     * Compares all eight fields in tag order through JceUtil.equals and stops at the first
     * mismatch. A null argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SlotUnit t = (SlotUnit) o;
        return JceUtil.equals(this.original_text, t.original_text) && JceUtil.equals(this.amount, t.amount) && JceUtil.equals(this.unit, t.unit) && JceUtil.equals(this.unit_number_type, t.unit_number_type) && JceUtil.equals(this.lower_amount, t.lower_amount) && JceUtil.equals(this.upper_amount, t.upper_amount) && JceUtil.equals(this.original_offset, t.original_offset) && JceUtil.equals(this.is_negative, t.is_negative);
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
        // Every tag is read with the required flag false. The int and boolean reads take the
        // current field value as their default, so a missing tag 3, 6 or 7 leaves what the
        // instance already held, such as the constructor defaults.
        this.original_text = _is.readString(0, false);
        // cache_amount tells the stream which struct type to decode for tag 1, and the result is
        // cast back to SlotNumber. Tags 4 and 5 below follow the same pattern with their own
        // prototypes.
        this.amount = (SlotNumber) _is.read(cache_amount, 1, false);
        this.unit = _is.readString(2, false);
        this.unit_number_type = _is.read(this.unit_number_type, 3, false);
        this.lower_amount = (SlotNumber) _is.read(cache_lower_amount, 4, false);
        this.upper_amount = (SlotNumber) _is.read(cache_upper_amount, 5, false);
        this.original_offset = _is.read(this.original_offset, 6, false);
        this.is_negative = _is.read(this.is_negative, 7, false);
    }

    public void setOriginal_text(String original_text) {
        this.original_text = original_text;
    }

    public String getOriginal_text() {
        return this.original_text;
    }

    public void setAmount(SlotNumber amount) {
        this.amount = amount;
    }

    public SlotNumber getAmount() {
        return this.amount;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return this.unit;
    }

    /**
     * Stores the raw int as given; nothing here ties it to the EnumUnitNumberType values.
     */
    public void setUnit_number_type(int unit_number_type) {
        this.unit_number_type = unit_number_type;
    }

    public int getUnit_number_type() {
        return this.unit_number_type;
    }

    /**
     * The lower and upper bounds sit on tags 4 and 5 and, like amount, are written only when
     * non-null. Setting one to null removes its tag from the next writeTo.
     */
    public void setLower_amount(SlotNumber lower_amount) {
        this.lower_amount = lower_amount;
    }

    public SlotNumber getLower_amount() {
        return this.lower_amount;
    }

    public void setUpper_amount(SlotNumber upper_amount) {
        this.upper_amount = upper_amount;
    }

    public SlotNumber getUpper_amount() {
        return this.upper_amount;
    }

    public void setOriginal_offset(int original_offset) {
        this.original_offset = original_offset;
    }

    public int getOriginal_offset() {
        return this.original_offset;
    }

    public void setIs_negative(boolean is_negative) {
        this.is_negative = is_negative;
    }

    public boolean getIs_negative() {
        return this.is_negative;
    }
}
