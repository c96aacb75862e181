/*
 * Reads a titled group of frames from a FlatBuffer table into a Section, unpacking each RowsTable
 * frame into IndexedRows.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Table that unpacks into a Section: title at slot 4, RowsTable frames at 6.
 */
public final class BlockGroup extends Table {
  public BlockGroup wrap(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }
  public String title() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public RowsTable blocks(int j) { int o = __offset(6); return o != 0 ? (RowsTable) __union(new RowsTable(), __vector(o) + j * 4) : null; }
  public int blocksLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }

  public Section toSection() {
    Section _o = new Section();
    _o.title = title();
    // An absent frames vector yields an empty array, and the title stays null when its field is
    // absent.
    IndexedRows[] blocks = new IndexedRows[blocksLength()];
    for (int j = 0; j < blocks.length; j++) {
      RowsTable block = blocks(j);
      blocks[j] = block != null ? block.unpack() : null;
    }
    _o.blocks = blocks;
    return _o;
  }
}
