/*
 * Holds a label string and its owning ArrayGroup, both null until set.
 */
package schema;

public class Tag {
  public String label = null;
  public ArrayGroup owner = null;

  public ArrayGroup getOwner() {return owner;}
  public String getLabel() {return label;}
  public void setOwner(ArrayGroup owner) {this.owner = owner;}
  public void setLabel(String label) {this.label = label;}
}
