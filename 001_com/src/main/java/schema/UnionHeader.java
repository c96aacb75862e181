/*
 * Reads a table holding two unions and a 16-bit code from the buffer. Each type byte tells which
 * table class to hand to the matching union getter, and a missing field reads as 0 or null.
 */
package schema;

import com.google.flatbuffers.Table;

/**
 * Two unions, each with its own type byte, and a 16-bit code.
 */
public final class UnionHeader extends Table {
  public byte type() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  /**
   * Re-points the given object at the union value, so obj must be an instance of the class that
   * type() names.
   */
  public Table getUnionValue(Table obj) { int o = __offset(6); return o != 0 ? __union(obj, o + bb_pos) : null; }
  public byte altType() { int o = __offset(8); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public Table getAltUnion(Table obj) { int o = __offset(10); return o != 0 ? __union(obj, o + bb_pos) : null; }
  public short code() { int o = __offset(12); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
}
