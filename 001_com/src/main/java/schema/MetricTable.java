package schema;

import com.google.flatbuffers.Table;

/**
 * Reads an id and a scale from a FlatBuffers table and copies them into a MetricData; absent
 * fields read as 0.
 */
public final class MetricTable extends Table {
public float getScale(){ int o = __offset(6); return o != 0 ? bb.getFloat(o + bb_pos) : 0; }
/**
 * The id is stored in 16 bits and masked to unsigned, so stored bits 0xFFFF give 65535 rather than
 * -1.
 */
public int getId(){ int o = __offset(4); return o != 0 ? bb.getShort(o + bb_pos)&0xFFFF : 0; }

  public MetricData unpack() {
    MetricData _o = new MetricData();
    unpackInto(_o);
    return _o;
  }

  public void unpackInto(MetricData _o) {
      _o.setId(getId());
      _o.setScale(getScale());
  }
}
