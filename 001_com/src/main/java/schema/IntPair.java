/*
 * Reads two 32-bit integers from a serialized table, x at slot 4 and y at slot 6, each defaulting
 * to 0 when absent, and copies them into a mutable IntPair2.
 */
package schema;

import com.google.flatbuffers.Table;

public final class IntPair extends Table {
    public int getY() {
        int __offset = __offset(6);
        if (__offset != 0) {
            return this.bb.getInt(__offset + this.bb_pos);
        }
        return 0;
    }

    public int getX() {
        int __offset = __offset(4);
        if (__offset != 0) {
            return this.bb.getInt(__offset + this.bb_pos);
        }
        return 0;
    }

    public IntPair2 toIntPairView() {
        IntPair2 obj = new IntPair2();
        fillIntPairView(obj);
        return obj;
    }

    public void fillIntPairView(IntPair2 fromIntPairView) {
        // x goes to first and y to second.
        fromIntPairView.setFirst(getX());
        fromIntPairView.setSecond(getY());
    }
}
