// Stand-in for Realm Java 0.87's io.realm.DynamicRealm, written for this project: the Realm handed to
// a RealmMigration, reaching classes by name.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }

    /** Deletes every object of the class. */
    public void clear(String className) {
        schema.g.getTable("class_" + className).clear();
    }
}
