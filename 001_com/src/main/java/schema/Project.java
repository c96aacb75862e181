package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Read-only view with vectors of strings, tables and Tokens plus scalar fields. No index passed to
 * the element getters is checked against its count.
 */
@SuppressWarnings("unused")
public final class Project extends Table {
  public Project wrap(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  /**
   * Vector elements are 4-byte offsets, so element j sits at vector start + j*4. Example: j=2
   * reads at start+8.
   */
  public String getNameAt(int j) { int o = __offset(18); return o != 0 ? __string(__vector(o) + j * 4) : null; }
  public int getNameCount() { int o = __offset(18); return o != 0 ? __vector_len(o) : 0; }
  public UiContextTable getHeader() { return getHeader(new UiContextTable()); }
  public UiContextTable getHeader(UiContextTable obj) { int o = __offset(4); return o != 0 ? obj.initWith(__indirect(o + bb_pos), bb) : null; }
  /**
   * Callers supply the reusable wrapper, and it is reset to element j. When the vector is absent,
   * null comes back instead.
   */
  public LabelTable2 getItemAt(LabelTable2 obj, int j) { int o = __offset(14); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int getItemCount() { int o = __offset(14); return o != 0 ? __vector_len(o) : 0; }
  public Token getEntryAt(Token obj, int j) { int o = __offset(6); return o != 0 ? obj.wrap(__indirect(__vector(o) + j * 4), bb) : null; }
  public int getEntryCount() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  public LabelTable2 getTypeAt(LabelTable2 obj, int j) { int o = __offset(10); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int getTypeCount() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }
  public String getTitle() { int o = __offset(20); return o != 0 ? __string(o + bb_pos) : null; }
  public String getDescription() { int o = __offset(24); return o != 0 ? __string(o + bb_pos) : null; }
  public UiContextTable getFooter() { return getFooter(new UiContextTable()); }
  public UiContextTable getFooter(UiContextTable obj) { int o = __offset(26); return o != 0 ? obj.initWith(__indirect(o + bb_pos), bb) : null; }
  /**
   * An absent flag reads as false, and any nonzero stored byte reads as true.
   */
  public boolean isEnabled() { int o = __offset(22); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public String getTagAt(int j) { int o = __offset(28); return o != 0 ? __string(__vector(o) + j * 4) : null; }
  public int getTagCount() { int o = __offset(28); return o != 0 ? __vector_len(o) : 0; }
  public LabelTable2 getGroupAt(LabelTable2 obj, int j) { int o = __offset(12); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int getGroupCount() { int o = __offset(12); return o != 0 ? __vector_len(o) : 0; }
  public FieldTable getOptionAt(FieldTable obj, int j) { int o = __offset(8); return o != 0 ? obj.wrap(__indirect(__vector(o) + j * 4), bb) : null; }
  public int getOptionCount() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }
  public String getLabel() { int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null; }
}
