/*
 * Reads a FlatBuffers table of seven nested ValueTables plus one nested Layout2 and copies them
 * into a SlotSet. __init or reset positions the view; unpack then allocates a SlotSet, and
 * unpackTo fills eight of its slots. Most accessor names differ from the setters they feed, so
 * unpackTo is where the mapping is defined. Layout2 is converted with toSlots rather than toValue,
 * and it is set up through __init instead of init.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class SceneTable extends Table {
  public SceneTable __init(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }

  public SlotSet unpack() {
    SlotSet _o = new SlotSet();
    unpackTo(_o);
    return _o;
  }
  public void unpackTo(SlotSet _o) {
    // The mapping by buffer slot is third (0) to first, first (1) to second, fourth (2) to third,
    // box (3) to header, second (4) to fifth, fifth (5) to sixth, seventh (6) to seventh and sixth
    // (7) to eighth.
    if(third() != null)  _o.setFirst(third().toValue()); else _o.setFirst(null);
    if(first() != null)  _o.setSecond(first().toValue()); else _o.setSecond(null);
    if(fourth() != null)  _o.setThird(fourth().toValue()); else _o.setThird(null);
    if(box() != null)  _o.setHeader(box().toSlots()); else _o.setHeader(null);
    if(second() != null)  _o.setFifth(second().toValue()); else _o.setFifth(null);
    if(fifth() != null)  _o.setSixth(fifth().toValue()); else _o.setSixth(null);
    if(seventh() != null)  _o.setSeventh(seventh().toValue()); else _o.setSeventh(null);
    if(sixth() != null)  _o.setEighth(sixth().toValue()); else _o.setEighth(null);
  }
  public Layout2 box() { return box(new Layout2()); }
  /**
   * __offset(10) is slot 3, which lies between fourth and second in the buffer. The result is null
   * when the table has no such entry.
   */
  public Layout2 box(Layout2 obj) { int o = __offset(10); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable first() { return first(new ValueTable()); }
  public ValueTable first(ValueTable obj) { int o = __offset(6); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable second() { return second(new ValueTable()); }
  public ValueTable second(ValueTable obj) { int o = __offset(12); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable third() { return third(new ValueTable()); }
  public ValueTable third(ValueTable obj) { int o = __offset(4); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable fourth() { return fourth(new ValueTable()); }
  public ValueTable fourth(ValueTable obj) { int o = __offset(8); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable fifth() { return fifth(new ValueTable()); }
  public ValueTable fifth(ValueTable obj) { int o = __offset(14); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable sixth() { return sixth(new ValueTable()); }
  /**
   * sixth and seventh are swapped relative to their names: sixth reads slot 7 (offset 18) and
   * seventh reads slot 6 (offset 16).
   */
  public ValueTable sixth(ValueTable obj) { int o = __offset(18); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable seventh() { return seventh(new ValueTable()); }
  public ValueTable seventh(ValueTable obj) { int o = __offset(16); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }

}
