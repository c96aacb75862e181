/*
 * Reads a table of name, fallback value, kind text and a string vector, and unpack copies it into
 * a Record. The nested value goes through ValueTable.toValue, and the vector is read element by
 * element into a new array.
 */
package schema;

import com.google.flatbuffers.Table;

/**
 * Table that unpacks into a Record: name at slot 4, fallback value at 6, property at 8, media tags
 * at 10.
 */
public final class VarTable extends Table {
  public String name() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ValueTable value() { return value(new ValueTable()); }
  /**
   * Re-points obj at the nested table through __indirect. The no-argument form allocates a new
   * ValueTable for each call.
   */
  public ValueTable value(ValueTable obj) { int o = __offset(6); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public String kind() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Each vector element is a 4-byte offset to a string. j is not checked, so callers keep it below
   * tagsLength().
   */
  public String tags(int j) { int o = __offset(10); return o != 0 ? __string(__vector(o) + j * 4) : null; }
  public int tagsLength() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }

  public Record unpack() {
    Record _o = new Record();
    _o.name = name();
    ValueTable value = value();
    // A missing value slot leaves Record.value null instead of an empty Value.
    _o.value = value != null ? value.toValue() : null;
    _o.kind = kind();
    // An absent tags vector has length 0, so Record.tags becomes an empty array and never null.
    String[] tags = new String[tagsLength()];
    for (int j = 0; j < tags.length; j++) {
      tags[j] = tags(j);
    }
    _o.tags = tags;
    return _o;
  }
}
