// Stand-in for Realm Java 0.87's io.realm.RealmResults, written for this project: the live result of
// a query, a java.util.List of managed objects. It runs its query again whenever the Realm has
// changed since it last looked; clear() deletes its objects from the Realm.
package io.realm;

import io.realm.internal.Row;

import java.util.AbstractList;
import java.util.Comparator;
import java.util.List;

/**
 * Lacks Realm's remove(int) and removeLast(), which delete an object; remove here falls to
 * AbstractList and throws UnsupportedOperationException.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private long sortColumn = -1;
    private boolean ascending;
    private List<Row> rows;
    private long version;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<Row> rows() {
        long now = query.table.getVersion();
        if (rows == null || version != now) {
            version = now;
            rows = query.rows();
            if (sortColumn >= 0) {
                Comparator<Row> c = (a, b) -> {
                    Comparable x = (Comparable) a.get(sortColumn), y = (Comparable) b.get(sortColumn);
                    return x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
                };
                rows.sort(ascending ? c : c.reversed());
            }
        }
        return rows;
    }

    @Override
    public E get(int location) {
        query.realm.checkIfValid();
        return query.realm.get(query.clazz, rows().get(location));
    }

    @Override
    public int size() {
        query.realm.checkIfValid();
        return rows().size();
    }

    public E first() {
        return get(0);
    }

    public E last() {
        return get(size() - 1);
    }

    /** Deletes every object in these results from the Realm. */
    @Override
    public void clear() {
        for (Row row : rows()) row.remove();
    }

    /** Sorts these results by the field, in place, and returns them. */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        sortColumn = query.column(fieldName);
        ascending = sortOrder == Sort.ASCENDING;
        rows = null;
        return this;
    }
}
