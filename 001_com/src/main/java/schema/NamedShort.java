package schema;

import com.google.flatbuffers.Table;

/**
 * A 16-bit code with a name string beside it.
 */
public final class NamedShort extends Table {
  public short code() { int o = __offset(4); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  public String name() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
}
