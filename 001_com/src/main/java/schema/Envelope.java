/*
 * Views a table holding two FlatBuffers unions and a 16-bit priority. Each union is a pair of
 * fields: a type byte (slot 4 for payload, slot 8 for meta) and a value offset (slots 6 and 10).
 * Callers read the type first, then pass a view of the matching class to readPayload or readMeta,
 * which positions it through __union.
 */
package schema;

import com.google.flatbuffers.Table;

public final class Envelope extends Table {
    public Table readPayload(Table table) {
        int __offset = __offset(6);
        if (__offset != 0) {
            return __union(table, __offset + this.bb_pos);
        }
        return null;
    }

    public byte getPayloadType() {
        int __offset = __offset(4);
        if (__offset != 0) {
            return this.bb.get(__offset + this.bb_pos);
        }
        // Returns 0 when the type field is absent.
        return 0;
    }

    public short getPriority() {
        int __offset = __offset(12);
        if (__offset != 0) {
            return this.bb.getShort(__offset + this.bb_pos);
        }
        return 0;
    }

    public Table readMeta(Table table) {
        int __offset = __offset(10);
        if (__offset != 0) {
            return __union(table, __offset + this.bb_pos);
        }
        return null;
    }

    public byte getMetaType() {
        int __offset = __offset(8);
        if (__offset != 0) {
            return this.bb.get(__offset + this.bb_pos);
        }
        return 0;
    }
}
