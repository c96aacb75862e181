/*
 * Read-only view of a table with two strings, title in slot 0 and summary in slot 1, each null
 * when absent. __init or reset must position the view before any read.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class LabelTable2 extends Table {
  public LabelTable2 __init(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }

  public String title() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public String summary() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
}
