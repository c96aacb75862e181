package app.orm.mapping;

import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.field.DatabaseFieldConfig;

import java.lang.reflect.Field;
import java.sql.SQLException;

/**
 * Contract that turns a reflected field into an ORMLite DatabaseFieldConfig for a given database
 * type, and a class into a table name.
 */
public interface FieldConfigFactory {

    public DatabaseFieldConfig createFieldConfig(
            DatabaseType ctx, Field field) throws SQLException;

    public String getTableName(Class<?> clazz);
}
