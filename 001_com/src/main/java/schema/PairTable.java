/*
 * Reads three nested tables from a FlatBuffers table into a PairBean. __init or reset sets the
 * position, and then each accessor resolves its vtable slot and follows the offset to a
 * ValueTable.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class PairTable extends Table {
  public PairTable __init(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  /**
   * Delegates to the inherited __reset, which records the table position and buffer that every
   * accessor below uses.
   */
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }

  public PairBean unpack() {
    PairBean _o = new PairBean();
    unpackTo(_o);
    return _o;
  }
  public void unpackTo(PairBean _o) {
    // third is slot 0 (offset 4), first is slot 1 and second is slot 2, so this order matches the
    // buffer. Absent slots become null.
    if(third() != null)  _o.setThird(third().toValue()); else _o.setThird(null);
    if(first() != null)  _o.setFirst(first().toValue()); else _o.setFirst(null);
    if(second() != null)  _o.setSecond(second().toValue()); else _o.setSecond(null);
  }
  public ValueTable third() { return third(new ValueTable()); }
  public ValueTable third(ValueTable obj) { int o = __offset(4); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable first() { return first(new ValueTable()); }
  public ValueTable first(ValueTable obj) { int o = __offset(6); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable second() { return second(new ValueTable()); }
  public ValueTable second(ValueTable obj) { int o = __offset(8); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }

}
