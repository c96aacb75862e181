/*
 * Read-only view of a FlatBuffers table with one string field, label, in slot 0; label returns
 * null when the field is absent.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class IdTable extends Table {
  public IdTable __init(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }

  public String label() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
}
