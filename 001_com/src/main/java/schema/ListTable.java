/*
 * Read-only view of a FlatBuffers table with three vectors of nested tables: pairs at vtable
 * offset 4 as Group3, segments at 6 as Manifest, and points at 8 as Section2. Each indexed getter
 * follows the 4-byte offset stored for element j. When a vector is absent, its count getter
 * returns 0 and its indexed getter returns null.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class ListTable extends Table {
  public ListTable wrap(int _i, ByteBuffer _bb) { resetBuffer(_i, _bb); return this; }
  public void resetBuffer(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public Section2 getPoint(int j) { return getPoint(new Section2(), j); }
  public Section2 getPoint(Section2 obj, int j) { int o = __offset(8); return o != 0 ? obj.init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int getPointCount() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }
  public Manifest getSegment(int j) { return getSegment(new Manifest(), j); }
  public Manifest getSegment(Manifest obj, int j) { int o = __offset(6); return o != 0 ? obj.init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int getSegmentCount() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  public Group3 getPair(int j) { return getPair(new Group3(), j); }
  /**
   * Group3 elements are positioned with wrap, while the other two element types use init.
   */
  public Group3 getPair(Group3 obj, int j) { int o = __offset(4); return o != 0 ? obj.wrap(__indirect(__vector(o) + j * 4), bb) : null; }
  public int getPairCount() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }
}
