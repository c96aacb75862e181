package schema;

/**
 * Unpacked form of ValueTable: the raw text and the typed value it was compiled into.
 */
public class Value {
  public String text = null;
  public ValueUnion union = null;

  public String getText() { return text; }
  public void setText(String text) { this.text = text; }
  public ValueUnion union() { return union; }
  public void setUnion(ValueUnion union) { this.union = union; }
}
