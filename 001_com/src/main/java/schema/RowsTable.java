/*
 * Reads a frame from a FlatBuffer table into IndexedRows: an int vector and a vector of union
 * tables unpacked into FieldData.
 */
package schema;

import com.google.flatbuffers.Table;

/**
 * Table that unpacks into IndexedRows: progress points at slot 4, FieldTable declarations at 6.
 */
public final class RowsTable extends Table {
  /**
   * Each int takes 4 bytes, so element j is read at the vector start plus 4*j; an absent vector
   * yields 0.
   */
  public int indices(int j) { int o = __offset(4); return o != 0 ? bb.getInt(__vector(o) + j * 4) : 0; }
  public int indicesLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }
  public FieldTable rows(int j) { int o = __offset(6); return o != 0 ? (FieldTable) __union(new FieldTable(), __vector(o) + j * 4) : null; }
  public int rowsLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }

  public IndexedRows unpack() {
    IndexedRows _o = new IndexedRows();
    int[] indices = new int[indicesLength()];
    for (int j = 0; j < indices.length; j++) {
      indices[j] = indices(j);
    }
    _o.indices = indices;
    // Absent vectors give empty arrays, and a null union entry stays null.
    FieldData[] rows = new FieldData[rowsLength()];
    for (int j = 0; j < rows.length; j++) {
      FieldTable row = rows(j);
      rows[j] = row != null ? row.unpack() : null;
    }
    _o.rows = rows;
    return _o;
  }
}
