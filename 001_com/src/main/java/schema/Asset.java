/*
 * Reads one serialized FlatBuffers table whose string fields sit at vtable slots 4, 6 and 8 and
 * whose nested Node table sits at slot 10. Each getter checks the vtable entry first, and a zero
 * entry means the field was never written, so the getter returns null.
 */
package schema;

import com.google.flatbuffers.Table;

public final class Asset extends Table {
    public Node getTransform() {
        return readTransform(new Node());
    }

    public Node readTransform(Node node) {
        int __offset = __offset(10);
        if (__offset != 0) {
            // __indirect follows the stored relative offset to the child table, and the Node is
            // initialised on this same buffer.
            return node.init(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }

    public String getPath() {
        int __offset = __offset(4);
        if (__offset != 0) {
            return __string(__offset + this.bb_pos);
        }
        return null;
    }

    public String getMimeType() {
        int __offset = __offset(6);
        if (__offset != 0) {
            return __string(__offset + this.bb_pos);
        }
        return null;
    }

    public String getChecksum() {
        int __offset = __offset(8);
        if (__offset != 0) {
            return __string(__offset + this.bb_pos);
        }
        return null;
    }
}
