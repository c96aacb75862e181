package schema;

/**
 * Unpacked form of RowsTable: one keyframe, its progress points and its declarations.
 */
public class IndexedRows {
  public int[] indices = null;
  public FieldData[] rows = null;

  public int[] indices() { return indices; }
  public FieldData[] rows() { return rows; }
}
