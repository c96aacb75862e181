/*
 * Entry point for reading a serialized scene. getRootAsScene or initRoot positions a view at the
 * buffer's root table, and the accessors then read on demand from that same buffer. The fields are
 * a config table at slot 4, byte vectors at 6, 8 and 20, a Chunk at 10, a Node at 12, table
 * vectors at 14 and 16 and a title string at 18. Nested views share the one buffer, so it must
 * stay unchanged while they are in use.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Scene2 extends Table {
    /**
     * Allocates a new Scene2 each time; call initRoot to reuse an instance.
     */
    public static Scene2 getRootAsScene(ByteBuffer byteBuffer) {
        return initRoot(byteBuffer, new Scene2());
    }

    // Switches the buffer to little-endian and follows the root offset at its current position.
    public static Scene2 initRoot(ByteBuffer byteBuffer, Scene2 scene2) {
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // The 4 bytes at position hold the root offset relative to position. For example, position
        // 0 with a stored value of 12 puts the table at 12. Changing the byte order affects every
        // later reader of this buffer.
        return scene2.wrap(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
    }

    public Scene2 wrap(int i, ByteBuffer byteBuffer) {
        reset(i, byteBuffer);
        return this;
    }

    public void reset(int i, ByteBuffer byteBuffer) {
        __reset(i, byteBuffer);
    }

    public AttrTable getEntity(int i) {
        return readEntity(new AttrTable(), i);
    }

    public AttrTable readEntity(AttrTable attrTable, int i) {
        int __offset = __offset(14);
        if (__offset != 0) {
            // i indexes a vector of 4-byte offsets and is not range-checked, so keep it below
            // getEntityCount().
            return attrTable.wrap(__indirect(__vector(__offset) + (i * 4)), this.bb);
        }
        return null;
    }

    public int getEntityCount() {
        int __offset = __offset(14);
        if (__offset != 0) {
            return __vector_len(__offset);
        }
        return 0;
    }

    public Node getTransform() {
        return readTransform(new Node());
    }

    public Node readTransform(Node node) {
        int __offset = __offset(12);
        if (__offset != 0) {
            // Node and Attribute views are positioned through init, while the other child views
            // use wrap.
            return node.init(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }

    public RefTable readSlot(RefTable refTable, int i) {
        int __offset = __offset(16);
        if (__offset != 0) {
            // Uses the same element addressing as readEntity, but on slot 16; the RefTable passed
            // in is repositioned and returned.
            return refTable.wrap(__indirect(__vector(__offset) + (i * 4)), this.bb);
        }
        return null;
    }

    public int getSlotCount() {
        int __offset = __offset(16);
        if (__offset != 0) {
            return __vector_len(__offset);
        }
        return 0;
    }

    public String getTitle() {
        int __offset = __offset(18);
        if (__offset != 0) {
            return __string(__offset + this.bb_pos);
        }
        return null;
    }

    public ByteBuffer getPayload() {
        // Returns the byte vector at slot 8 as a ByteBuffer covering only its bytes, with element
        // size 1, or null when absent.
        return __vector_as_bytebuffer(8, 1);
    }

    public ByteBuffer getIndexBuffer() {
        return __vector_as_bytebuffer(6, 1);
    }

    public Attribute getConfig() {
        return readConfig(new Attribute());
    }

    public Attribute readConfig(Attribute attribute) {
        int __offset = __offset(4);
        if (__offset != 0) {
            return attribute.init(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }

    public ByteBuffer getPreview() {
        // Slot 20 is the last field and is read as bytes, the same way as getPayload.
        return __vector_as_bytebuffer(20, 1);
    }

    public Chunk getChunk() {
        return readChunk(new Chunk());
    }

    public Chunk readChunk(Chunk chunk) {
        int __offset = __offset(10);
        if (__offset != 0) {
            return chunk.wrap(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }
}
