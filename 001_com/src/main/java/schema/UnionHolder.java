/*
 * Views a table with three unions, each a type byte followed by a value offset: fallback at slots
 * 4 and 6, alternate at 8 and 10, and value at 12 and 14. A caller checks a type byte, picks the
 * matching table class and passes an instance to the read method, which positions it through
 * __union on the shared buffer. Absent fields give type 0 and a null table.
 */
package schema;

import com.google.flatbuffers.Table;

public final class UnionHolder extends Table {
    public Table readValue(Table table) {
        int __offset = __offset(14);
        if (__offset != 0) {
            return __union(table, __offset + this.bb_pos);
        }
        return null;
    }

    public byte getValueType() {
        int __offset = __offset(12);
        if (__offset != 0) {
            return this.bb.get(__offset + this.bb_pos);
        }
        return 0;
    }

    public Table readAlternate(Table table) {
        int __offset = __offset(10);
        if (__offset != 0) {
            return __union(table, __offset + this.bb_pos);
        }
        return null;
    }

    public byte getAlternateType() {
        int __offset = __offset(8);
        if (__offset != 0) {
            return this.bb.get(__offset + this.bb_pos);
        }
        return 0;
    }

    public Table readFallback(Table table) {
        int __offset = __offset(6);
        if (__offset != 0) {
            return __union(table, __offset + this.bb_pos);
        }
        return null;
    }

    public byte getFallbackType() {
        int __offset = __offset(4);
        if (__offset != 0) {
            return this.bb.get(__offset + this.bb_pos);
        }
        return 0;
    }
}
