/*
 * Reads an item table with an int id, a name string, a UiContextTable meta and a NodeTable stats,
 * and unpacks it into ItemT. Nested tables are converted with toObject and unpack. Missing nested
 * tables become null, while id falls back to 0.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class Item extends Table {
  public Item init(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public int id() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public UiContextTable meta() { return meta(new UiContextTable()); }
  /**
   * meta positions its table through initWith, unlike the other nested accessors, which use init
   * or wrap.
   */
  public UiContextTable meta(UiContextTable obj) { int o = __offset(4); return o != 0 ? obj.initWith(__indirect(o + bb_pos), bb) : null; }
  public NodeTable stats() { return stats(new NodeTable()); }
  public NodeTable stats(NodeTable obj) { int o = __offset(8); return o != 0 ? obj.wrap(__indirect(o + bb_pos), bb) : null; }
  public String name() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }

  public ItemT unpack() {
    ItemT _o = new ItemT();
    unpackTo(_o);
    return _o;
  }

  public void unpackTo(ItemT _o) {
    if (meta() != null) {
      _o.setMeta(meta().toObject());
    } else {
      _o.setMeta(null);
    }
    // Scalars and strings are copied directly. name stays null when it is absent.
    _o.setId(id());
    if (stats() != null) {
      _o.setStats(stats().unpack());
    } else {
      _o.setStats(null);
    }
    _o.setName(name());
  }
}
