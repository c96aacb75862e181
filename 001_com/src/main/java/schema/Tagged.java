package schema;

/**
 * Unpacked form of KeyedTable: a selector key and the rules filed under it.
 */
public class Tagged {
  public String label = null;
  public ItemGroup detail = null;

  public String getLabel() { return label; }
  public ItemGroup getDetail() { return detail; }
}
