package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Table holding a vector of union values together with their type tags.
 */
@SuppressWarnings("unused")
public final class TypedList extends Table {
  public TypedList wrap(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  /**
   * The caller must pick a wrapper matching getTypeAt(j), because __union fills whatever table it
   * is given.
   */
  public Table getValueAt(Table obj, int j) { int o = __offset(6); return o != 0 ? __union(obj, __vector(o) + j * 4) : null; }
  public int getValueCount() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  /**
   * An absent type vector reads as 0 for every index.
   */
  public byte getTypeAt(int j) { int o = __offset(4); return o != 0 ? bb.get(__vector(o) + j * 1) : 0; }
}
