/*
 * Renders a bracketed SQL expression by joining sub-parts with an operator: first, then an
 * optional second set through setSecond, then others from startIndex onward. Each sub-part writes
 * its SQL into the shared builder and its arguments into the shared list. The constructor leaves
 * others null, so for instances built here only first and second are emitted.
 */
package db.sql;

import com.j256.ormlite.stmt.ArgumentHolder;

import java.sql.SQLException;
import java.util.List;

import com.j256.ormlite.db.DatabaseType;

public class CompoundSqlPart implements SqlPart, ChainableSqlPart
{
  /**
   * SQL clause in brackets created by joining several other SQL clauses with the given operator.
   */
  public final SqlPart first;
  public SqlPart second;
  public final SqlPart[] others;
  public final int startIndex;
  public final String operator;

  public CompoundSqlPart(SqlPart first, String operator)
  {
    this.first = first;
    this.second = null;
    this.others = null;
    this.startIndex = 0;
    this.operator = operator;
  }

  @Override
  public void setSecond(SqlPart second)
  {
    this.second = second;
  }

  @Override
  public void appendSql(DatabaseType ctx, String tableName, StringBuilder sb, List<ArgumentHolder> args)
      throws SQLException
  {
    sb.append('(');
    first.appendSql(ctx, tableName, sb, args);
    if (second != null)
    {
      // No space is written before the operator, so spacing relies on each sub-part ending with
      // its own trailing space, as this class does with ") ".
      sb.append(operator);
      sb.append(' ');
      second.appendSql(ctx, tableName, sb, args);
    }
    if (others != null)
    {
      for (int i = startIndex, c = others.length; i < c; i++)
      {
        sb.append(operator);
        sb.append(' ');
        others[i].appendSql(ctx, tableName, sb, args);
      }
    }
    sb.append(") ");
  }

}
