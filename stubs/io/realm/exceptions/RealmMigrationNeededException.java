// Stand-in for Realm Java 0.87's io.realm.exceptions.RealmMigrationNeededException, written for this
// project: thrown when a Realm file's schema does not match the model classes.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    /**
     * Realm keeps the path for getPath(); here it is only appended to the message.
     */
    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage + " (" + canonicalRealmPath + ")");
    }
}
