package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Table reached through an entry list field.
 */
public final class EntryList extends Table {
  public EntryList init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }
}
