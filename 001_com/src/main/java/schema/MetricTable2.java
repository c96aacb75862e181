/*
 * View of a table of three ints and a float; unpack copies them into a MetricBean.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class MetricTable2 extends Table {
  public MetricTable2 __init(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }

  /**
   * Scalars are stored inline, so the value is read directly at the field position rather than
   * through an offset. An absent field reads as 0.0f.
   */
  public float ratio() { int o = __offset(10); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public int weight() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int height() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int width() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  public MetricBean unpack() {
    MetricBean _o = new MetricBean();
    unpackTo(_o);
    return _o;
  }
  /**
   * No null checks are needed here, because each accessor already substitutes 0 for an absent
   * field.
   */
  public void unpackTo(MetricBean _o) {
    _o.setWidth(width());
    _o.setHeight(height());
    _o.setWeight(weight());
    _o.setRatio(ratio());
  }
}
