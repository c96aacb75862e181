/*
 * Read-only FlatBuffers view of an item that holds strings, a nested Node header, a Project footer
 * and a vector of ValueTable2 entries. The class has no positioning method of its own.
 */
package schema;

import com.google.flatbuffers.Table;

public final class ItemTable extends Table {
  public Node header() { return header(new Node()); }
  public Node header(Node obj) { int o = __offset(10); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public String name() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public String kind() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public String code() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public Project footer() { return footer(new Project()); }
  public Project footer(Project obj) { int o = __offset(16); return o != 0 ? obj.wrap(__indirect(o + bb_pos), bb) : null; }
  public ValueTable2 entry(int j) { return entry(new ValueTable2(), j); }
  /**
   * Vector elements are 4-byte offsets, so element j is found at __vector(o) + j * 4 and then
   * followed. j is not range-checked here, so callers keep it below entryLength().
   */
  public ValueTable2 entry(ValueTable2 obj, int j) { int o = __offset(8); return o != 0 ? obj.wrap(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * Returns 0, not an error, when the vector is absent.
   */
  public int entryLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }
  public String label() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
}
