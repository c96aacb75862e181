package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Table for a value field; the tables that hold one reach it under init or wrap.
 */
public final class ValueTable extends Table {
  public ValueTable init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }
  public ValueTable wrap(int _i, ByteBuffer _bb) { return init(_i, _bb); }
  public Value toValue() { return new Value(); }
}
