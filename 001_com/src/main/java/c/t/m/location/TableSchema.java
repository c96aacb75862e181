package c.t.m.location;

import java.lang.reflect.Field;

/**
 * The columns of a bean's table: one per declared field, in declaration order.
 */
public final class TableSchema {

    private TableSchema() {
    }

    public static Field[] getFields(Class<?> clz) {
        return clz.getDeclaredFields();
    }

    /** Column names paired by index with {@link #getFields(Class)}. */
    public static String[] getColumnNames(Class<?> clz) {
        Field[] fields = getFields(clz);
        String[] names = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            names[i] = fields[i].getName();
        }
        return names;
    }
}
