package db.statement;

import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.mapped.MappedQueryForFieldEq;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.table.TableInfo;

import java.sql.SQLException;

/**
 * Statement that refreshes an existing object from the database by its id.
 */
public class RefreshStatement<T, ID> extends MappedQueryForFieldEq<T, ID> {

	public RefreshStatement(TableInfo<T, ID> tableInfo, String statement, FieldType[] argFieldTypes,
			FieldType[] resultFieldTypes) {
		super(tableInfo, statement, argFieldTypes, resultFieldTypes, "refresh");
	}

	/**
	 * Create the refresh statement for the table. The table must have an id field.
	 */
	public static <T, ID> RefreshStatement<T, ID> create(DatabaseType databaseType,
			TableInfo<T, ID> tableInfo ) throws SQLException {
		// The id is the only query argument, so a table without one cannot be refreshed; fail here
		// rather than when executing.
		FieldType idField = tableInfo.getIdField();
		if (idField == null) {
			throw new SQLException("Cannot refresh " + tableInfo.getDataClass()
					+ " because it doesn't have an id field");
		}
		String statement = MappedQueryForFieldEq.buildStatement(databaseType, tableInfo, idField);
		return new RefreshStatement<T, ID>(tableInfo, statement, new FieldType[] { tableInfo.getIdField() },
				tableInfo.getFieldTypes());
	}

	/**
	 * Refresh the data from the database.
	 *
	 * @return 1 if it was refreshed successfully and 0 otherwise.
	 */
	public int refreshEntity(
			DatabaseConnection databaseConnection,
			T data,
			ObjectCache objectCache) throws SQLException {
		// The object's current id value is the lookup key; a null result means no row matched, and
		// the object is left untouched.
		@SuppressWarnings("unchecked")
		T result = execute(databaseConnection, (ID) idField.extractJavaFieldValue(data), null);
		if (result == null) {
			return 0;
		}

		// copy each field from the result into the existing object
		for (FieldType fieldType : resultsFieldTypes) {
			// Skip the id so the key used for the lookup is never overwritten.
			if (fieldType == idField) {
				continue;
			}
			// we copy the data fields from one to the other
			fieldType.assignField(data, fieldType.extractJavaFieldValue(result), false, objectCache);
		}

		return 1;
	}
}
