/*
 * Views a FlatBuffers table holding a key string (vtable offset 4) and a value string (offset 6).
 * unpack copies them into a new NamePair, key as first and value as second, and keysCompare orders
 * entries by key.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class EntryTable extends Table {
  public EntryTable wrap(int _i, ByteBuffer _bb) { resetBuffer(_i, _bb); return this; }
  public void resetBuffer(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
public String getKey(){ int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public NamePair unpack() {
    NamePair _o = new NamePair();
    unpackInto(_o);
    return _o;
  }
public void unpackInto(NamePair _o) {
      _o.setFirst(getKey());
      _o.setSecond(getValue());
  }
public String getValue(){ int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }

  /**
   * Compares the key strings of two entries. o1 and o2 are table positions in the buffer, not
   * vector indexes.
   */
  @Override
  public int keysCompare(Integer o1, Integer o2, ByteBuffer _bb) {return Table.compareStrings(__offset(4, o1, _bb), __offset(4, o2, _bb), _bb); }
}
