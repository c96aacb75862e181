package schema;

/**
 * Unpacked form of Link3. Both fields stay null when the buffer lacks them.
 */
@SuppressWarnings("unused")
public class LinkData {
  public Value source = null;
  public ProfileData target = null;

  public ProfileData getTarget() {
    return target;
  }

  public Value getSource() {
    return source;
  }

  public void setTarget(ProfileData val) {
    this.target = val;
  }

  public void setSource(Value val) {
    this.source = val;
  }
}
