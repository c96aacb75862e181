/*
 * Clause that renders as its keyword followed by one space; the table, field and argument go
 * unchanged to the ClauseBase constructor.
 */
package db.sql;

import java.sql.SQLException;

import com.j256.ormlite.field.FieldType;

public class KeywordClause extends ClauseBase
{
  public KeywordClause(String tableName, FieldType field, Object arg, String keyword)
      throws SQLException
  {
    super(tableName, field, arg, true);
    this.keyword = keyword;
  }

  @Override
  public void appendTo(StringBuilder sb)
  {
    sb.append(keyword);
    sb.append(' ');
  }

  public final String keyword;
}
