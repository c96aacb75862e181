/*
 * View of a table with a string name in slot 0 and an int count in slot 1, keyed on name.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class KeyedTable2 extends Table {
  public KeyedTable2 __init(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }

  public String name() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * count is stored inline and read directly; an absent field reads as 0.
   */
  public int count() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  /**
   * Orders tables by the name string at offset 4, so two tables with equal names compare as equal
   * whatever their counts.
   */
  @Override
  public int keysCompare(Integer o1, Integer o2, ByteBuffer _bb) { return compareStrings(__offset(4, o1, _bb), __offset(4, o2, _bb), _bb); }
}
