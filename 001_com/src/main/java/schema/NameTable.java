/*
 * Read-only view of a FlatBuffers table with a name string at vtable offset 4 and a tag string at
 * offset 6. Absent strings read as null.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class NameTable extends Table {
  public NameTable wrap(int _i, ByteBuffer _bb) { resetBuffer(_i, _bb); return this; }
  public void resetBuffer(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
public String getTag(){ int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
public String getName(){ int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }

  
}
