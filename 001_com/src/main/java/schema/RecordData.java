package schema;

/**
 * Unpacked form of Record3. The eleven Value fields start as null and count starts at 0, matching
 * what unpack writes for absent fields.
 */
@SuppressWarnings("unused")
public class RecordData {
  public Value primary = null;
  public Value secondary = null;
  public Value tertiary = null;
  public Value quaternary = null;
  public Value quinary = null;
  public Value senary = null;
  public Value septenary = null;
  public Value octonary = null;
  public Value nonary = null;
  public Value denary = null;
  public Value undenary = null;
  public int count = 0;

  public Value getQuinary() {
    return quinary;
  }

  public Value getQuaternary() {
    return quaternary;
  }

  public Value getTertiary() {
    return tertiary;
  }

  public Value getUndenary() {
    return undenary;
  }

  public int getCount() {
    return count;
  }

  public Value getOctonary() {
    return octonary;
  }

  public Value getDenary() {
    return denary;
  }

  public Value getSecondary() {
    return secondary;
  }

  public Value getSeptenary() {
    return septenary;
  }

  public Value getSenary() {
    return senary;
  }

  public Value getPrimary() {
    return primary;
  }

  public Value getNonary() {
    return nonary;
  }

  public void setQuinary(Value val) {
    this.quinary = val;
  }

  public void setQuaternary(Value val) {
    this.quaternary = val;
  }

  public void setTertiary(Value val) {
    this.tertiary = val;
  }

  public void setUndenary(Value val) {
    this.undenary = val;
  }

  public void setCount(int val) {
    this.count = val;
  }

  public void setOctonary(Value val) {
    this.octonary = val;
  }

  public void setDenary(Value val) {
    this.denary = val;
  }

  public void setSecondary(Value val) {
    this.secondary = val;
  }

  public void setSeptenary(Value val) {
    this.septenary = val;
  }

  public void setSenary(Value val) {
    this.senary = val;
  }

  public void setPrimary(Value val) {
    this.primary = val;
  }

  public void setNonary(Value val) {
    this.nonary = val;
  }
}
