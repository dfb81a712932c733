// Stand-in for Realm Java 0.87's io.realm.internal.LinkView, written for this project: the list of
// row links held in one LIST cell of a row. Links to rows deleted since are dropped on access.
package io.realm.internal;

public class LinkView {
    private final Row row;
    private final long col;

    LinkView(Row row, long col) {
        this.row = row;
        this.col = col;
    }

    public long size() {
        synchronized (row.getTable().g) {
            return row.list(col).size();
        }
    }

    public long getTargetRowIndex(long pos) {
        synchronized (row.getTable().g) {
            return row.list(col).get((int) pos).i;
        }
    }

    public void add(long targetIndex) {
        insert(size(), targetIndex);
    }

    public void insert(long pos, long targetIndex) {
        synchronized (row.getTable().g) {
            row.getTable().g.write();
            Table target = row.getTable().getLinkTarget(col);
            row.list(col).add((int) pos, target.rows.get((int) targetIndex));
        }
    }

    public void clear() {
        synchronized (row.getTable().g) {
            row.getTable().g.write();
            row.list(col).clear();
        }
    }
}
