package db.sql;

import java.sql.SQLException;

import field.FieldInfo;

public class KeywordClause extends ClauseBase
{
  public KeywordClause(String tableName, FieldInfo field, Object arg, String keyword)
      throws SQLException
  {
    super(tableName, field, arg, true);
    this.keyword = keyword;
  }

  /**
   * Writes only the keyword and a trailing space, so the next part can follow directly.
   */
  @Override
  public void appendTo(StringBuilder sb)
  {
    sb.append(keyword);
    sb.append(' ');
  }

  public final String keyword;
}
