/*
 * View of a union: kind holds the type tag, which is 0 if absent, and value fills a
 * caller-supplied table at the union's offset.
 */
package schema;

import com.google.flatbuffers.Table;

public final class UnionTable2 extends Table {
  public Table value(Table obj) { int o = __offset(6); return o != 0 ? __union(obj, o + bb_pos) : null; }
  public byte kind() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
}
