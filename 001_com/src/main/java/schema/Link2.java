/*
 * Reads a link table with a label string and source and target Node tables.
 */
package schema;

import com.google.flatbuffers.Table;

public final class Link2 extends Table {
  public Node source() { return source(new Node()); }
  /**
   * source lives at offset 8 and target at offset 6, so target comes before source in the vtable.
   */
  public Node source(Node obj) { int o = __offset(8); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public Node target() { return target(new Node()); }
  public Node target(Node obj) { int o = __offset(6); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public String label() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
}
