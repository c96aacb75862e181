/*
 * Reads a FlatBuffers table with a short id and two unions, payload and extra, each stored as a
 * type byte plus an offset.
 */
package schema;

import com.google.flatbuffers.Table;

public final class Command extends Table {
  /**
   * The caller picks the Table subclass from payloadType and passes it in. __union then
   * repositions that object onto the member.
   */
  public Table payload(Table obj) { int o = __offset(8); return o != 0 ? __union(obj, o + bb_pos) : null; }
  public byte payloadType() { int o = __offset(6); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public short id() { int o = __offset(4); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  public Table extra(Table obj) { int o = __offset(12); return o != 0 ? __union(obj, o + bb_pos) : null; }
  public byte extraType() { int o = __offset(10); return o != 0 ? bb.get(o + bb_pos) : 0; }
}
