/*
 * Entry point into a FlatBuffers buffer: getRootAs locates the root table and the instance methods
 * read its fields. The root holds a version int (offset 4) and nested tables for config (6),
 * header (8), meta (10), size (12) and bounds (14). It also holds a vector of KeyedNameTable items
 * (16).
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RootTable extends Table {
  public static RootTable getRootAs(ByteBuffer _bb) { return getRootAs(_bb, new RootTable()); }
  /**
   * Sets the buffer's own byte order to little-endian, then reads the 32-bit root offset at the
   * current position and adds that position. With position 8 and a stored offset of 12, the table
   * starts at 20. The buffer position is not advanced.
   */
  public static RootTable getRootAs(ByteBuffer _bb, RootTable obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.wrap(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public RootTable wrap(int _i, ByteBuffer _bb) { resetBuffer(_i, _bb); return this; }
  public void resetBuffer(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public KeyedNameTable getItem(int j) { return getItem(new KeyedNameTable(), j); }
  /**
   * Items and meta are positioned with __init, and the other nested tables with wrap or init. Each
   * receives the absolute table position.
   */
  public KeyedNameTable getItem(KeyedNameTable obj, int j) { int o = __offset(16); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int getItemCount() { int o = __offset(16); return o != 0 ? __vector_len(o) : 0; }
public EntryList getHeader(){ return getHeader(new EntryList()); }

public EntryList getHeader(EntryList obj){ 
	int o = __offset(8); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; 
}
public IdTable getMeta(){ return getMeta(new IdTable()); }

public IdTable getMeta(IdTable obj){ 
	int o = __offset(10); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; 
}
public MultiVector getConfig(){ return getConfig(new MultiVector()); }

public MultiVector getConfig(MultiVector obj){ 
	int o = __offset(6); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; 
}
public TitleTable getSize(){ return getSize(new TitleTable()); }

public TitleTable getSize(TitleTable obj){ 
	int o = __offset(12); return o != 0 ? obj.wrap(__indirect(o + bb_pos), bb) : null; 
}
public NameTable getBounds(){ return getBounds(new NameTable()); }

public NameTable getBounds(NameTable obj){ 
	int o = __offset(14); return o != 0 ? obj.wrap(__indirect(o + bb_pos), bb) : null; 
}
/**
 * An absent version reads as 0.
 */
public int getVersion(){ int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  
}
