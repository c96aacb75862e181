package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Read-only view over a FlatBuffers table. Accessors return null when a field is absent from the
 * buffer.
 */
@SuppressWarnings("unused")
public final class Pairing extends Table {
  public Pairing wrap(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public ValueTable getKey() { return getKey(new ValueTable()); }
  public ValueTable getKey(ValueTable obj) { int o = __offset(6); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public Segment getValue() { return getValue(new Segment()); }
  public Segment getValue(Segment obj) { int o = __offset(4); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }

  public PairingData unpack() {
    PairingData _o = new PairingData();
    unpackTo(_o);
    return _o;
  }
  
  public void unpackTo(PairingData _o) {
    // The Segment stored at vtable slot 4 becomes the data object's key, and the ValueTable at
    // slot 6 becomes its value. The names cross over, so keep the mapping as written.
    if (getValue() != null) _o.setKey(getValue().unpack());
    else _o.setKey(null);
    if (getKey() != null) _o.setValue(getKey().toValue());
    else _o.setValue(null);
  }
}
