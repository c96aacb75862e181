/*
 * Reads a group from a FlatBuffer table and copies it into an ArrayGroup: the count as an int and
 * the items as a vector of union tables, each unpacked in turn.
 */
package schema;

import com.google.flatbuffers.Table;

/**
 * Table that unpacks into an ArrayGroup: count at slot 4, MetricTable2 items at 6.
 */
public final class ArrayGroupTable extends Table {
  public int count() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public MetricTable2 items(int j) { return items(new MetricTable2(), j); }
  public MetricTable2 items(MetricTable2 obj, int j) { int o = __offset(6); return o != 0 ? (MetricTable2) __union(obj, __vector(o) + j * 4) : null; }
  public int itemsLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }

  public ArrayGroup unpack() {
    ArrayGroup _o = new ArrayGroup();
    _o.count = count();
    // An absent items field gives a zero-length array rather than null, and a null union entry
    // stays null in the array.
    MetricBean[] items = new MetricBean[itemsLength()];
    for (int j = 0; j < items.length; j++) {
      MetricTable2 item = items(j);
      items[j] = item != null ? item.unpack() : null;
    }
    _o.items = items;
    return _o;
  }
}
