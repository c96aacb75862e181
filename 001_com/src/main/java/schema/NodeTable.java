/*
 * Views a FlatBuffers node table with these fields: flags (16-bit, offset 4), label (6), depth
 * (32-bit, 8), an optional parent node (10), and a vector of EntryTable children (12). unpack
 * copies the scalars, recursively unpacks the parent chain, and unpacks each child into a
 * NamePair.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class NodeTable extends Table {
  public NodeTable wrap(int _i, ByteBuffer _bb) { resetBuffer(_i, _bb); return this; }
  public void resetBuffer(int _i, ByteBuffer _bb) { __reset(_i, _bb); }

public String getLabel(){ int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
public NodeTable getParent(){ return getParent(new NodeTable()); }

public NodeTable getParent(NodeTable obj){ 
	int o = __offset(10); return o != 0 ? obj.wrap(__indirect(o + bb_pos), bb) : null; 
}
  public EntryTable getChild(int j) { return getChild(new EntryTable(), j); }
  public EntryTable getChild(EntryTable obj, int j) { int o = __offset(12); return o != 0 ? obj.wrap(__indirect(__vector(o) + j * 4), bb) : null; }
  public int getChildCount() { int o = __offset(12); return o != 0 ? __vector_len(o) : 0; }
  public int getDepth(){ int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Masking with 0xFFFF reads the 16-bit value as unsigned, in the range 0 to 65535.
   */
  public int getFlags(){ int o = __offset(4); return o != 0 ? bb.getShort(o + bb_pos)&0xFFFF : 0; }

  public NodeData unpack() {
    NodeData _o = new NodeData();
    unpackInto(_o);
    return _o;
  }

  public void unpackInto(NodeData _o) {
      _o.setFlags(getFlags());
      _o.setLabel(getLabel());
      _o.setDepth(getDepth());
      // The parent's unpack in turn unpacks its own parent. A chain of three ancestors therefore
      // gives three nested NodeData copies and three levels of recursion.
      if(getParent()!=null)
      _o.setParent(getParent().unpack());
      else
      _o.setParent(null);
      
      // The children array matches the vector length, so a node without children gets an empty
      // array, not null.
      NamePair[] kids = new NamePair[getChildCount()];
      for(int i =0;i<getChildCount();i++) {
    	  kids[i] = getChild(i)!=null?getChild(i).unpack():null;
      }
      
      _o.setChildren(kids);
  }
}
