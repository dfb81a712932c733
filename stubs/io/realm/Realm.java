// Stand-in for Realm Java 0.87's io.realm.Realm, written for this project. One instance per thread
// and file, counted by getDefaultInstance/close; all instances of a file share its tables
// (ImplicitTransaction). Opening builds and checks every model's table through the generated
// DefaultRealmModuleMediator and proxies; a file of another schema version, or one whose tables do
// not match, is deleted and made anew when deleteRealmIfMigrationNeeded is set.
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Realm {
    static final RealmProxyMediator mediator = new DefaultRealmModuleMediator();
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, RealmSchema> openFiles = new HashMap<>();
    private static final ThreadLocal<Map<String, Realm>> threadInstances = ThreadLocal.withInitial(HashMap::new);

    private final String path;
    final RealmSchema schema;
    private int count;
    boolean closed;

    private Realm(String path, RealmSchema schema) {
        this.path = path;
        this.schema = schema;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new NullPointerException("No default configuration set");
        }
        return getInstance(defaultConfiguration);
    }

    private static Realm getInstance(RealmConfiguration configuration) {
        String path = configuration.getPath();
        Realm realm = threadInstances.get().get(path);
        if (realm == null || realm.closed) {
            synchronized (openFiles) {
                RealmSchema schema = openFiles.get(path);
                if (schema == null) {
                    schema = open(configuration);
                    openFiles.put(path, schema);
                }
                schema.count++;
                realm = new Realm(path, schema);
            }
            threadInstances.get().put(path, realm);
        }
        realm.count++;
        return realm;
    }

    private static RealmSchema open(RealmConfiguration c) {
        ImplicitTransaction g = new ImplicitTransaction(c.getPath());
        if (g.schemaVersion != -1 && g.schemaVersion != c.schemaVersion) {
            if (c.deleteRealmIfMigrationNeeded) {
                g = fresh(c);
            } else if (c.migration != null && g.schemaVersion < c.schemaVersion) {
                g.beginTransaction();
                c.migration.migrate(new DynamicRealm(new RealmSchema(g)), g.schemaVersion, c.schemaVersion);
                g.commitTransaction();
            } else {
                throw new RealmMigrationNeededException(c.getPath(), "Stored schema version " + g.schemaVersion + ", wanted " + c.schemaVersion + ", and no migration given");
            }
        }
        try {
            return build(g, c);
        } catch (RealmMigrationNeededException e) {
            if (g.isInTransaction()) g.cancelTransaction();
            if (!c.deleteRealmIfMigrationNeeded) throw e;
            return build(fresh(c), c);
        }
    }

    private static ImplicitTransaction fresh(RealmConfiguration c) {
        new File(c.getPath()).delete();
        return new ImplicitTransaction(c.getPath());
    }

    private static RealmSchema build(ImplicitTransaction g, RealmConfiguration c) {
        RealmSchema schema = new RealmSchema(g);
        g.beginTransaction();
        g.schemaVersion = c.schemaVersion;
        for (Class<? extends RealmObject> clazz : mediator.getModelClasses()) {
            mediator.createTable(clazz, g);
        }
        for (Class<? extends RealmObject> clazz : mediator.getModelClasses()) {
            schema.columnInfos.put(clazz, mediator.validateTable(clazz, g));
        }
        g.commitTransaction();
        return schema;
    }

    /** Ends one getDefaultInstance of this thread; the last one closes the instance. */
    public void close() {
        checkIfValid();
        if (--count > 0) return;
        closed = true;
        threadInstances.get().remove(path, this);
        if (schema.g.isInTransaction()) schema.g.cancelTransaction();
        synchronized (openFiles) {
            if (--schema.count == 0) openFiles.remove(path);
        }
    }

    void checkIfValid() {
        // Only closure is checked; Realm also throws IllegalStateException when an instance is
        // used on a thread other than the one that opened it.
        if (closed) {
            throw new IllegalStateException("Realm closed");
        }
    }

    public String getPath() {
        return path;
    }

    public void beginTransaction() {
        checkIfValid();
        schema.g.beginTransaction();
    }

    public void commitTransaction() {
        checkIfValid();
        schema.g.commitTransaction();
    }

    public boolean isInTransaction() {
        checkIfValid();
        return schema.g.isInTransaction();
    }

    public void cancelTransaction() {
        checkIfValid();
        schema.g.cancelTransaction();
    }

    public void executeTransaction(Transaction transaction) {
        // A null transaction here begins the write, then fails with NullPointerException and is
        // cancelled; Realm rejects null first with IllegalArgumentException.
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            if (schema.g.isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkIfValid();
        return mediator.copyOrUpdate(this, object, false, new HashMap<>());
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        return mediator.copyOrUpdate(this, object, true, new HashMap<>());
    }

    /** Deletes every object of the class. */
    public <E extends RealmObject> void clear(Class<E> clazz) {
        checkIfValid();
        getTable(clazz).clear();
    }

    Table getTable(Class<? extends RealmObject> clazz) {
        return schema.g.getTable(mediator.getTableName(clazz));
    }

    <E extends RealmObject> E createObject(Class<E> clazz) {
        checkIfValid();
        return get(clazz, getTable(clazz).addEmptyRow());
    }

    <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKey) {
        checkIfValid();
        return get(clazz, getTable(clazz).addEmptyRowWithPrimaryKey(primaryKey));
    }

    <E extends RealmObject> E get(Class<E> clazz, long rowIndex) {
        return get(clazz, getTable(clazz).getUncheckedRow(rowIndex));
    }

    <E extends RealmObject> E get(Class<E> clazz, Row row) {
        E object = mediator.newInstance(clazz, schema.getColumnInfo(clazz));
        object.realm = this;
        object.row = row;
        return object;
    }
}
