/*
 * View over a serialized table with two optional strings at slots 4 and 6 that copies them into a
 * StringPair. Position it with wrap or reset before reading; absent strings come through as null.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class StringPairTable extends Table {
    public StringPairTable wrap(int i, ByteBuffer byteBuffer) {
        reset(i, byteBuffer);
        return this;
    }

    public void reset(int i, ByteBuffer byteBuffer) {
        __reset(i, byteBuffer);
    }

    public String getFirst() {
        int __offset = __offset(4);
        if (__offset != 0) {
            return __string(__offset + this.bb_pos);
        }
        return null;
    }

    public StringPair toStringPair() {
        StringPair obj = new StringPair();
        fillStringPair(obj);
        return obj;
    }

    public void fillStringPair(StringPair fromStringPairView) {
        // getFirst reads slot 4 and getSecond reads slot 6, and each call decodes the string again
        // from the buffer.
        fromStringPairView.setFirst(getFirst());
        fromStringPairView.setSecond(getSecond());
    }

    public String getSecond() {
        int __offset = __offset(6);
        if (__offset != 0) {
            return __string(__offset + this.bb_pos);
        }
        return null;
    }
}
