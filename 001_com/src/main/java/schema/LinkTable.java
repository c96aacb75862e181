/*
 * Reads four nested tables into a UrlConfig. The accessor names and the bean setters do not pair
 * up by name, so unpackTo is the only place that records which buffer field lands in which slot.
 */
package schema;

import com.google.flatbuffers.Table;

public final class LinkTable extends Table {

  public UrlConfig unpack() {
    UrlConfig _o = new UrlConfig();
    unpackTo(_o);
    return _o;
  }
  public void unpackTo(UrlConfig _o) {
    // The mapping is thirdRef (slot 0) to first, secondRef (slot 1) to second, fourthRef (slot 2)
    // to third and firstRef (slot 3) to fourth. This follows buffer slot order, so renaming either
    // side must keep these pairs intact.
    if(thirdRef() != null)  _o.setFirst(thirdRef().toValue()); else _o.setFirst(null);
    if(secondRef() != null)  _o.setSecond(secondRef().toValue()); else _o.setSecond(null);
    if(fourthRef() != null)  _o.setThird(fourthRef().toValue()); else _o.setThird(null);
    if(firstRef() != null)  _o.setFourth(firstRef().toValue()); else _o.setFourth(null);
  }
  public ValueTable firstRef() { return firstRef(new ValueTable()); }
  public ValueTable firstRef(ValueTable obj) { int o = __offset(10); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable secondRef() { return secondRef(new ValueTable()); }
  public ValueTable secondRef(ValueTable obj) { int o = __offset(6); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable thirdRef() { return thirdRef(new ValueTable()); }
  public ValueTable thirdRef(ValueTable obj) { int o = __offset(4); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable fourthRef() { return fourthRef(new ValueTable()); }
  public ValueTable fourthRef(ValueTable obj) { int o = __offset(8); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }

}
