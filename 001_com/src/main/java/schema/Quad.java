package schema;

/**
 * Plain mutable holder for four Values, each null until set.
 */
@SuppressWarnings("unused")
public class Quad {
  public Value first = null;
  public Value second = null;
  public Value third = null;
  public Value fourth = null;

  public Value getFourth() {
    return fourth;
  }

  public Value getFirst() {
    return first;
  }

  public Value getSecond() {
    return second;
  }

  public Value getThird() {
    return third;
  }

  public void setFourth(Value val) {
    this.fourth = val;
  }

  public void setFirst(Value val) {
    this.first = val;
  }

  public void setSecond(Value val) {
    this.second = val;
  }

  public void setThird(Value val) {
    this.third = val;
  }
}
