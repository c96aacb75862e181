package schema;

import com.google.flatbuffers.Table;

/**
 * Table that unpacks into a Tag: label at slot 4, owner group at 6.
 */
public final class TagTable extends Table {
  public String label() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ArrayGroupTable owner() { int o = __offset(6); return o != 0 ? (ArrayGroupTable) __union(new ArrayGroupTable(), o + bb_pos) : null; }

  public Tag unpack() {
    Tag _o = new Tag();
    _o.setLabel(label());
    ArrayGroupTable owner = owner();
    _o.setOwner(owner != null ? owner.unpack() : null);
    return _o;
  }
}
