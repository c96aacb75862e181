/*
 * Holds a column's name and nullability; the constructor always sets alias and arguments to null,
 * so those getters return null for every instance built here.
 */
package db.sql;

import com.j256.ormlite.stmt.ArgumentHolder;

public class ColumnSpec
{
  public ColumnSpec(String name, boolean nullable)
  {
    this.name = name;
    this.nullable = nullable;
    alias = null;
    arguments = null;
  }

  public String getName()
  {
    return name;
  }

  public ArgumentHolder[] getArguments()
  {
    return arguments;
  }

  public String getAlias()
  {
    return alias;
  }

  public boolean isNullable()
  {
    return nullable;
  }

  public final String name;
  public final boolean nullable;
  public final String alias;
  public final ArgumentHolder[] arguments;
}
