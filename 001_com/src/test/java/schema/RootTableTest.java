package schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.flatbuffers.FlatBufferBuilder;

import org.junit.Test;

import java.io.ByteArrayInputStream;

import streams.StreamUtils;

/**
 * A card record read as CardInfoBuilder reads its file (StreamUtils.readRecord, then
 * getErrorCode): the flatbuffer's version, config and named items, and the version and empty checks.
 */
public class RootTableTest {

    /** A record: version, a config table with its title, one named item. */
    static ByteArrayInputStream record(int version) {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int title = b.createString("导航卡片");
        b.startTable(1);
        b.addOffset(0, title, 0);
        int config = b.endTable();
        int name = b.createString("home");
        int label = b.createString("回家");
        b.startTable(2);
        b.addOffset(0, name, 0);
        b.addOffset(1, label, 0);
        int items = b.createVectorOfTables(new int[]{b.endTable()});
        b.startTable(7);
        b.addInt(0, version, 0);
        b.addOffset(1, config, 0);
        b.addOffset(6, items, 0);
        b.finish(b.endTable());
        return new ByteArrayInputStream(b.sizedByteArray());
    }

    @Test
    public void recordIsReadWithItsConfigAndItems() {
        RootTable root = StreamUtils.readRecord(record(1));
        assertEquals(0, StreamUtils.getErrorCode(root));
        assertEquals(1, root.getVersion());
        assertEquals("导航卡片", root.getConfig().getTitle());
        assertEquals(1, root.getItemCount());
        assertEquals("home", root.getItem(0).name());
        assertEquals("回家", root.getItem(0).label());
    }

    @Test
    public void newerVersionAndEmptyRecordAreRefused() {
        assertEquals(129, StreamUtils.getErrorCode(StreamUtils.readRecord(record(2))));
        RootTable empty = StreamUtils.readRecord(new ByteArrayInputStream(new byte[0]));
        assertNull(empty);
        assertEquals(115, StreamUtils.getErrorCode(empty));
    }
}
