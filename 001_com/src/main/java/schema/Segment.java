/*
 * Reads a segment's start and end ValueTable fields and copies them into SegmentT through unpack
 * and unpackTo.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class Segment extends Table {
  public Segment init(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }

  public SegmentT unpack() {
    SegmentT _o = new SegmentT();
    unpackTo(_o);
    return _o;
  }

  /**
   * Each endpoint is converted with toValue when present and set to null otherwise, so both fields
   * of _o are overwritten.
   */
  public void unpackTo(SegmentT _o) {
    if (start() != null) {
      _o.setStart(start().toValue());
    } else {
      _o.setStart(null);
    }
    if (end() != null) {
      _o.setEnd(end().toValue());
    } else {
      _o.setEnd(null);
    }
  }
  /**
   * start is the first slot at offset 4, and end is the second slot at offset 6.
   */
  public ValueTable start() { return start(new ValueTable()); }
  public ValueTable start(ValueTable obj) { int o = __offset(4); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
  public ValueTable end() { return end(new ValueTable()); }
  public ValueTable end(ValueTable obj) { int o = __offset(6); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
}
