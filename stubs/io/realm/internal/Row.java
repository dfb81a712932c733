// Stand-in for Realm Java 0.87's io.realm.internal.Row, written for this project: reads and writes
// one stored row's cells. Writes need the Realm's write transaction; a deleted row throws
// IllegalStateException on any access.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.Date;
import java.util.List;

public class Row {
    private final Table table;
    final Table.Rec rec;

    Row(Table table, Table.Rec rec) {
        this.table = table;
        this.rec = rec;
    }

    public Table getTable() { return table; }

    public long getIndex() { return rec.i; }

    public boolean isAttached() { return rec.i >= 0; }

    /** The raw cell: Long, Double, Boolean, String, Date, null, or a link. */
    public Object get(long col) {
        synchronized (table.g) {
            if (rec.i < 0) throw new IllegalStateException("Illegal State: Object is no longer valid to operate on. Was it deleted by another thread?");
            return rec.v[(int) col];
        }
    }

    /** Writes a raw cell; Integer values are kept as Long, dates as a copy. */
    public void set(long col, Object value) {
        synchronized (table.g) {
            get(col);
            Table.Col c = table.col((int) col);
            if (value == null && !c.nullable && c.type != RealmFieldType.OBJECT) {
                throw new IllegalArgumentException("Null in field " + c.name + ", which takes no null");
            }
            table.g.write();
            rec.v[(int) col] = value instanceof Integer ? Long.valueOf((Integer) value)
                    : value instanceof Date ? new Date(((Date) value).getTime()) : value;
        }
    }

    public String getString(long col) { return (String) get(col); }

    public void setString(long col, String value) { set(col, value); }

    public long getLong(long col) {
        Object v = get(col);
        return v == null ? 0 : (Long) v;
    }

    public void setLong(long col, long value) { set(col, value); }

    public double getDouble(long col) {
        Object v = get(col);
        return v == null ? 0 : (Double) v;
    }

    public void setDouble(long col, double value) { set(col, value); }

    public boolean getBoolean(long col) { return Boolean.TRUE.equals(get(col)); }

    public void setBoolean(long col, boolean value) { set(col, value); }

    public Date getDate(long col) {
        Date d = (Date) get(col);
        return d == null ? null : new Date(d.getTime());
    }

    public void setDate(long col, Date value) { set(col, value); }

    public boolean isNull(long col) { return get(col) == null; }

    public void setNull(long col) { set(col, null); }

    /** A link to a row deleted since reads as no link. */
    public boolean isNullLink(long col) {
        Object v = get(col);
        return v == null || ((Table.Rec) v).i < 0;
    }

    public long getLink(long col) { return ((Table.Rec) get(col)).i; }

    public void setLink(long col, long targetIndex) {
        synchronized (table.g) {
            set(col, table.col((int) col).target.rows.get((int) targetIndex));
        }
    }

    public void nullifyLink(long col) { set(col, null); }

    public LinkView getLinkList(long col) {
        get(col);
        return new LinkView(this, col);
    }

    @SuppressWarnings("unchecked")
    List<Table.Rec> list(long col) {
        List<Table.Rec> l = (List<Table.Rec>) get(col);
        l.removeIf(r -> r.i < 0);
        return l;
    }

    /** Deletes this row from its table. */
    public void remove() {
        synchronized (table.g) {
            if (rec.i < 0) throw new IllegalStateException("Illegal State: Object is no longer valid to operate on. Was it deleted by another thread?");
            table.remove(rec.i);
        }
    }
}
