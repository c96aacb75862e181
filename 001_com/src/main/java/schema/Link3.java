package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Read-only view linking a ValueTable source to a Profile target. Each getter without an argument
 * allocates a fresh wrapper on every call.
 */
@SuppressWarnings("unused")
public final class Link3 extends Table {
  public Link3 wrap(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }

  public Profile getTarget() { return getTarget(new Profile()); }
  public Profile getTarget(Profile obj) { int o = __offset(6); return o != 0 ? obj.wrap(__indirect(o + bb_pos), bb) : null; }
  public ValueTable getSource() { return getSource(new ValueTable()); }
  public ValueTable getSource(ValueTable obj) { int o = __offset(4); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }

  public LinkData unpack() {
    LinkData _o = new LinkData();
    unpackTo(_o);
    return _o;
  }
  
  /**
   * Each getter is called twice, once for the null test and once to read. This allocates two
   * wrappers per field but returns the same data.
   */
  public void unpackTo(LinkData _o) {
    if (getSource() != null) _o.setSource(getSource().toValue());
    else _o.setSource(null);
    if (getTarget() != null) _o.setTarget(getTarget().unpack());
    else _o.setTarget(null);
  }
}
