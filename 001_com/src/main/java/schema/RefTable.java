/*
 * Read-only view with a name string at vtable offset 4 and a nested TypedList at offset 6. The
 * TypedList is read only into a caller-supplied object, which is returned, or null when the field
 * is absent.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class RefTable extends Table {
  public RefTable wrap(int _i, ByteBuffer _bb) { resetBuffer(_i, _bb); return this; }
  public void resetBuffer(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
public TypedList getPositionInto(TypedList obj){ 
	int o = __offset(6); return o != 0 ? obj.wrap(__indirect(o + bb_pos), bb) : null; 
}
public String getName(){ int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }

  
}
