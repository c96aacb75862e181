/*
 * Reads six nested tables into a RangeBean, converting each with toValue. The class defines no
 * __init, so the inherited position must already be set before unpack is called. Here the accessor
 * names match the bean setters one to one.
 */
package schema;

import com.google.flatbuffers.Table;

public final class RangeTable2 extends Table {

  public RangeBean unpack() {
    RangeBean _o = new RangeBean();
    unpackTo(_o);
    return _o;
  }
  public void unpackTo(RangeBean _o) {
    // Slots are visited in buffer order: start is 0 (offset 4), then top 1, low 2, mid 3, high 4
    // and end 5. Each absent slot is set to null, so a reused bean loses its old values.
    if(start() != null)  _o.setStart(start().toValue()); else _o.setStart(null);
    if(top() != null)  _o.setTop(top().toValue()); else _o.setTop(null);
    if(low() != null)  _o.setLow(low().toValue()); else _o.setLow(null);
    if(mid() != null)  _o.setMid(mid().toValue()); else _o.setMid(null);
    if(high() != null)  _o.setHigh(high().toValue()); else _o.setHigh(null);
    if(end() != null)  _o.setEnd(end().toValue()); else _o.setEnd(null);
  }
  public ValueTable start() { return start(new ValueTable()); }
  public ValueTable start(ValueTable obj) { int o = __offset(4); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable end() { return end(new ValueTable()); }
  /**
   * end uses __offset(14), which is slot (14 - 4) / 2 = 5, the last field.
   */
  public ValueTable end(ValueTable obj) { int o = __offset(14); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable low() { return low(new ValueTable()); }
  public ValueTable low(ValueTable obj) { int o = __offset(8); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable high() { return high(new ValueTable()); }
  public ValueTable high(ValueTable obj) { int o = __offset(12); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable mid() { return mid(new ValueTable()); }
  public ValueTable mid(ValueTable obj) { int o = __offset(10); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable top() { return top(new ValueTable()); }
  public ValueTable top(ValueTable obj) { int o = __offset(6); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }

}
