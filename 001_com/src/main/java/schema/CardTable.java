/*
 * Reads a FlatBuffers table of six nested tables and copies it into a CardBean. __init or reset
 * first positions the view on a buffer. Each accessor then looks up its vtable slot and, if the
 * slot is present, follows the stored offset to a ValueTable. unpack builds a fresh bean, while
 * unpackTo overwrites every slot of an existing one.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class CardTable extends Table {
  /**
   * Returns this so that one reusable instance can be positioned and read in a single chained
   * expression.
   */
  public CardTable __init(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }

  public CardBean unpack() {
    CardBean _o = new CardBean();
    unpackTo(_o);
    return _o;
  }
  public void unpackTo(CardBean _o) {
    // A present slot is read twice, once for the null check and once for toValue, so two wrappers
    // are made. An absent slot is written as null, so a reused bean keeps no stale value.
    if(third() != null)  _o.setThird(third().toValue()); else _o.setThird(null);
    if(fourth() != null)  _o.setFourth(fourth().toValue()); else _o.setFourth(null);
    if(second() != null)  _o.setSecond(second().toValue()); else _o.setSecond(null);
    if(first() != null)  _o.setFirst(first().toValue()); else _o.setFirst(null);
    if(sixth() != null)  _o.setSixth(sixth().toValue()); else _o.setSixth(null);
    if(fifth() != null)  _o.setFifth(fifth().toValue()); else _o.setFifth(null);
  }
  /**
   * Allocates a new ValueTable on each call; the overload below lets a caller reuse one.
   */
  public ValueTable first() { return first(new ValueTable()); }
  /**
   * __offset(10) is vtable slot 3, since (10 - 4) / 2 = 3, so first is the fourth field in the
   * buffer layout despite its name. A result of 0 means the field is absent, and the method
   * returns null.
   */
  public ValueTable first(ValueTable obj) { int o = __offset(10); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable second() { return second(new ValueTable()); }
  public ValueTable second(ValueTable obj) { int o = __offset(8); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable third() { return third(new ValueTable()); }
  public ValueTable third(ValueTable obj) { int o = __offset(4); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable fourth() { return fourth(new ValueTable()); }
  public ValueTable fourth(ValueTable obj) { int o = __offset(6); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable fifth() { return fifth(new ValueTable()); }
  public ValueTable fifth(ValueTable obj) { int o = __offset(14); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable sixth() { return sixth(new ValueTable()); }
  public ValueTable sixth(ValueTable obj) { int o = __offset(12); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }

}
