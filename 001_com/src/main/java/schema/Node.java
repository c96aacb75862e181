/*
 * Reads a tree node made of a data union and a vector of child Node tables, so a tree can be
 * walked by index.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class Node extends Table {
  public Node init(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public Node child(int j) { return child(new Node(), j); }
  /**
   * Each call resets obj to the j-th child. Passing one reused Node lets you walk the children
   * without allocating.
   */
  public Node child(Node obj, int j) { int o = __offset(8); return o != 0 ? obj.init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int childLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }
  public Table data(Table obj) { int o = __offset(6); return o != 0 ? __union(obj, o + bb_pos) : null; }
  /**
   * dataType tells which Table class to hand to data.
   */
  public byte dataType() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
}
