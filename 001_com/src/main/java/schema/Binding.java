package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Wraps a FlatBuffers table holding an int index and a nested Group3 table that is reached through
 * a stored offset.
 */
public final class Binding extends Table {
  public Binding init(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public Group3 target() { return target(new Group3()); }
  public Group3 target(Group3 obj) { int o = __offset(6); return o != 0 ? obj.wrap(__indirect(o + bb_pos), bb) : null; }
  /**
   * An absent index reads as 0, so a stored 0 and a missing field look the same.
   */
  public int index() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
}
