// Stand-in for Realm Java 0.87's io.realm.internal.RealmProxyMediator, written for this project: what
// Realm asks of the generated module mediator (io.realm.DefaultRealmModuleMediator), which hands each
// model class to its proxy.
package io.realm.internal;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.List;
import java.util.Map;

/**
 * Lacks Realm's abstract JSON methods, such as createOrUpdateUsingJsonObject and
 * createUsingJsonStream.
 */
public abstract class RealmProxyMediator {

    public abstract List<Class<? extends RealmObject>> getModelClasses();

    public abstract Table createTable(Class<? extends RealmObject> clazz, ImplicitTransaction transaction);

    public abstract ColumnInfo validateTable(Class<? extends RealmObject> clazz, ImplicitTransaction transaction);

    public abstract String getTableName(Class<? extends RealmObject> clazz);

    public abstract <E extends RealmObject> E newInstance(Class<E> clazz, ColumnInfo columnInfo);

    public abstract <E extends RealmObject> E copyOrUpdate(Realm realm, E object, boolean update, Map<RealmObject, RealmObjectProxy> cache);
}
