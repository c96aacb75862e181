/*
 * Reads three nested tables into a TriadBean. The class has no __init, so the inherited position
 * must already be set.
 */
package schema;

import com.google.flatbuffers.Table;

public final class TriadTable extends Table {

  public TriadBean unpack() {
    TriadBean _o = new TriadBean();
    unpackTo(_o);
    return _o;
  }
  public void unpackTo(TriadBean _o) {
    // left, middle and right sit at slots 0, 1 and 2 (offsets 4, 6 and 8). Each present slot is
    // read twice, once for the check and once for toValue.
    if(left() != null)  _o.setLeft(left().toValue()); else _o.setLeft(null);
    if(middle() != null)  _o.setMiddle(middle().toValue()); else _o.setMiddle(null);
    if(right() != null)  _o.setRight(right().toValue()); else _o.setRight(null);
  }
  public ValueTable left() { return left(new ValueTable()); }
  /**
   * Returns null rather than an empty wrapper when the slot is missing.
   */
  public ValueTable left(ValueTable obj) { int o = __offset(4); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable middle() { return middle(new ValueTable()); }
  public ValueTable middle(ValueTable obj) { int o = __offset(6); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable right() { return right(new ValueTable()); }
  public ValueTable right(ValueTable obj) { int o = __offset(8); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }

}
