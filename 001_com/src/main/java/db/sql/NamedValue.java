/*
 * Name and label pair whose toString shows the label, falling back to the name when label is null.
 */
package db.sql;

public class NamedValue
{
  public String getName()
  {
    return name;
  }

  public String getLabel()
  {
    return label;
  }

  @Override
  public String toString()
  {
    return (label == null) ? name : label;
  }

  public String name;
  public String label;
}
