/*
 * Reads a FlatBuffers table with a count and a float weight, copied into Metrics as count and
 * scale; absent fields read 0.
 */
package schema;

import com.google.flatbuffers.Table;

public final class WeightTable extends Table {

    public float getWeight() {
        int offset = __offset(6);
        return offset != 0 ? bb.getFloat(offset + bb_pos) : 0f;
    }

    // stored as an unsigned short
    public int getCount() {
        int offset = __offset(4);
        // Masking keeps the result non-negative: a raw short of -1 reads as 65535.
        return offset != 0 ? (bb.getShort(offset + bb_pos) & 0xFFFF) : 0;
    }

    public Metrics toSummary() {
        Metrics obj = new Metrics();
        copyTo(obj);
        return obj;
    }

    public void copyTo(Metrics obj) {
        obj.setCount(getCount());
        obj.setScale(getWeight());
    }

}
