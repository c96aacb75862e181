package schema;

/**
 * Unpacked form of Pairing. Both fields stay null when the buffer lacks them.
 */
@SuppressWarnings("unused")
public class PairingData {
  public SegmentT key = null;
  public Value value = null;

  public Value getValue() {
    return value;
  }

  public SegmentT getKey() {
    return key;
  }

  public void setValue(Value val) {
    this.value = val;
  }

  public void setKey(SegmentT val) {
    this.key = val;
  }
}
