package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Reads a FlatBuffers table of six ValueTable fields and one Pairing field, and copies them into a
 * mutable BodyT. unpack allocates the BodyT and unpackTo fills it. Each nested table is converted
 * with toValue, or with unpack for shape. An absent field becomes null rather than a default.
 */
public final class Body2 extends Table {
  public Body2 init(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  /**
   * The zero-argument accessors allocate a fresh ValueTable on each call. Pass an existing one to
   * the two-argument form to reuse it.
   */
  public ValueTable rotation() { return rotation(new ValueTable()); }
  /**
   * Vtable offset 16 is the seventh slot, computed as (16 - 4) / 2 = 6 counting from zero.
   * __indirect follows the stored 32-bit offset to the child table.
   */
  public ValueTable rotation(ValueTable obj) { int o = __offset(16); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable min() { return min(new ValueTable()); }
  public ValueTable min(ValueTable obj) { int o = __offset(6); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable acceleration() { return acceleration(new ValueTable()); }
  public ValueTable acceleration(ValueTable obj) { int o = __offset(12); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable velocity() { return velocity(new ValueTable()); }
  public ValueTable velocity(ValueTable obj) { int o = __offset(10); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable center() { return center(new ValueTable()); }
  public ValueTable center(ValueTable obj) { int o = __offset(4); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable max() { return max(new ValueTable()); }
  public ValueTable max(ValueTable obj) { int o = __offset(8); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public Pairing shape() { return shape(new Pairing()); }
  public Pairing shape(Pairing obj) { int o = __offset(14); return o != 0 ? obj.wrap(__indirect(o + bb_pos), bb) : null; }

  public BodyT unpack() {
    BodyT _o = new BodyT();
    unpackTo(_o);
    return _o;
  }

  /**
   * Each field is fetched twice, once for the null test and once for conversion, so a present
   * field creates two ValueTable objects. Setting null explicitly overwrites any value left in a
   * reused BodyT.
   */
  public void unpackTo(BodyT _o) {
    if (center() != null) {
      _o.setCenter(center().toValue());
    } else {
      _o.setCenter(null);
    }
    if (min() != null) {
      _o.setMin(min().toValue());
    } else {
      _o.setMin(null);
    }
    if (max() != null) {
      _o.setMax(max().toValue());
    } else {
      _o.setMax(null);
    }
    if (velocity() != null) {
      _o.setVelocity(velocity().toValue());
    } else {
      _o.setVelocity(null);
    }
    if (acceleration() != null) {
      _o.setAcceleration(acceleration().toValue());
    } else {
      _o.setAcceleration(null);
    }
    // shape goes through Pairing.unpack into PairingData. The other fields become Value through
    // toValue.
    if (shape() != null) {
      _o.setShape(shape().unpack());
    } else {
      _o.setShape(null);
    }
    if (rotation() != null) {
      _o.setRotation(rotation().toValue());
    } else {
      _o.setRotation(null);
    }
  }
}
