// Stand-in for Realm Java 0.87's io.realm.RealmConfiguration, written for this project: where the
// Realm file lives (the app's files folder), its schema version and what to do when it differs.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    private final String path;
    final long schemaVersion;
    final RealmMigration migration;
    final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder b) {
        path = new File(b.folder, b.name).getAbsolutePath();
        schemaVersion = b.schemaVersion;
        migration = b.migration;
        deleteRealmIfMigrationNeeded = b.deleteRealmIfMigrationNeeded;
    }

    public String getPath() {
        return path;
    }

    public static class Builder {
        private final File folder;
        private String name = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;
        private boolean deleteRealmIfMigrationNeeded;

        public Builder(Context context) {
            folder = context.getFilesDir();
        }

        /**
         * Takes any name, even null or empty, where Realm throws IllegalArgumentException.
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Takes a negative version, where Realm throws IllegalArgumentException.
         */
        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
