/*
 * Builds ORMLite field configs and table names from JPA annotations. createFieldConfig returns
 * null unless a field carries Column, Basic, Id, OneToOne, ManyToOne, Enumerated or Version.
 * Otherwise it fills one DatabaseFieldConfig step by step, annotation by annotation, so that later
 * steps can override earlier ones. It then falls back to a persister looked up from the field
 * type, and turns on getter/setter access only when both accessors exist.
 */
package app.orm.mapping;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.field.DataPersisterManager;
import com.j256.ormlite.field.DatabaseFieldConfig;
import com.j256.ormlite.field.DataType;

import java.lang.reflect.Field;
import java.util.Collection;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Version;

public class AnnotationFieldMapper implements FieldConfigFactory {

    @Override
    public DatabaseFieldConfig createFieldConfig(DatabaseType ctx, Field field) {

        //从jpa注解信息构造数据字段元数据
        Column column = field.getAnnotation(Column.class);
        Basic basic = field.getAnnotation(Basic.class);
        Id id = field.getAnnotation(Id.class);
        GeneratedValue generated = field.getAnnotation(GeneratedValue.class);
        OneToOne oneToOne = field.getAnnotation(OneToOne.class);
        ManyToOne manyToOne = field.getAnnotation(ManyToOne.class);
        JoinColumn joinColumn = field.getAnnotation(JoinColumn.class);
        Enumerated enumerated = field.getAnnotation(Enumerated.class);
        Version version =   field.getAnnotation(Version.class);

        // A field with only @GeneratedValue or @JoinColumn is not persisted, because neither
        // annotation is checked here.
        if ( column == null && basic == null && id == null && oneToOne == null
                && manyToOne == null && enumerated == null && version==null) {

            //没有明确声明为持久字段
            return null;
        }

        DatabaseFieldConfig config = new DatabaseFieldConfig();

        String fieldName = field.getName();
        // The field name is upper-cased when the database type requires upper-case entity names.
        config.setFieldName(ctx.isEntityNamesMustBeUpCase() ? ctx.upCaseEntityName(fieldName) :fieldName);

        if ( column != null) {

            // JPA's default Column name is "", so isNonEmpty keeps ORMLite's default column name
            // unless a name is given.
            if (isNonEmpty(column.name()) == true) {

                config.setColumnName(column.name());
            }
            if (isNonEmpty(column.columnDefinition()) == true) {

                config.setColumnDefinition(column.columnDefinition());
            }

            // Width, nullability and uniqueness are always copied, even when left at JPA defaults
            // (length 255, nullable true, unique false).
            config.setWidth(column.length());
            config.setCanBeNull(column.nullable());
            config.setUnique(column.unique());
        }

        if ( basic != null) {

            // This runs after the Column step, so @Column(nullable=false) together with
            // @Basic(optional=true) ends with canBeNull true.
            config.setCanBeNull(basic.optional());
        }
        if (id != null) {

            // @Id alone gives a plain id; adding @GeneratedValue, whatever its strategy, makes it
            // a generated id instead.
            if ( generated== null) {

                config.setId(true);
            }else{

                config.setGeneratedId(true);
            }
        }
        if (oneToOne != null || manyToOne != null) {

            Class<?> fieldType = field.getType();
            // A Collection or ForeignCollection field becomes a foreign collection instead of a foreign column.
            if ( Collection.class.isAssignableFrom(fieldType) == true
                    || ForeignCollection.class.isAssignableFrom(fieldType) == true) {

                // Only ManyToOne's fetch type is consulted below, so a OneToOne collection is
                // never marked eager here.
                config.setForeignCollection(true);
                if ( joinColumn != null && isNonEmpty(joinColumn.name()) == true) {

                    config.setForeignCollectionColumnName(joinColumn.name());
                }
                if ( manyToOne != null) {

                    FetchType type = manyToOne.fetch();
                    if ( type != null && type == FetchType.EAGER) {

                        config.setForeignCollectionEager(true);
                    }
                }
            }else{

                config.setForeign(true);

                // Runs after the Column step, so JoinColumn's name, nullable and unique override
                // values set from @Column on the same foreign field.
                if ( joinColumn != null) {
                    if ( isNonEmpty(joinColumn.name()) == true) {

                        config.setColumnName(joinColumn.name());
                    }
                    config.setCanBeNull(joinColumn.nullable());
                    config.setUnique(joinColumn.unique());
                }
            }
        }
        if ( enumerated != null) {

            EnumType type = enumerated.value();
            // JPA's default EnumType is ORDINAL, so a bare @Enumerated gives ENUM_INTEGER; only
            // EnumType.STRING stores names.
            if ( type != null && type == EnumType.STRING) {

                config.setDataType(DataType.ENUM_STRING);
            }else{

                config.setDataType(DataType.ENUM_INTEGER);
            }
        }
        if (version != null) {

            config.setVersion(true);
        }

        //使用系统定义默认转化程序
        if ( config.getDataPersister() == null) {

            // lookupForField chooses a persister from the field's Java type when none has been set
            // by the steps above.
            config.setDataPersister(DataPersisterManager.lookupForField(field));
        }

        //getter和setter都存在时才通过get/set方法访问字段
        boolean autoFieldMethod = DatabaseFieldConfig.findGetMethod(field,ctx, false) != null && DatabaseFieldConfig.findSetMethod(field,ctx, false) != null;
        // The false argument makes a missing accessor come back as null, so the check ends in
        // false rather than throwing.
        config.setUseGetSet(autoFieldMethod);

        return config;
    }

    @Override
    public String getTableName(Class<?> clazz) {
        Entity tableEntity = clazz.getAnnotation(Entity.class);
        Table table = clazz.getAnnotation(Table.class);
        // @Entity's name takes precedence over @Table's. For example, a bare @Entity with
        // @Table(name="users") gives "users", and if neither name is set the result is null.
        if ( tableEntity != null && isNonEmpty(tableEntity.name()) == true) {

            return tableEntity.name();
        } else if ( table != null && isNonEmpty(table.name()) == true) {

            return table.name();
        }
        return null;
    }

    public final boolean isNonEmpty(String value) {

        // Both null and "" count as empty.
        return value != null && value.length() > 0;
    }
}
