package schema;

import com.google.flatbuffers.Table;

/**
 * Table that unpacks into a SlotGroup: four values at slots 4 to 10.
 */
public final class SlotGroupTable extends Table {
  public ValueTable slot(int index) { int o = __offset(4 + index * 2); return o != 0 ? new ValueTable().init(__indirect(o + bb_pos), bb) : null; }

  public SlotGroup unpack() {
    SlotGroup _o = new SlotGroup();
    _o.setFirst(ValueTable.toValue(slot(0)));
    _o.setSecond(ValueTable.toValue(slot(1)));
    _o.setThird(ValueTable.toValue(slot(2)));
    _o.setFourth(ValueTable.toValue(slot(3)));
    return _o;
  }
}
