package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Read-only view with two Profile sides and two PairTable actions, else at slot 8 and action at
 * slot 10.
 */
@SuppressWarnings("unused")
public final class Rule extends Table {
  public Rule wrap(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public PairTable getAction() { return getAction(new PairTable()); }
  public PairTable getAction(PairTable obj) { int o = __offset(10); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public Profile getLeft() { return getLeft(new Profile()); }
  public Profile getLeft(Profile obj) { int o = __offset(4); return o != 0 ? obj.wrap(__indirect(o + bb_pos), bb) : null; }
  public Profile getRight() { return getRight(new Profile()); }
  public Profile getRight(Profile obj) { int o = __offset(6); return o != 0 ? obj.wrap(__indirect(o + bb_pos), bb) : null; }

  public RuleData unpack() {
    RuleData _o = new RuleData();
    unpackTo(_o);
    return _o;
  }
  
  /**
   * Copies each side and action in turn, writing null for any that the buffer lacks. The else
   * table fills elseAction.
   */
  public void unpackTo(RuleData _o) {
    if (getLeft() != null) _o.setLeft(getLeft().unpack());
    else _o.setLeft(null);
    if (getRight() != null) _o.setRight(getRight().unpack());
    else _o.setRight(null);
    if (getElse() != null) _o.setElseAction(getElse().unpack());
    else _o.setElseAction(null);
    if (getAction() != null) _o.setAction(getAction().unpack());
    else _o.setAction(null);
  }

  /**
   * The getter is declared after unpackTo, but it still reads slot 8, between right at 6 and
   * action at 10.
   */
  public PairTable getElse() { return getElse(new PairTable()); }
  public PairTable getElse(PairTable obj) { int o = __offset(8); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
}
