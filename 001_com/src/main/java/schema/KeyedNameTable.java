/*
 * View of a table with name in slot 0 and label in slot 1, where name serves as the sort key.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class KeyedNameTable extends Table {
  public KeyedNameTable __init(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }

  public String name() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public String label() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }

  /**
   * Orders two tables by their name strings, read through vtable offset 4. The FlatBuffers runtime
   * uses this when sorting and searching vectors of these tables.
   */
  @Override
  public int keysCompare(Integer o1, Integer o2, ByteBuffer _bb) { return compareStrings(__offset(4, o1, _bb), __offset(4, o2, _bb), _bb); }
}
