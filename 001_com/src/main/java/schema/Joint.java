/*
 * Reads a table of eight ValueTable fields named position, orientation, scale, pivot, target,
 * normal, tangent and binormal, and copies them into JointT. unpack allocates the JointT and
 * unpackTo fills it. Each present field is converted with toValue, and each absent field is set to
 * null.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class Joint extends Table {
  public Joint init(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  /**
   * The accessors are listed out of slot order. Slots run from offset 4 for position through
   * offset 18 for binormal, each two bytes apart.
   */
  public ValueTable orientation() { return orientation(new ValueTable()); }
  public ValueTable orientation(ValueTable obj) { int o = __offset(6); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable scale() { return scale(new ValueTable()); }
  public ValueTable scale(ValueTable obj) { int o = __offset(8); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable tangent() { return tangent(new ValueTable()); }
  public ValueTable tangent(ValueTable obj) { int o = __offset(16); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable position() { return position(new ValueTable()); }
  public ValueTable position(ValueTable obj) { int o = __offset(4); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable normal() { return normal(new ValueTable()); }
  public ValueTable normal(ValueTable obj) { int o = __offset(14); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable pivot() { return pivot(new ValueTable()); }
  public ValueTable pivot(ValueTable obj) { int o = __offset(10); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable target() { return target(new ValueTable()); }
  public ValueTable target(ValueTable obj) { int o = __offset(12); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable binormal() { return binormal(new ValueTable()); }
  /**
   * binormal at offset 18 is the eighth slot, (18 - 4) / 2 = 7 counting from zero. If a table's
   * vtable is too short to reach this slot, __offset returns 0 and the accessor gives null.
   */
  public ValueTable binormal(ValueTable obj) { int o = __offset(18); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }

  public JointT unpack() {
    JointT _o = new JointT();
    unpackTo(_o);
    return _o;
  }

  /**
   * unpackTo writes every field of _o, so a reused JointT keeps no values from a previous joint.
   * Each present field costs two ValueTable allocations, because the accessor is called once for
   * the test and again for the conversion.
   */
  public void unpackTo(JointT _o) {
    if (position() != null) {
      _o.setPosition(position().toValue());
    } else {
      _o.setPosition(null);
    }
    if (orientation() != null) {
      _o.setOrientation(orientation().toValue());
    } else {
      _o.setOrientation(null);
    }
    if (scale() != null) {
      _o.setScale(scale().toValue());
    } else {
      _o.setScale(null);
    }
    if (pivot() != null) {
      _o.setPivot(pivot().toValue());
    } else {
      _o.setPivot(null);
    }
    if (target() != null) {
      _o.setTarget(target().toValue());
    } else {
      _o.setTarget(null);
    }
    if (normal() != null) {
      _o.setNormal(normal().toValue());
    } else {
      _o.setNormal(null);
    }
    // tangent at offset 16 is the seventh slot, and binormal follows it at offset 18.
    if (tangent() != null) {
      _o.setTangent(tangent().toValue());
    } else {
      _o.setTangent(null);
    }
    if (binormal() != null) {
      _o.setBinormal(binormal().toValue());
    } else {
      _o.setBinormal(null);
    }
  }
}
