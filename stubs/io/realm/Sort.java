// Stand-in for Realm Java 0.87's io.realm.Sort, written for this project: sort order of results.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
