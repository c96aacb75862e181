package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Read-only view over eleven optional ValueTable fields and one int count. Getters are declared in
 * no particular order, so go by the vtable slot when matching a field.
 */
@SuppressWarnings("unused")
public final class Record3 extends Table {
  public Record3 wrap(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public ValueTable getQuinary() { return getQuinary(new ValueTable()); }
  public ValueTable getQuinary(ValueTable obj) { int o = __offset(14); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable getQuaternary() { return getQuaternary(new ValueTable()); }
  public ValueTable getQuaternary(ValueTable obj) { int o = __offset(10); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable getTertiary() { return getTertiary(new ValueTable()); }
  public ValueTable getTertiary(ValueTable obj) { int o = __offset(8); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable getUndenary() { return getUndenary(new ValueTable()); }
  public ValueTable getUndenary(ValueTable obj) { int o = __offset(26); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  /**
   * An absent count reads as 0, so a stored 0 and a missing field cannot be told apart.
   */
  public int getCount() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public ValueTable getOctonary() { return getOctonary(new ValueTable()); }
  public ValueTable getOctonary(ValueTable obj) { int o = __offset(20); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable getDenary() { return getDenary(new ValueTable()); }
  public ValueTable getDenary(ValueTable obj) { int o = __offset(24); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable getSecondary() { return getSecondary(new ValueTable()); }
  public ValueTable getSecondary(ValueTable obj) { int o = __offset(6); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable getSeptenary() { return getSeptenary(new ValueTable()); }
  public ValueTable getSeptenary(ValueTable obj) { int o = __offset(18); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable getSenary() { return getSenary(new ValueTable()); }
  public ValueTable getSenary(ValueTable obj) { int o = __offset(16); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable getPrimary() { return getPrimary(new ValueTable()); }
  public ValueTable getPrimary(ValueTable obj) { int o = __offset(4); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable getNonary() { return getNonary(new ValueTable()); }
  public ValueTable getNonary(ValueTable obj) { int o = __offset(22); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }

  public RecordData unpack() {
    RecordData _o = new RecordData();
    unpackTo(_o);
    return _o;
  }
  
  /**
   * Fields are copied in vtable-slot order from 4 to 26, with count at slot 12 between quaternary
   * and quinary. Absent tables become null in the data object.
   */
  public void unpackTo(RecordData _o) {
    if (getPrimary() != null) _o.setPrimary(getPrimary().toValue());
    else _o.setPrimary(null);
    if (getSecondary() != null) _o.setSecondary(getSecondary().toValue());
    else _o.setSecondary(null);
    if (getTertiary() != null) _o.setTertiary(getTertiary().toValue());
    else _o.setTertiary(null);
    if (getQuaternary() != null) _o.setQuaternary(getQuaternary().toValue());
    else _o.setQuaternary(null);
    // The count has no null state, so it is always copied and defaults to 0.
    int _oCount = getCount();
    _o.setCount(_oCount);
    if (getQuinary() != null) _o.setQuinary(getQuinary().toValue());
    else _o.setQuinary(null);
    if (getSenary() != null) _o.setSenary(getSenary().toValue());
    else _o.setSenary(null);
    if (getSeptenary() != null) _o.setSeptenary(getSeptenary().toValue());
    else _o.setSeptenary(null);
    if (getOctonary() != null) _o.setOctonary(getOctonary().toValue());
    else _o.setOctonary(null);
    if (getNonary() != null) _o.setNonary(getNonary().toValue());
    else _o.setNonary(null);
    if (getDenary() != null) _o.setDenary(getDenary().toValue());
    else _o.setDenary(null);
    if (getUndenary() != null) _o.setUndenary(getUndenary().toValue());
    else _o.setUndenary(null);
  }
}
