package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Read-only view holding a name and a vector of KeyedNameTable items. An absent vector gives a
 * count of 0.
 */
@SuppressWarnings("unused")
public final class Group3 extends Table {
  public Group3 wrap(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public KeyedNameTable getItemAt(KeyedNameTable obj, int j) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int getItemCount() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  public String getName() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
}
