/*
 * Reads a FlatBuffers table holding three unions, each stored as a type byte followed by its value
 * offset.
 */
package schema;

import com.google.flatbuffers.Table;

public final class Dispatch extends Table {
  /**
   * Check the matching type byte before calling a value accessor, because the Table passed in is
   * repositioned whatever its class.
   */
  public Table thirdValue(Table obj) { int o = __offset(14); return o != 0 ? __union(obj, o + bb_pos) : null; }
  public byte thirdType() { int o = __offset(12); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public Table secondValue(Table obj) { int o = __offset(10); return o != 0 ? __union(obj, o + bb_pos) : null; }
  public byte secondType() { int o = __offset(8); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public Table firstValue(Table obj) { int o = __offset(6); return o != 0 ? __union(obj, o + bb_pos) : null; }
  /**
   * Returns 0 when the field is absent.
   */
  public byte firstType() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
}
