package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Table that unpacks into a Tagged: label at slot 4, the Catalog of rules at 6.
 */
public final class KeyedTable extends Table {
  public KeyedTable init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }
  public String label() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public Catalog detail() { int o = __offset(6); return o != 0 ? new Catalog().wrap(__indirect(o + bb_pos), bb) : null; }

  public Tagged toTagged() {
    Tagged _o = new Tagged();
    _o.label = label();
    Catalog detail = detail();
    _o.detail = detail != null ? detail.unpack() : null;
    return _o;
  }
}
