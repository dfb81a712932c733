// Stand-in for Realm Java 0.87's io.realm.RealmSchema, written for this project: the tables of one
// open file, with each model class's validated column indices (for the proxies) and, for
// migrations, access to a class's table by name.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    final ImplicitTransaction g;
    final Map<Class<? extends RealmObject>, ColumnInfo> columnInfos = new HashMap<>();
    int count;

    RealmSchema(ImplicitTransaction g) {
        this.g = g;
    }

    ColumnInfo getColumnInfo(Class<? extends RealmObject> clazz) {
        return columnInfos.get(clazz);
    }

    public RealmObjectSchema get(String className) {
        return contains(className) ? new RealmObjectSchema(g.getTable("class_" + className)) : null;
    }

    public boolean contains(String className) {
        return g.hasTable("class_" + className);
    }

    public RealmObjectSchema create(String className) {
        if (contains(className)) throw new IllegalArgumentException("Class " + className + " is there already");
        return new RealmObjectSchema(g.getTable("class_" + className));
    }
}
