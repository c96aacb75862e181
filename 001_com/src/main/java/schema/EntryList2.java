/*
 * Reads a vector of Entry tables by index.
 */
package schema;

import com.google.flatbuffers.Table;

public final class EntryList2 extends Table {
  public Entry entry(int j) { return entry(new Entry(), j); }
  /**
   * Element j sits at the vector start plus j * 4, a 4-byte offset that __indirect follows.
   * Callers keep j below entryLength().
   */
  public Entry entry(Entry obj, int j) { int o = __offset(4); return o != 0 ? obj.init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int entryLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }
}
