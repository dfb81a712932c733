// Stand-in for Realm Java 0.87's io.realm.RealmFieldType, written for this project: the column types
// the proxies create.
package io.realm;

/**
 * Lacks Realm's BINARY and FLOAT types.
 */
public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, DATE, DOUBLE, OBJECT, LIST
}
