/*
 * Holds an unpacked item: a RootConfig meta, an int id, NodeData stats and a name string.
 */
package schema;

public class ItemT {
  public RootConfig meta = null;
  /**
   * id defaults to 0, the same value Item.id returns for an absent field.
   */
  public int id = 0;
  public NodeData stats = null;
  public String name = null;

  public int getId() {return id;}
  public RootConfig getMeta() {return meta;}
  public NodeData getStats() {return stats;}
  public String getName() {return name;}
  public void setId(int id) {this.id = id;}
  public void setMeta(RootConfig meta) {this.meta = meta;}
  public void setStats(NodeData stats) {this.stats = stats;}
  public void setName(String name) {this.name = name;}
}
