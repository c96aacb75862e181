package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Table reached through a vector field.
 */
public final class MultiVector extends Table {
  public MultiVector init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }
}
