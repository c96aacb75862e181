package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Table that unpacks into a Slots2.
 */
public final class Layout2 extends Table {
  public Layout2 __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }
  public Slots2 toSlots() { return new Slots2(); }
}
