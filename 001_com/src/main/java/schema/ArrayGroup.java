package schema;

/**
 * Owner group of a Tag: a gradient's degree (count) and its color stops.
 */
public class ArrayGroup {
  public int count = 0;
  public MetricBean[] items = null;

  public int count() { return count; }
  public MetricBean[] getItems() { return items; }
  public void setCount(int count) { this.count = count; }
  public void setItems(MetricBean[] items) { this.items = items; }
}
