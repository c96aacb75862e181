package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Read-only view with a header Item and a vector of entry Items.
 */
@SuppressWarnings("unused")
public final class Catalog extends Table {
  public Catalog wrap(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public Item getHeader() { return getHeader(new Item()); }
  public Item getHeader(Item obj) { int o = __offset(4); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public Item getEntryAt(int j) { return getEntryAt(new Item(), j); }
  public Item getEntryAt(Item obj, int j) { int o = __offset(6); return o != 0 ? obj.init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int getEntryCount() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }

  public ItemGroup unpack() {
    ItemGroup _o = new ItemGroup();
    unpackTo(_o);
    return _o;
  }
  
  public void unpackTo(ItemGroup _o) {
    if (getHeader() != null) _o.setHead(getHeader().unpack());
    else _o.setHead(null);
    // The array length equals the entry count, so an absent vector gives an empty array, not null.
    ItemT[] _oItems = new ItemT[getEntryCount()];
    // Each slot is read twice, for the null test and the unpack. Null entries stay null in the
    // array.
    for (int _j = 0; _j < getEntryCount(); ++_j) {_oItems[_j] = getEntryAt(_j) != null ? getEntryAt(_j).unpack() : null;}
    _o.setItems(_oItems);
  }
}
