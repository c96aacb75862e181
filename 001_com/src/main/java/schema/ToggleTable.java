/*
 * Reads a table holding two unions and two flags straight from the buffer. Each union has its own
 * type byte, and getPayload or getOtherPayload re-points the caller's table object at the union's
 * value. A field that is missing yields 0, null or false.
 */
package schema;

import com.google.flatbuffers.Table;

/**
 * Two unions, each with its own type byte, and two flags.
 */
public final class ToggleTable extends Table {
  /**
   * The type byte tells which table class to pass to getPayload, and 0 means no value is stored.
   */
  public byte type() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public Table getPayload(Table obj) { int o = __offset(6); return o != 0 ? __union(obj, o + bb_pos) : null; }
  public byte otherType() { int o = __offset(8); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public Table getOtherPayload(Table obj) { int o = __offset(10); return o != 0 ? __union(obj, o + bb_pos) : null; }
  public boolean isActive() { int o = __offset(12); return o != 0 ? bb.get(o + bb_pos) != 0 : false; }
  public boolean isVisible() { int o = __offset(14); return o != 0 ? bb.get(o + bb_pos) != 0 : false; }
}
