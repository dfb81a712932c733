// Stand-in for Realm Java 0.87's io.realm.internal.Table, written for this project: a table of
// typed columns and rows held in memory (saved to the Realm file by ImplicitTransaction). Row
// indices are positions among the live rows, in insertion order; links point at row records, so
// they survive the renumbering that a delete causes.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every schema or row change except addSearchIndex and setPrimaryKey calls g.write() first, and
 * row reads and row changes lock on g. A Rec's i equals its place in rows: remove renumbers the
 * rows after it, and remove and clear set -1 on the records they drop.
 */
public class Table implements Serializable {
    private static final long serialVersionUID = 1L;

    /** One stored row; i is its index, or -1 once deleted. */
    static final class Rec implements Serializable {
        private static final long serialVersionUID = 1L;
        Object[] v;
        int i;
        Rec(Object[] v, int i) { this.v = v; this.i = i; }
    }

    static final class Col implements Serializable {
        private static final long serialVersionUID = 1L;
        String name;
        final RealmFieldType type;
        boolean nullable, indexed;
        final Table target;
        Col(String name, RealmFieldType type, boolean nullable, Table target) {
            this.name = name; this.type = type; this.nullable = nullable; this.target = target;
        }
    }

    transient ImplicitTransaction g;
    private final String name;
    final ArrayList<Col> cols = new ArrayList<>();
    ArrayList<Rec> rows = new ArrayList<>();
    private String pk;

    Table(ImplicitTransaction g, String name) { this.g = g; this.name = name; }

    public String getName() { return name; }

    /** Changes whenever any table of the file changes. */
    public long getVersion() { return g.getVersion(); }

    public long addColumn(RealmFieldType type, String name, boolean nullable) {
        return add(new Col(name, type, nullable, null));
    }

    public long addColumnLink(RealmFieldType type, String name, Table target) {
        return add(new Col(name, type, true, target));
    }

    private long add(Col c) {
        g.write();
        cols.add(c);
        for (Rec r : rows) {
            Object[] v = java.util.Arrays.copyOf(r.v, cols.size());
            v[cols.size() - 1] = empty(c);
            r.v = v;
        }
        return cols.size() - 1;
    }

    public void removeColumn(long col) {
        g.write();
        cols.remove((int) col);
        for (Rec r : rows) {
            List<Object> v = new ArrayList<>(java.util.Arrays.asList(r.v));
            v.remove((int) col);
            r.v = v.toArray();
        }
    }

    public void renameColumn(long col, String name) {
        g.write();
        boolean key = cols.get((int) col).name.equals(pk);
        cols.get((int) col).name = name;
        if (key) pk = name;
    }

    /** A column made non-nullable gets its null cells replaced by the type's empty value. */
    public void setColumnNullable(long col, boolean nullable) {
        g.write();
        Col c = col((int) col);
        c.nullable = nullable;
        for (Rec r : rows) if (!nullable && r.v[(int) col] == null) r.v[(int) col] = empty(c);
    }

    static Object empty(Col c) {
        if (c.type == RealmFieldType.LIST) return new ArrayList<Rec>();
        if (c.nullable || c.type == RealmFieldType.OBJECT) return null;
        switch (c.type) {
            case INTEGER: return 0L;
            case BOOLEAN: return false;
            case DOUBLE: return 0d;
            case DATE: return new Date(0);
            default: return "";
        }
    }

    Col col(int c) { return cols.get(c); }

    public void addSearchIndex(long col) { col((int) col).indexed = true; }

    public boolean hasSearchIndex(long col) { return col((int) col).indexed; }

    public void setPrimaryKey(String name) { pk = name; }

    /** The key column's index, or -2 when the table has none. */
    public long getPrimaryKey() { return pk == null ? -2 : getColumnIndex(pk); }

    public long getColumnCount() { return cols.size(); }

    public long getColumnIndex(String name) {
        for (int i = 0; i < cols.size(); i++) if (cols.get(i).name.equals(name)) return i;
        return -1;
    }

    public String getColumnName(long col) { return col((int) col).name; }

    public RealmFieldType getColumnType(long col) { return col((int) col).type; }

    public boolean isColumnNullable(long col) { return col((int) col).nullable; }

    public Table getLinkTarget(long col) { return col((int) col).target; }

    public boolean hasSameSchema(Table other) {
        if (other.cols.size() != cols.size()) return false;
        for (int i = 0; i < cols.size(); i++) {
            if (!cols.get(i).name.equals(other.cols.get(i).name) || cols.get(i).type != other.cols.get(i).type) return false;
        }
        return true;
    }

    public long findFirstLong(long col, long value) { return find(col, value); }

    public long findFirstString(long col, String value) { return find(col, value); }

    private long find(long col, Object value) {
        synchronized (g) {
            for (Rec r : rows) if (value.equals(r.v[(int) col])) return r.i;
            return TableOrView.NO_MATCH;
        }
    }

    public UncheckedRow getUncheckedRow(long index) {
        synchronized (g) {
            return new UncheckedRow(this, rows.get((int) index));
        }
    }

    /** The live rows, in order. */
    public List<Row> getRows() {
        synchronized (g) {
            List<Row> l = new ArrayList<>(rows.size());
            for (Rec r : rows) l.add(new UncheckedRow(this, r));
            return l;
        }
    }

    public long addEmptyRow() {
        synchronized (g) {
            g.write();
            Object[] v = new Object[cols.size()];
            for (int i = 0; i < v.length; i++) v[i] = empty(cols.get(i));
            rows.add(new Rec(v, rows.size()));
            return rows.size() - 1;
        }
    }

    /** Adds a row holding the given primary key; a key already stored is refused. */
    public long addEmptyRowWithPrimaryKey(Object key) {
        synchronized (g) {
            int c = (int) getPrimaryKey();
            // An Integer key becomes a Long because find compares with equals, and an Integer
            // never equals a Long.
            Object k = key instanceof Integer ? Long.valueOf((Integer) key) : key;
            if (k == null) throw new IllegalArgumentException("Null primary key");
            if (find(c, k) != TableOrView.NO_MATCH) throw new IllegalArgumentException("Primary key " + key + " stored already");
            long index = addEmptyRow();
            rows.get((int) index).v[c] = k;
            return index;
        }
    }

    public void remove(long index) {
        synchronized (g) {
            g.write();
            rows.remove((int) index).i = -1;
            for (int i = (int) index; i < rows.size(); i++) rows.get(i).i = i;
        }
    }

    public void clear() {
        synchronized (g) {
            g.write();
            for (Rec r : rows) r.i = -1;
            rows.clear();
        }
    }
}
