package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Table that unpacks into a Section.
 */
public final class BlockGroup extends Table {
  public BlockGroup wrap(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }
  public Section toSection() { return new Section(); }
}
