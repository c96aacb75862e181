/*
 * Reads a FlatBuffers table with a name string (offset 4) and a nested ValueTable (offset 6), and
 * unpacks it into a FieldData.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class FieldTable extends Table {
  public FieldTable wrap(int _i, ByteBuffer _bb) { resetBuffer(_i, _bb); return this; }
  public void resetBuffer(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
public String getName(){ int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }

  public FieldData unpack() {
    FieldData _o = new FieldData();
    unpackInto(_o);
    return _o;
  }

  public void unpackInto(FieldData _o) {
      _o.setName(getName());
      // getMeta runs twice here and makes a new ValueTable each time. An absent meta field leaves
      // ref null rather than an empty Value.
      if(getMeta()!=null)
      _o.setRef(getMeta().toValue());
      else
      _o.setRef(null);
      
  }

public ValueTable getMeta(){ return getMeta(new ValueTable()); }

public ValueTable getMeta(ValueTable obj){ 
	int o = __offset(6); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; 
}

  
}
