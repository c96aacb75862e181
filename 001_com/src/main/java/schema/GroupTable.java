/*
 * Views a FlatBuffers table holding five vectors of nested tables, and unpack turns it into a
 * Layers object with one array per vector. Properties (vtable offset 4), attributes (6) and values
 * (8) are KeyedTable elements converted with toTagged. Tags (10) are Item elements and fields (12)
 * are FieldTable elements, each unpacked. Every vector stores 4-byte offsets, so element j is
 * reached by following the offset at vector start + j*4.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class GroupTable extends Table {
  public GroupTable wrap(int _i, ByteBuffer _bb) { resetBuffer(_i, _bb); return this; }
  public void resetBuffer(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public KeyedTable getAttribute(int j) { return getAttribute(new KeyedTable(), j); }
  /**
   * j is not checked against getAttributeCount, so callers must keep 0 <= j < count.
   */
  public KeyedTable getAttribute(KeyedTable obj, int j) { int o = __offset(6); return o != 0 ? obj.init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int getAttributeCount() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  public FieldTable getField(int j) { return getField(new FieldTable(), j); }
  public FieldTable getField(FieldTable obj, int j) { int o = __offset(12); return o != 0 ? obj.wrap(__indirect(__vector(o) + j * 4), bb) : null; }
  public int getFieldCount() { int o = __offset(12); return o != 0 ? __vector_len(o) : 0; }
  public KeyedTable getProperty(int j) { return getProperty(new KeyedTable(), j); }
  public KeyedTable getProperty(KeyedTable obj, int j) { int o = __offset(4); return o != 0 ? obj.init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int getPropertyCount() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }
  public KeyedTable getValue(int j) { return getValue(new KeyedTable(), j); }
  public KeyedTable getValue(KeyedTable obj, int j) { int o = __offset(8); return o != 0 ? obj.init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int getValueCount() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }

  public Layers unpack() {
    Layers _o = new Layers();
    unpackInto(_o);
    return _o;
  }

  /**
   * Each output array has exactly the vector's length, so an absent vector yields an empty array,
   * not null. A getter returns null only when the field offset is 0, and the count is then 0, so
   * the loop bodies never store null from that case.
   */
  public void unpackInto(Layers _o) {
      Tagged[] upper = new Tagged[getPropertyCount()];
      for(int i=0;i<getPropertyCount();i++) {
    	  // getProperty(i) is evaluated twice per element and allocates a new KeyedTable each
    	  // time. The count is also re-read on every iteration.
    	  upper[i] = getProperty(i)!=null?getProperty(i).toTagged():null;
      }
      // The mapping goes by vector: properties feed upper, attributes middle, values lower, tags
      // feed tags and fields feed notes.
      _o.setUpper(upper);
      
      Tagged[] mid = new Tagged[getAttributeCount()];
      for(int i=0;i<getAttributeCount();i++) {
    	  mid[i] = getAttribute(i)!=null?getAttribute(i).toTagged():null;
      }
      _o.setMiddle(mid);
      
      Tagged[] lower = new Tagged[getValueCount()];
      for(int i=0;i<getValueCount();i++) {
    	  lower[i] = getValue(i)!=null?getValue(i).toTagged():null;
      }
      _o.setLower(lower);
      
      ItemT[] tags = new ItemT[getTagCount()];
      for(int i=0;i<getTagCount();i++) {
    	  tags[i] = getTag(i)!=null?getTag(i).unpack():null;
      }
      _o.setTags(tags);
      
      FieldData[] notes = new FieldData[getFieldCount()];
      for(int i=0;i<getFieldCount();i++) {
    	  notes[i] = getField(i)!=null?getField(i).unpack():null;
      }
      _o.setNotes(notes);
  }

public Item getTag(int j){ return getTag(new Item(), j); }

public Item getTag(Item obj, int j){ 
	int o = __offset(10); return o != 0 ? obj.init(__indirect(__vector(o) + j * 4), bb) : null; 
}
public int getTagCount(){ int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }

  
}
