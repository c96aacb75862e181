package schema;

/**
 * Unpacked var() reference: the variable name, its fallback value, the property it is used for
 * and the media tags it was compiled under.
 */
public class Record {
  public String name = null;
  public Value value = null;
  public String kind = null;
  public String[] tags = null;

  public String name() { return name; }
  public Value value() { return value; }
  public String kind() { return kind; }
  public String[] tags() { return tags; }
}
