package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Table that unpacks into a Tagged.
 */
public final class KeyedTable extends Table {
  public KeyedTable init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }
  public Tagged toTagged() { return new Tagged(); }
}
