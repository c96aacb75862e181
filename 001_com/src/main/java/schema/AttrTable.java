/*
 * Read-only view of one FlatBuffers table in a ByteBuffer. The key string is in the first field
 * slot (vtable offset 4) and a nested Scene2 table is at offset 6. Absent fields read as null.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class AttrTable extends Table {
  public AttrTable wrap(int _i, ByteBuffer _bb) { resetBuffer(_i, _bb); return this; }
  public void resetBuffer(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
public Scene2 getOptions(){ return getOptions(new Scene2()); }

public Scene2 getOptions(Scene2 obj){ 
	int o = __offset(6); return o != 0 ? obj.wrap(__indirect(o + bb_pos), bb) : null; 
}
public String getKey(){ int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }

  
}
