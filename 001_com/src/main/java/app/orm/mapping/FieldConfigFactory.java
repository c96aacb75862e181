package app.orm.mapping;

import app.orm.db.StatementContext;
import app.orm.field.FieldConfig;

import java.lang.reflect.Field;
import java.sql.SQLException;

/**
 * Maps entity classes to table names and fields to column configs.
 */
public interface FieldConfigFactory {

    public FieldConfig createFieldConfig(
            StatementContext ctx, Field field) throws SQLException;

    public String getTableName(Class<?> clazz);
}
