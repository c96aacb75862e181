package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Table reached through an entry list field: a vector of ListTable entries.
 */
public final class EntryList extends Table {
  public EntryList init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }
  public ListTable getEntry(int j) { return getEntry(new ListTable(), j); }
  public ListTable getEntry(ListTable obj, int j) { int o = __offset(4); return o != 0 ? obj.wrap(__indirect(__vector(o) + j * 4), bb) : null; }
  public int getEntryCount() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }
}
