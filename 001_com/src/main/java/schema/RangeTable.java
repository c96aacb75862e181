/*
 * Reads min (vtable offset 4) and max (offset 6) as nested ValueTable objects. unpack converts
 * each to a Value and leaves it null when the field is absent.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class RangeTable extends Table {
  public RangeTable wrap(int _i, ByteBuffer _bb) { resetBuffer(_i, _bb); return this; }
  public void resetBuffer(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
public ValueTable getMin(){ return getMin(new ValueTable()); }

public ValueTable getMin(ValueTable obj){ 
	// init receives the absolute position of the nested table, found by following the offset
	// stored in this field.
	int o = __offset(4); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; 
}
public ValueTable getMax(){ return getMax(new ValueTable()); }

public ValueTable getMax(ValueTable obj){ 
	int o = __offset(6); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; 
}

  public RangeData unpack() {
    RangeData _o = new RangeData();
    unpackInto(_o);
    return _o;
  }

  public void unpackInto(RangeData _o) {
      // Each getter call allocates a new ValueTable, so min and max are each read twice here.
      if(getMin()!=null)
      _o.setMin(getMin().toValue());
      else
      _o.setMin(null);
      
      if(getMax()!=null)
      _o.setMax(getMax().toValue());
      else
      _o.setMax(null);
      
  }
}
