// Stand-in for Realm Java 0.87's io.realm.RealmObjectSchema, written for this project: changes to one
// class's table during a migration (fields, keys, indexes, nullability, per-row transforms).
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class RealmObjectSchema {
    private final Table table;

    RealmObjectSchema(Table table) {
        this.table = table;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private long column(String fieldName) {
        long column = table.getColumnIndex(fieldName);
        if (column == -1) throw new IllegalArgumentException("No field " + fieldName);
        return column;
    }

    /**
     * Ignores FieldAttribute.INDEXED and stores float as DOUBLE and byte[] or other types as
     * INTEGER, where Realm adds the index, uses FLOAT and BINARY, and rejects types it cannot
     * store.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (hasField(fieldName)) throw new IllegalArgumentException("Field " + fieldName + " is there already");
        List<FieldAttribute> a = Arrays.asList(attributes);
        RealmFieldType type = fieldType == String.class ? RealmFieldType.STRING
                : fieldType == Date.class ? RealmFieldType.DATE
                : fieldType == boolean.class || fieldType == Boolean.class ? RealmFieldType.BOOLEAN
                : fieldType == double.class || fieldType == Double.class || fieldType == float.class || fieldType == Float.class ? RealmFieldType.DOUBLE
                : RealmFieldType.INTEGER;
        boolean nullable = !fieldType.isPrimitive() && !a.contains(FieldAttribute.REQUIRED) && !a.contains(FieldAttribute.PRIMARY_KEY);
        table.addColumn(type, fieldName, nullable);
        if (a.contains(FieldAttribute.PRIMARY_KEY)) addPrimaryKey(fieldName);
        return this;
    }

    /**
     * Does not check whether the name is in use, where Realm throws IllegalArgumentException; the
     * same holds for addRealmListField.
     */
    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        table.addColumnLink(RealmFieldType.OBJECT, fieldName, objectSchema.table);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        table.addColumnLink(RealmFieldType.LIST, fieldName, objectSchema.table);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        long column = column(fieldName);
        if (column == table.getPrimaryKey()) table.setPrimaryKey(null);
        table.removeColumn(column);
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        long column = column(currentFieldName);
        if (hasField(newFieldName)) throw new IllegalArgumentException("Field " + newFieldName + " is there already");
        table.renameColumn(column, newFieldName);
        return this;
    }

    public RealmObjectSchema addIndex(String fieldName) {
        table.addSearchIndex(column(fieldName));
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        if (hasPrimaryKey()) throw new IllegalStateException("Primary key set already");
        table.addSearchIndex(column(fieldName));
        table.setPrimaryKey(fieldName);
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        if (!hasPrimaryKey()) throw new IllegalStateException("No primary key set");
        table.setPrimaryKey(null);
        return this;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        table.setColumnNullable(column(fieldName), !required);
        return this;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        table.setColumnNullable(column(fieldName), nullable);
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (Row row : table.getRows()) function.apply(new DynamicRealmObject(row));
        return this;
    }

    public boolean hasField(String fieldName) {
        return table.getColumnIndex(fieldName) != -1;
    }

    public boolean hasIndex(String fieldName) {
        return table.hasSearchIndex(column(fieldName));
    }

    public boolean hasPrimaryKey() {
        return table.getPrimaryKey() >= 0;
    }

    public boolean isRequired(String fieldName) {
        return !table.isColumnNullable(column(fieldName));
    }

    public boolean isNullable(String fieldName) {
        return table.isColumnNullable(column(fieldName));
    }
}
