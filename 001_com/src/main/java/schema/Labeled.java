package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Table reached through a labeled value field.
 */
public final class Labeled extends Table {
  public Labeled init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }
  public String label() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
}
