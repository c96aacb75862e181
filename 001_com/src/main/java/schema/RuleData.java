package schema;

/**
 * Unpacked form of Rule. The else action is kept as elseAction because else is a Java keyword.
 */
@SuppressWarnings("unused")
public class RuleData {
  public ProfileData left = null;
  public ProfileData right = null;
  public PairBean elseAction = null;
  public PairBean action = null;

  public PairBean getAction() {
    return action;
  }

  public ProfileData getLeft() {
    return left;
  }

  public ProfileData getRight() {
    return right;
  }

  public PairBean getElseAction() {
    return elseAction;
  }

  public void setAction(PairBean val) {
    this.action = val;
  }

  public void setLeft(ProfileData val) {
    this.left = val;
  }

  public void setRight(ProfileData val) {
    this.right = val;
  }

  public void setElseAction(PairBean val) {
    this.elseAction = val;
  }
}
