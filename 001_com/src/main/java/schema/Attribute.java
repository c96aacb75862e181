/*
 * Reads a FlatBuffers table holding two optional strings, value in the first vtable slot and name
 * in the second.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class Attribute extends Table {
  public Attribute init(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  /**
   * Returns null when the field is absent, because __offset yields 0 for a missing slot.
   */
  public String name() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public String value() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
}
