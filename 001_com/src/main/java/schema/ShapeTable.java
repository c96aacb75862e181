/*
 * Reads three nested ValueTable fields and an int count. unpack copies them into a Frame,
 * converting each table with toValue.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class ShapeTable extends Table {
  public ShapeTable wrap(int _i, ByteBuffer _bb) { resetBuffer(_i, _bb); return this; }
  public void resetBuffer(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
public ValueTable getFirst(){ return getFirst(new ValueTable()); }

public ValueTable getFirst(ValueTable obj){ 
	int o = __offset(6); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; 
}
public ValueTable getSecond(){ return getSecond(new ValueTable()); }

public ValueTable getSecond(ValueTable obj){ 
	int o = __offset(8); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; 
}
public ValueTable getThird(){ return getThird(new ValueTable()); }

public ValueTable getThird(ValueTable obj){ 
	int o = __offset(4); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; 
}
public int getCount(){ int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  public Frame unpack() {
    Frame _o = new Frame();
    unpackInto(_o);
    return _o;
  }

  /**
   * Slots are not copied in name order. The table at vtable offset 4 (getThird) becomes the
   * Frame's first, offset 6 (getFirst) its second, and offset 8 (getSecond) its third, so a change
   * on one side needs the matching change here.
   */
  public void unpackInto(Frame _o) {
      if(getThird()!=null)
      _o.setFirst(getThird().toValue());
      else
      _o.setFirst(null);
      
      if(getFirst()!=null)
      _o.setSecond(getFirst().toValue());
      else
      _o.setSecond(null);
      
      if(getSecond()!=null)
      _o.setThird(getSecond().toValue());
      else
      _o.setThird(null);
      
      // count is a 32-bit int at offset 10 and reads as 0 when absent.
      _o.setCount(getCount());
  }
}
