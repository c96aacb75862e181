package db.sql;

import com.j256.ormlite.stmt.ArgumentHolder;

import java.sql.SQLException;
import java.util.List;

import com.j256.ormlite.db.DatabaseType;

/**
 * All parts write into one shared builder and argument list, so the order of the calls sets both
 * the SQL text and the argument order.
 */
public interface SqlPart {
  /**
   * Interface class for building SQL commands
   */
  /**
   * Appends the SQL of this part to the given string-builder. Any runtime arguments that the
   * rendered SQL needs are added to the argument list.
   */
  void appendSql(DatabaseType ctx, String tableName, StringBuilder sb, List<ArgumentHolder> args)
      throws SQLException;
}
