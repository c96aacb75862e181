/*
 * Read-only view with a single title string at vtable offset 4, read as null when the field is
 * absent.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class TitleTable extends Table {
  public TitleTable wrap(int _i, ByteBuffer _bb) { resetBuffer(_i, _bb); return this; }
  public void resetBuffer(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
public String getTitle(){ int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }

}
