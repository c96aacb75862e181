/*
 * Reads a FlatBuffers table holding a short, a byte tag, a union and an int; absent scalars read
 * as 0, an absent union as null.
 */
package schema;

import com.google.flatbuffers.Table;

public final class ValueTable3 extends Table {
    public Table getUnion(Table obj) {
        int o = __offset(8);
        return o != 0 ? __union(obj, o + bb_pos) : null;
    }
    public byte getTag() {
        int o = __offset(6);
        return o != 0 ? bb.get(o + bb_pos) : 0;
    }
    public short getShortValue() {
        int o = __offset(4);
        return o != 0 ? bb.getShort(o + bb_pos) : 0;
    }
    public int getIntValue() {
        int o = __offset(10);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }
}
