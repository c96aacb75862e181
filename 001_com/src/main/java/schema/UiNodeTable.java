/*
 * Reads a FlatBuffers table of seven sub-table fields and unpacks it into a Grid. Six fields are
 * ValueTable views converted with toValue and one is a Link3 converted with unpack; absent fields
 * become null in the Grid. initWith or reset must bind the table to a buffer position before any
 * getter runs.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class UiNodeTable extends Table {

    /**
     * Returns this so UiContextTable.getUiNode can bind and return the view in one expression.
     */
    public UiNodeTable initWith(int _i, ByteBuffer _bb) {
        reset(_i, _bb);
        return this;
    }

    public void reset(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
    }

    /**
     * Vtable offset 10 is field 3; getter names do not follow field order, since offset 4 (field
     * 0) is getQuaternary and offset 6 is getQuinary.
     */
    public ValueTable getPrimary() {
        return getPrimary(new ValueTable());
    }

    public ValueTable getPrimary(ValueTable obj) {
        int o = __offset(10);
        return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null;
    }

    public ValueTable getSecondary() {
        return getSecondary(new ValueTable());
    }

    public ValueTable getSecondary(ValueTable obj) {
        int o = __offset(16);
        return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null;
    }

    public ValueTable getTertiary() {
        return getTertiary(new ValueTable());
    }

    public ValueTable getTertiary(ValueTable obj) {
        int o = __offset(8);
        return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null;
    }

    public ValueTable getQuaternary() {
        return getQuaternary(new ValueTable());
    }

    public ValueTable getQuaternary(ValueTable obj) {
        int o = __offset(4);
        return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null;
    }

    public ValueTable getQuinary() {
        return getQuinary(new ValueTable());
    }

    public ValueTable getQuinary(ValueTable obj) {
        int o = __offset(6);
        return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null;
    }

    public Link3 getLabel() {
        return getLabel(new Link3());
    }

    public Link3 getLabel(Link3 obj) {
        int o = __offset(12);
        return o != 0 ? obj.wrap(__indirect(o + bb_pos), bb) : null;
    }

    public ValueTable getExtra() {
        return getExtra(new ValueTable());
    }

    public ValueTable getExtra(ValueTable obj) {
        int o = __offset(14);
        return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null;
    }

    public Grid toNode() {
        Grid obj = new Grid();
        copyTo(obj);
        return obj;
    }

    /**
     * Field-to-property map: offset 4 left, 6 right, 8 top, 10 bottom, 12 flags, 14 origin, 16
     * size. Each absent field writes null explicitly, so a reused Grid keeps no old values; a
     * present field is read twice, once to test and once to convert.
     */
    public void copyTo(Grid obj) {
        if (getQuaternary() != null) {
            ValueTable v = getQuaternary();
            obj.setLeft((v != null) ? v.toValue() : null);
        } else {
            obj.setLeft(null);
        }
        if (getQuinary() != null) {
            ValueTable v = getQuinary();
            obj.setRight((v != null) ? v.toValue() : null);
        } else {
            obj.setRight(null);
        }
        if (getTertiary() != null) {
            ValueTable v = getTertiary();
            obj.setTop((v != null) ? v.toValue() : null);
        } else {
            obj.setTop(null);
        }
        if (getPrimary() != null) {
            ValueTable v = getPrimary();
            obj.setBottom((v != null) ? v.toValue() : null);
        } else {
            obj.setBottom(null);
        }
        if (getLabel() != null) {
            Link3 v = getLabel();
            obj.setFlags((v != null) ? v.unpack() : null);
        } else {
            obj.setFlags(null);
        }
        if (getExtra() != null) {
            ValueTable v = getExtra();
            obj.setOrigin((v != null) ? v.toValue() : null);
        } else {
            obj.setOrigin(null);
        }
        if (getSecondary() != null) {
            ValueTable v = getSecondary();
            obj.setSize((v != null) ? v.toValue() : null);
        } else {
            obj.setSize(null);
        }
    }
}
