// Stand-in for Realm Java 0.87's io.realm.DynamicRealmObject, written for this project: one row of a
// class reached by field names, as RealmObjectSchema.transform hands it out.
package io.realm;

import io.realm.internal.Row;

public class DynamicRealmObject {
    private final Row row;

    DynamicRealmObject(Row row) {
        this.row = row;
    }

    private long column(String fieldName) {
        long column = row.getTable().getColumnIndex(fieldName);
        if (column == -1) throw new IllegalArgumentException("No field " + fieldName);
        return column;
    }

    public String getString(String fieldName) {
        return row.getString(column(fieldName));
    }

    public void setInt(String fieldName, int value) {
        row.setLong(column(fieldName), value);
    }

    public void setLong(String fieldName, long value) {
        row.setLong(column(fieldName), value);
    }

    public void set(String fieldName, Object value) {
        row.set(column(fieldName), value);
    }
}
