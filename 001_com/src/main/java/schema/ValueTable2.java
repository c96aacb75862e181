/*
 * Read-only view with a name string at vtable offset 4 and a nested Node table at offset 6.
 * getColor allocates a new Node, while getColorInto reuses the caller's.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class ValueTable2 extends Table {
  public ValueTable2 wrap(int _i, ByteBuffer _bb) { resetBuffer(_i, _bb); return this; }
  public void resetBuffer(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
public String getName(){ int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
public Node getColor(){ return getColorInto(new Node()); }
public Node getColorInto(Node obj){ 
	int o = __offset(6); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; 
}

}
