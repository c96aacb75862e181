/*
 * Gives access to a FlatBuffer table with a title string and four table vectors: nested
 * MultiVector entries, two KeyedNameTable vectors and one KeyedTable2 vector. Each getter that
 * takes an obj moves that object onto the j-th element and returns it, so one object can be reused
 * across a loop. Each count returns 0 when its vector is absent.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Table reached through a vector field: a title, child tables of its own type, two vectors of
 * name/label pairs and a vector of name/count pairs.
 */
public final class MultiVector extends Table {
  public MultiVector init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }
  public String getTitle() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public MultiVector getEntry(int j) { return getEntry(new MultiVector(), j); }
  /**
   * Element j sits at the vector start plus 4*j and holds an offset, which __indirect follows to
   * the child table.
   */
  public MultiVector getEntry(MultiVector obj, int j) { int o = __offset(6); return o != 0 ? obj.init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int getEntryCount() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  public KeyedNameTable getItem(KeyedNameTable obj, int j) { int o = __offset(8); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int getItemCount() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }
  public KeyedNameTable getAltItem(KeyedNameTable obj, int j) { int o = __offset(10); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int getAltItemCount() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }
  public KeyedTable2 getExtra(KeyedTable2 obj, int j) { int o = __offset(12); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int getExtraCount() { int o = __offset(12); return o != 0 ? __vector_len(o) : 0; }
}
