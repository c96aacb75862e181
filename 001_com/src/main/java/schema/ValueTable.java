/*
 * Reads a value field from the buffer and turns it into a Value object. toValue copies the raw
 * text, reads the union type byte and passes it to unpackUnion, which picks the accessor class for
 * that type, re-points it at the union and unpacks it into a plain object. The type and the
 * unpacked object are then kept together in a ValueUnion.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Table for a value field: raw text at slot 4, the union type at 6 and the typed value at 8; the
 * tables that hold one reach it under init or wrap.
 */
public final class ValueTable extends Table {
  /**
   * Re-points this same instance at position _i of _bb. The containing table's value(obj) calls
   * this, so one accessor can be reused for many rows.
   */
  public ValueTable init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }
  public ValueTable wrap(int _i, ByteBuffer _bb) { return init(_i, _bb); }
  /**
   * Returns null when the text slot is absent from the vtable.
   */
  public String text() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public byte unionType() { int o = __offset(6); return o != 0 ? bb.get(o + bb_pos) : 0; }
  /**
   * obj must be the accessor class matching unionType(). __union re-points obj at the value and
   * returns it, or this returns null when the slot is missing.
   */
  public Table union(Table obj) { int o = __offset(8); return o != 0 ? __union(obj, o + bb_pos) : null; }

  /**
   * A ValueUnion is always attached, even for type 0 or an unknown type. In that case it carries
   * the type byte and a null value, so callers check getType() rather than null-testing the union.
   */
  public Value toValue() {
    Value _o = new Value();
    _o.setText(text());
    byte type = unionType();
    _o.setUnion(new ValueUnion(type, unpackUnion(type)));
    return _o;
  }

  /**
   * Null-tolerant form for callers holding an optional ValueTable.
   */
  public static Value toValue(ValueTable table) {
    return table != null ? table.toValue() : null;
  }

  /**
   * The unpacked object for the union type; null for type 0 or a missing value.
   */
  private Object unpackUnion(byte type) {
    // Each case allocates a fresh accessor, lets union() point it at the stored value, and unpacks
    // it with that class's own method. For example, type 3 unpacks a Size2 through unpack(), and
    // type 10 returns AppConfigHolder.getHolder(). A null from union() (absent slot) gives a null
    // result.
    switch (type) {
      case 1: { Label t = (Label) union(new Label()); return t != null ? t.toLabelView() : null; }
      case 2: { LabelTable t = (LabelTable) union(new LabelTable()); return t != null ? t.unpack() : null; }
      case 3: { Size2 t = (Size2) union(new Size2()); return t != null ? t.unpack() : null; }
      case 4: { IntPair t = (IntPair) union(new IntPair()); return t != null ? t.toIntPairView() : null; }
      case 5: { WeightTable t = (WeightTable) union(new WeightTable()); return t != null ? t.toSummary() : null; }
      case 6: { VarTable t = (VarTable) union(new VarTable()); return t != null ? t.unpack() : null; }
      case 7: { TagTable t = (TagTable) union(new TagTable()); return t != null ? t.unpack() : null; }
      case 8: { RangeTable2 t = (RangeTable2) union(new RangeTable2()); return t != null ? t.unpack() : null; }
      case 9: { MetricTable2 t = (MetricTable2) union(new MetricTable2()); return t != null ? t.unpack() : null; }
      case 10: { AppConfigHolder t = (AppConfigHolder) union(new AppConfigHolder()); return t != null ? t.getHolder() : null; }
      case 11: { Profile t = (Profile) union(new Profile()); return t != null ? t.unpack() : null; }
      case 12: { Segment t = (Segment) union(new Segment()); return t != null ? t.unpack() : null; }
      case 13: { Curve t = (Curve) union(new Curve()); return t != null ? t.unpack() : null; }
      case 14: { MetricTable t = (MetricTable) union(new MetricTable()); return t != null ? t.unpack() : null; }
      case 15: { ChainTable t = (ChainTable) union(new ChainTable()); return t != null ? t.unpack() : null; }
      case 16: { SlotGroupTable t = (SlotGroupTable) union(new SlotGroupTable()); return t != null ? t.unpack() : null; }
      case 17: { TriadTable t = (TriadTable) union(new TriadTable()); return t != null ? t.unpack() : null; }
      default: return null;
    }
  }
}
