package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Read-only view unpacked into Layout3. Its field names differ from Layout3's.
 */
@SuppressWarnings("unused")
public final class Config2 extends Table {
  public Config2 wrap(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public String getName() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public Record3 getRecord() { return getRecord(new Record3()); }
  public Record3 getRecord(Record3 obj) { int o = __offset(14); return o != 0 ? obj.wrap(__indirect(o + bb_pos), bb) : null; }
  public ValueTable getHeader() { return getHeader(new ValueTable()); }
  public ValueTable getHeader(ValueTable obj) { int o = __offset(6); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable getFooter() { return getFooter(new ValueTable()); }
  public ValueTable getFooter(ValueTable obj) { int o = __offset(8); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable getBody() { return getBody(new ValueTable()); }
  public ValueTable getBody(ValueTable obj) { int o = __offset(10); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable getTrailer() { return getTrailer(new ValueTable()); }
  public ValueTable getTrailer(ValueTable obj) { int o = __offset(12); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }

  public Layout3 unpack() {
    Layout3 _o = new Layout3();
    unpackTo(_o);
    return _o;
  }

  /**
   * Mapping: name goes to label, header to source, footer to target, body to parent, trailer to
   * child and record to extra. A missing name is passed on as null.
   */
  public void unpackTo(Layout3 _o) {
    _o.setLabel(getName());
    if (getHeader() != null) _o.setSource(getHeader().toValue());
    else _o.setSource(null);
    if (getFooter() != null) _o.setTarget(getFooter().toValue());
    else _o.setTarget(null);
    if (getBody() != null) _o.setParent(getBody().toValue());
    else _o.setParent(null);
    if (getTrailer() != null) _o.setChild(getTrailer().toValue());
    else _o.setChild(null);
    // The nested Record3 is unpacked in full into a RecordData.
    if (getRecord() != null) _o.setExtra(getRecord().unpack());
    else _o.setExtra(null);
  }
}
