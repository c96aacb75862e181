/*
 * Reads eight values from consecutive FlatBuffer slots and copies them, in order, into a Slots2.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Table that unpacks into a Slots2: eight values at slots 4 to 18.
 */
public final class Layout2 extends Table {
  public Layout2 __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }
  /**
   * Vtable entries are two bytes apart: index 0 reads offset 4 and index 7 reads offset 18.
   */
  public ValueTable slot(int index) { int o = __offset(4 + index * 2); return o != 0 ? new ValueTable().init(__indirect(o + bb_pos), bb) : null; }

  public Slots2 toSlots() {
    Slots2 _o = new Slots2();
    for (int i = 0; i < _o.slots.length; i++) {
      _o.slots[i] = ValueTable.toValue(slot(i));
    }
    return _o;
  }
}
