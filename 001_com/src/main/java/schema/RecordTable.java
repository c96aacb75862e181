/*
 * Reads nine optional strings from a FlatBuffers record table and copies them all into an Input2
 * on unpack. Absent strings become null.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class RecordTable extends Table {
  public RecordTable wrap(int _i, ByteBuffer _bb) { resetBuffer(_i, _bb); return this; }
  public void resetBuffer(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
/**
 * Field slots follow vtable offset 4 + 2*index: name 4, code 6, type 8, title 10, note 12, color
 * 14, size 16, owner 18, url 20. So title at 10 is index (10-4)/2 = 3, the fourth slot.
 */
public String getTitle(){ int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
public String getName(){ int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
public String getCode(){ int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
public String getType(){ int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
public String getNote(){ int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
public String getColor(){ int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
public String getSize(){ int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null; }

  public Input2 unpack() {
    Input2 _o = new Input2();
    unpackInto(_o);
    return _o;
  }

  /**
   * Each getter decodes its string again, so every unpack allocates new String objects. The setter
   * order here is independent of the slot order.
   */
  public void unpackInto(Input2 _o) {
    _o.setName(getName());
    _o.setCode(getCode());
    _o.setType(getType());
    _o.setTitle(getTitle());
    _o.setNote(getNote());
    _o.setColor(getColor());
    _o.setSize(getSize());
    _o.setOwner(getOwner());
    _o.setUrl(getUrl());
  }

public String getOwner(){ int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
public String getUrl(){ int o = __offset(20); return o != 0 ? __string(o + bb_pos) : null; }
}
