/*
 * Lazy view over a serialized table with a header table at slot 4, a vector of Record2 tables at
 * slot 6, two boolean bytes at slots 8 and 10 and a vector of BlockGroup tables at slot 12.
 * Callers position it with wrap or reset, and the getters then read each field on demand from the
 * shared buffer. toBundle and fillBundle walk every field once, converting the header and each
 * vector element into plain objects stored in a Bundle2.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class Chunk extends Table {
    /**
     * i is the absolute position of the table in byteBuffer; returning this lets positioning and
     * reading be chained.
     */
    public Chunk wrap(int i, ByteBuffer byteBuffer) {
        reset(i, byteBuffer);
        return this;
    }

    public void reset(int i, ByteBuffer byteBuffer) {
        __reset(i, byteBuffer);
    }

    public boolean isLocked() {
        int __offset = __offset(10);
        // A boolean is stored as one byte: an absent field reads as false and any nonzero byte as
        // true.
        return __offset != 0 && this.bb.get(__offset + this.bb_pos) != 0;
    }

    public boolean isVisible() {
        int __offset = __offset(8);
        return __offset != 0 && this.bb.get(__offset + this.bb_pos) != 0;
    }

    public BlockGroup getEntry(int i) {
        return readEntry(new BlockGroup(), i);
    }

    public BlockGroup readEntry(BlockGroup blockGroup, int i) {
        int __offset = __offset(12);
        if (__offset != 0) {
            // Vector elements are 4-byte relative offsets, so element i lies i * 4 bytes past the
            // vector start, and __indirect turns it into the child table position. Expects 0 <= i
            // < getEntryCount(); the index is not range-checked here.
            return blockGroup.wrap(__indirect(__vector(__offset) + (i * 4)), this.bb);
        }
        return null;
    }

    public int getEntryCount() {
        int __offset = __offset(12);
        if (__offset != 0) {
            // An absent vector reports length 0, so loops bounded by this count run zero times.
            return __vector_len(__offset);
        }
        return 0;
    }

    public Record2 getItem(int i) {
        return readItem(new Record2(), i);
    }

    public Record2 readItem(Record2 record2, int i) {
        int __offset = __offset(6);
        if (__offset != 0) {
            return record2.init(__indirect(__vector(__offset) + (i * 4)), this.bb);
        }
        return null;
    }

    public int getItemCount() {
        int __offset = __offset(6);
        if (__offset != 0) {
            return __vector_len(__offset);
        }
        return 0;
    }

    public GroupTable getHeader() {
        return readHeader(new GroupTable());
    }

    public GroupTable readHeader(GroupTable groupTable) {
        int __offset = __offset(4);
        if (__offset != 0) {
            return groupTable.wrap(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }

    public Bundle2 toBundle() {
        Bundle2 obj = new Bundle2();
        fillBundle(obj);
        return obj;
    }

    public void fillBundle(Bundle2 fromBundleView) {
        int i = 0;
        // Each getHeader call builds a fresh GroupTable view, so the null check and the unpack use
        // separate instances over the same bytes.
        if (getHeader() != null) {
            fromBundleView.setManifest(getHeader().unpack());
        } else {
            fromBundleView.setManifest(null);
        }
        // Sized by getItemCount(), which is 0 when the vector is absent; layers then become an
        // empty array.
        Attachment[] attachmentArr = new Attachment[getItemCount()];
        for (int i2 = 0; i2 < getItemCount(); i2++) {
            attachmentArr[i2] = getItem(i2) != null ? getItem(i2).unpack() : null;
        }
        fromBundleView.setLayers(attachmentArr);
        fromBundleView.setHidden(isVisible());
        fromBundleView.setLocked(isLocked());
        Section[] sectionArr = new Section[getEntryCount()];
        // Reuses the counter i declared at the top and follows the same per-element pattern as the
        // item loop, converting through toSection instead of unpack.
        while (i < getEntryCount()) {
            sectionArr[i] = getEntry(i) != null ? getEntry(i).toSection() : null;
            i++;
        }
        fromBundleView.setNodes(sectionArr);
    }
}
