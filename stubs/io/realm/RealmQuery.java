// Stand-in for Realm Java 0.87's io.realm.RealmQuery, written for this project: equality conditions
// on one class's fields, run over its table's rows.
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    final Realm realm;
    final Class<E> clazz;
    final Table table;
    private final List<Object[]> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getTable(clazz);
    }

    long column(String fieldName) {
        long column = table.getColumnIndex(fieldName);
        if (column == -1) throw new IllegalArgumentException("No field " + fieldName);
        return column;
    }

    /**
     * Does not check that the value's type matches the field, where Realm throws
     * IllegalArgumentException; here a mismatched value matches no row.
     */
    private RealmQuery<E> equal(String fieldName, Object value) {
        conditions.add(new Object[]{column(fieldName), value instanceof Integer ? Long.valueOf((Integer) value) : value});
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value);
    }

    List<Row> rows() {
        realm.checkIfValid();
        List<Row> found = new ArrayList<>();
        for (Row row : table.getRows()) {
            boolean match = true;
            for (Object[] c : conditions) {
                Object v = row.get((Long) c[0]);
                match &= c[1] == null ? v == null : c[1].equals(v);
            }
            if (match) found.add(row);
        }
        return found;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return new RealmResults<>(this).sort(fieldName, sortOrder);
    }

    public E findFirst() {
        List<Row> rows = rows();
        return rows.isEmpty() ? null : realm.get(clazz, rows.get(0));
    }

    /** The largest value of a numeric field, or null when no object has one. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Number max(String fieldName) {
        long column = column(fieldName);
        Comparable max = null;
        for (Row row : rows()) {
            Comparable v = (Comparable) row.get(column);
            if (v != null && (max == null || v.compareTo(max) > 0)) max = v;
        }
        return (Number) max;
    }
}
