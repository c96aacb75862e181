/*
 * Reads a record with a name, an int version, string tags, raw bytes and a nested GroupTable, and
 * unpacks it into an Attachment. unpackTo renames fields as it copies: tags become labels, name
 * becomes the title, version becomes the size and nested becomes the owner.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class Record2 extends Table {
  public Record2 init(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public String name() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public int version() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Tags are stored as 4-byte offsets to strings, while data elements are single bytes, hence the
   * j * 4 and j * 1 strides.
   */
  public String tags(int j) { int o = __offset(4); return o != 0 ? __string(__vector(o) + j * 4) : null; }
  public int tagsLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }
  public byte data(int j) { int o = __offset(6); return o != 0 ? bb.get(__vector(o) + j * 1) : 0; }
  public int dataLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  public GroupTable nested() { return nested(new GroupTable()); }
  public GroupTable nested(GroupTable obj) { int o = __offset(12); return o != 0 ? obj.wrap(__indirect(o + bb_pos), bb) : null; }

  public Attachment unpack() {
    Attachment _o = new Attachment();
    unpackTo(_o);
    return _o;
  }

  public void unpackTo(Attachment _o) {
    // An absent vector gives length 0, so the arrays come out empty rather than null. With three
    // tags, the loop fills indexes 0 to 2.
    String[] _potTags = new String[tagsLength()];
    for (int _idxTags = 0; _idxTags < tagsLength(); _idxTags++) { _potTags[_idxTags] = tags(_idxTags); }
    _o.setLabels(_potTags);
    byte[] _potData = new byte[dataLength()];
    for (int _idxData = 0; _idxData < dataLength(); _idxData++) { _potData[_idxData] = data(_idxData); }
    _o.setData(_potData);
    _o.setTitle(name());
    // version falls back to 0 when the field is absent.
    _o.setSize(version());
    if (nested() != null) {
      _o.setOwner(nested().unpack());
    } else {
      _o.setOwner(null);
    }
  }
}
