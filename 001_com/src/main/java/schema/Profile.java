package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Read-only view over five optional ValueTable fields, first through fifth at slots 4 to 12.
 */
@SuppressWarnings("unused")
public final class Profile extends Table {
  public Profile wrap(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public ValueTable getFifth() { return getFifth(new ValueTable()); }
  public ValueTable getFifth(ValueTable obj) { int o = __offset(12); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable getThird() { return getThird(new ValueTable()); }
  public ValueTable getThird(ValueTable obj) { int o = __offset(8); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable getSecond() { return getSecond(new ValueTable()); }
  public ValueTable getSecond(ValueTable obj) { int o = __offset(6); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable getFourth() { return getFourth(new ValueTable()); }
  public ValueTable getFourth(ValueTable obj) { int o = __offset(10); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable getFirst() { return getFirst(new ValueTable()); }
  public ValueTable getFirst(ValueTable obj) { int o = __offset(4); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }

  public ProfileData unpack() {
    ProfileData _o = new ProfileData();
    unpackTo(_o);
    return _o;
  }
  
  /**
   * Fields are unpacked first to fifth, each through toValue. Any field missing from the buffer
   * becomes null, so ProfileData never holds a stale value when reused.
   */
  public void unpackTo(ProfileData _o) {
    if (getFirst() != null) _o.setFirst(getFirst().toValue());
    else _o.setFirst(null);
    if (getSecond() != null) _o.setSecond(getSecond().toValue());
    else _o.setSecond(null);
    if (getThird() != null) _o.setThird(getThird().toValue());
    else _o.setThird(null);
    if (getFourth() != null) _o.setFourth(getFourth().toValue());
    else _o.setFourth(null);
    if (getFifth() != null) _o.setFifth(getFifth().toValue());
    else _o.setFifth(null);
  }
}
