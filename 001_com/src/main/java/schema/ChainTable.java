/*
 * Reads six nested tables from a FlatBuffers table into a ChainBean, converting each with toValue.
 * The class has no __init or reset of its own, so the inherited position fields must already point
 * at the table before any accessor is called. unpackTo visits the slots in vtable order and sets
 * absent ones to null.
 */
package schema;

import com.google.flatbuffers.Table;

public final class ChainTable extends Table {

  public ChainBean unpack() {
    ChainBean _o = new ChainBean();
    unpackTo(_o);
    return _o;
  }
  public void unpackTo(ChainBean _o) {
    // fifth sits at vtable offset 4 (field 0) and sixth at 6 (field 1), so this order follows the
    // buffer layout rather than the names.
    if(fifth() != null)  _o.setFifth(fifth().toValue()); else _o.setFifth(null);
    if(sixth() != null)  _o.setSixth(sixth().toValue()); else _o.setSixth(null);
    if(third() != null)  _o.setThird(third().toValue()); else _o.setThird(null);
    if(fourth() != null)  _o.setFourth(fourth().toValue()); else _o.setFourth(null);
    if(first() != null)  _o.setFirst(first().toValue()); else _o.setFirst(null);
    if(second() != null)  _o.setSecond(second().toValue()); else _o.setSecond(null);
  }
  public ValueTable first() { return first(new ValueTable()); }
  /**
   * __offset(12) is slot 4. The overload that takes obj lets a caller reuse one ValueTable instead
   * of allocating one per call.
   */
  public ValueTable first(ValueTable obj) { int o = __offset(12); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable second() { return second(new ValueTable()); }
  public ValueTable second(ValueTable obj) { int o = __offset(14); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable third() { return third(new ValueTable()); }
  public ValueTable third(ValueTable obj) { int o = __offset(8); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable fourth() { return fourth(new ValueTable()); }
  public ValueTable fourth(ValueTable obj) { int o = __offset(10); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable fifth() { return fifth(new ValueTable()); }
  public ValueTable fifth(ValueTable obj) { int o = __offset(4); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable sixth() { return sixth(new ValueTable()); }
  public ValueTable sixth(ValueTable obj) { int o = __offset(6); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }

}
