/*
 * Reads union fields: a type byte (offset 4) with its payload (6), a vector of kind bytes (8)
 * alongside a vector of union items (10), and an enabled flag (12).
 */
package schema;

import com.google.flatbuffers.Table;

public final class UnionTable extends Table {
public Table getItem(Table obj, int j) { int o = __offset(10); return o != 0 ? __union(obj, __vector(o) + j * 4) : null; }
public int getItemCount() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }

/**
 * Kinds take one byte each, so element j sits at vector start + j, while items are 4-byte offsets
 * at start + j*4.
 */
public byte getKind(int j){ int o = __offset(8); return o != 0 ? bb.get(__vector(o) + j * 1) : 0; }

public Table getPayload(Table obj) { int o = __offset(6); return o != 0 ? __union(obj, o + bb_pos) : null; }
public byte getType(){ int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }

/**
 * Any nonzero byte reads as true, and an absent field as false.
 */
public boolean isEnabled(){int o = __offset(12); return o != 0 ? bb.get(o + bb_pos)!= 0 : false;}
}
