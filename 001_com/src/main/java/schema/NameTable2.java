/*
 * View of a table whose single string field, name, is null when absent.
 */
package schema;

import com.google.flatbuffers.Table;

public final class NameTable2 extends Table {

  public String name() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }

}
