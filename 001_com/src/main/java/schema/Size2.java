/*
 * Reads a float width and an unsigned 16-bit height and copies them into SizeT.
 */
package schema;

import com.google.flatbuffers.Table;

public final class Size2 extends Table {
  public float width() { int o = __offset(4); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  /**
   * Masking with 0xFFFF widens the signed short, so a stored -1 becomes 65535.
   */
  public int height() { int o = __offset(6); return o != 0 ? bb.getShort(o + bb_pos) & 0xFFFF : 0; }

  public SizeT unpack() {
    SizeT _o = new SizeT();
    unpackTo(_o);
    return _o;
  }

  public void unpackTo(SizeT _o) {
    _o.setWidth(width());
    _o.setHeight(height());
  }
}
