/*
 * Reads a section table with a title string and a vector of Binding tables.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class Section2 extends Table {
  public Section2 init(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public Binding item(int j) { return item(new Binding(), j); }
  /**
   * Element j is found at the vector start plus j * 4 and followed to its table. Keep j below
   * itemLength(), which reads 0 for an absent vector.
   */
  public Binding item(Binding obj, int j) { int o = __offset(6); return o != 0 ? obj.init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int itemLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  public String title() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
}
