/*
 * Reads a manifest table with a description string and two string vectors, labels and alias.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class Manifest extends Table {
  public Manifest init(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  /**
   * Element j is a 4-byte offset stored at j * 4 from the vector start. Keep j below
   * labelsLength().
   */
  public String label(int j) { int o = __offset(6); return o != 0 ? __string(__vector(o) + j * 4) : null; }
  public int labelsLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  /**
   * alias reads offset 8 with the same 4-byte stride per string.
   */
  public String alias(int j) { int o = __offset(8); return o != 0 ? __string(__vector(o) + j * 4) : null; }
  public String description() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
}
