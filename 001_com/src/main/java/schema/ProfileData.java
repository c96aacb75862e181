package schema;

/**
 * Unpacked form of Profile. Each of the five Values stays null if the buffer lacks it.
 */
@SuppressWarnings("unused")
public class ProfileData {
  public Value first = null;
  public Value second = null;
  public Value third = null;
  public Value fourth = null;
  public Value fifth = null;

  public Value getFifth() {
    return fifth;
  }

  public Value getThird() {
    return third;
  }

  public Value getSecond() {
    return second;
  }

  public Value getFourth() {
    return fourth;
  }

  public Value getFirst() {
    return first;
  }

  public void setFifth(Value val) {
    this.fifth = val;
  }

  public void setThird(Value val) {
    this.third = val;
  }

  public void setSecond(Value val) {
    this.second = val;
  }

  public void setFourth(Value val) {
    this.fourth = val;
  }

  public void setFirst(Value val) {
    this.first = val;
  }
}
