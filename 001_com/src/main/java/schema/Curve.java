package schema;

import com.google.flatbuffers.Table;

/**
 * Reads four ValueTable fields, from, to, controla and controlb, and converts them into a Quad
 * through unpack and unpackTo.
 */
public final class Curve extends Table {
  /**
   * Slot offsets run from 4 for from up to 10 for controlb, so the order of fields in the buffer
   * differs from the order of accessors here.
   */
  public ValueTable controlb() { return controlb(new ValueTable()); }
  public ValueTable controlb(ValueTable obj) { int o = __offset(10); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable from() { return from(new ValueTable()); }
  public ValueTable from(ValueTable obj) { int o = __offset(4); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable to() { return to(new ValueTable()); }
  public ValueTable to(ValueTable obj) { int o = __offset(6); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable controla() { return controla(new ValueTable()); }
  public ValueTable controla(ValueTable obj) { int o = __offset(8); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }

  public Quad unpack() {
    Quad _o = new Quad();
    unpackTo(_o);
    return _o;
  }

  /**
   * Maps fields by position: from goes to first, to goes to second, controla to third and controlb
   * to fourth. A missing field sets null.
   */
  public void unpackTo(Quad _o) {
    if (from() != null) {
      _o.setFirst(from().toValue());
    } else {
      _o.setFirst(null);
    }
    if (to() != null) {
      _o.setSecond(to().toValue());
    } else {
      _o.setSecond(null);
    }
    if (controla() != null) {
      _o.setThird(controla().toValue());
    } else {
      _o.setThird(null);
    }
    if (controlb() != null) {
      _o.setFourth(controlb().toValue());
    } else {
      _o.setFourth(null);
    }
  }
}
