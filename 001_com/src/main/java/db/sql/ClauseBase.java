/*
 * Base of one-column comparisons. The constructor refuses a comparison on a field type that can't
 * be compared. appendSql writes the escaped column, table-qualified when a table is given, then
 * the subclass's operation. When there is a value it also adds a placeholder bound to that value.
 */
package db.sql;

import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.ArgumentHolder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.List;

/**
 * A comparison of one column: "column operation ?", the value going in as an argument.
 */
public abstract class ClauseBase implements SqlPart
{
  public final String columnName;
  public final FieldType fieldType;
  public final Object value;

  public ClauseBase(String columnName, FieldType fieldType, Object value, boolean isComparison)
      throws SQLException
  {
    // A null field type skips this check.
    if (isComparison && fieldType != null && !fieldType.isComparable())
    {
      throw new SQLException("Field '" + columnName + "' is of data type " + fieldType.getDataPersister()
          + " which can not be compared");
    }
    this.columnName = columnName;
    this.fieldType = fieldType;
    this.value = value;
  }

  /** Appends the operation, followed by a space. */
  public abstract void appendTo(StringBuilder sb);

  @Override
  public void appendSql(DatabaseType ctx, String tableName, StringBuilder sb, List<ArgumentHolder> args)
      throws SQLException
  {
    if (tableName != null)
    {
      ctx.appendEscapedEntityName(sb, tableName);
      sb.append('.');
    }
    ctx.appendEscapedEntityName(sb, columnName);
    sb.append(' ');
    appendTo(sb);
    // With a null value no placeholder or argument is added, so the SQL ends after the operation.
    if (value != null)
    {
      // A value that already is an argument holder is bound as it is; any other value is wrapped
      // in a SelectArg. Arguments are added in the same order as their placeholders.
      ArgumentHolder arg = value instanceof ArgumentHolder ? (ArgumentHolder) value : new SelectArg(value);
      arg.setMetaInfo(columnName, fieldType);
      args.add(arg);
      sb.append("? ");
    }
  }
}
