package schema;

import com.google.flatbuffers.Table;

/**
 * One union with its type byte, a 16-bit code and a flag.
 */
public final class FlagTable extends Table {
  public byte type() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public Table getUnion(Table obj) { int o = __offset(6); return o != 0 ? __union(obj, o + bb_pos) : null; }
  public short code() { int o = __offset(8); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  public boolean isEnabled() { int o = __offset(10); return o != 0 ? bb.get(o + bb_pos) != 0 : false; }
}
