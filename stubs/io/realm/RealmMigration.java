// Stand-in for Realm Java 0.87's io.realm.RealmMigration, written for this project: run on open when
// the file's schema version is older and deleteRealmIfMigrationNeeded is not set.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
