/*
 * Reads a table with a Labeled child and a payload union whose type byte sits at offset 6 and
 * whose value sits at offset 8.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class Entry extends Table {
  public Entry init(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public Labeled value() { return value(new Labeled()); }
  public Labeled value(Labeled obj) { int o = __offset(4); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  /**
   * The caller chooses the Table class from payloadType. Returns null when no payload was written.
   */
  public Table payload(Table obj) { int o = __offset(8); return o != 0 ? __union(obj, o + bb_pos) : null; }
  public byte payloadType() { int o = __offset(6); return o != 0 ? bb.get(o + bb_pos) : 0; }
}
