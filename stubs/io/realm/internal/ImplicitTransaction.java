// Stand-in for Realm Java 0.87's io.realm.internal.ImplicitTransaction, written for this project: the
// tables of one Realm file. It keeps them in memory, allows one writing thread at a time, undoes a
// cancelled transaction from a copy taken at its start, and saves everything to the file (Java
// serialization) on each commit.
package io.realm.internal;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImplicitTransaction {
    private final String path;
    private LinkedHashMap<String, Table> tables = new LinkedHashMap<>();
    /** Schema version stored in the file; -1 for a file not yet written. */
    public long schemaVersion = -1;
    private volatile long version;
    private Thread writer;
    private Map<Table, ArrayList<Table.Rec>> savedRows;
    private Map<Table.Rec, Object[]> savedValues;

    /** Opens the file at path, reading what it holds if it exists. */
    @SuppressWarnings("unchecked")
    public ImplicitTransaction(String path) {
        this.path = path;
        File file = new File(path);
        if (!file.exists()) return;
        try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            schemaVersion = in.readLong();
            tables = (LinkedHashMap<String, Table>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
        for (Table t : tables.values()) t.g = this;
    }

    public String getPath() { return path; }

    public boolean hasTable(String name) { return tables.containsKey(name); }

    public synchronized Table getTable(String name) {
        Table t = tables.get(name);
        if (t == null) tables.put(name, t = new Table(this, name));
        return t;
    }

    /** Counts every change, so readers can tell their results are out of date. */
    public long getVersion() { return version; }

    public synchronized boolean isInTransaction() { return writer == Thread.currentThread(); }

    synchronized void write() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("Write outside a write transaction");
        }
        version++;
    }

    /** Waits while another thread writes; a writer thread that has died is rolled back. */
    public synchronized void beginTransaction() {
        if (writer == Thread.currentThread()) {
            throw new IllegalStateException("Write transaction open already on this thread");
        }
        while (writer != null && writer.isAlive()) {
            try {
                wait(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        if (writer != null) restore();
        writer = Thread.currentThread();
        savedRows = new HashMap<>();
        savedValues = new IdentityHashMap<>();
        for (Table t : tables.values()) {
            savedRows.put(t, new ArrayList<>(t.rows));
            for (Table.Rec r : t.rows) savedValues.put(r, copy(r.v));
        }
    }

    private static Object[] copy(Object[] v) {
        Object[] c = v.clone();
        for (int i = 0; i < c.length; i++) if (c[i] instanceof List) c[i] = new ArrayList<>((List<?>) c[i]);
        return c;
    }

    private void restore() {
        for (Table t : tables.values()) {
            for (Table.Rec r : t.rows) r.i = -1;
            ArrayList<Table.Rec> rows = savedRows.get(t);
            t.rows = rows != null ? rows : new ArrayList<Table.Rec>();
            for (int i = 0; i < t.rows.size(); i++) {
                Table.Rec r = t.rows.get(i);
                r.i = i;
                r.v = savedValues.get(r);
            }
        }
        version++;
    }

    private void checkWriter() {
        if (writer != Thread.currentThread()) throw new IllegalStateException("No write transaction open on this thread");
    }

    /** Drops links to deleted rows, then writes every table to the file. */
    public synchronized void commitTransaction() {
        checkWriter();
        try {
            for (Table t : tables.values()) {
                for (int c = 0; c < t.cols.size(); c++) {
                    if (t.cols.get(c).target == null) continue;
                    for (Table.Rec r : t.rows) {
                        Object v = r.v[c];
                        if (v instanceof Table.Rec && ((Table.Rec) v).i < 0) r.v[c] = null;
                        if (v instanceof List) ((List<?>) v).removeIf(e -> ((Table.Rec) e).i < 0);
                    }
                }
            }
            File tmp = new File(path + ".tmp");
            try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
                out.writeLong(schemaVersion);
                out.writeObject(tables);
            }
            Files.move(tmp.toPath(), new File(path).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + path, e);
        } finally {
            end();
        }
    }

    public synchronized void cancelTransaction() {
        checkWriter();
        restore();
        end();
    }

    private void end() {
        writer = null;
        savedRows = null;
        savedValues = null;
        notifyAll();
    }
}
