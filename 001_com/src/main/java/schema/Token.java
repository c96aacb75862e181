package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Read-only view holding a name, a value string and a byte kind. An absent kind reads as 0.
 */
@SuppressWarnings("unused")
public final class Token extends Table {
  public Token wrap(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public String getName() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public byte getKind() { int o = __offset(8); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public String getValue() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
}
