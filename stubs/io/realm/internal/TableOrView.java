// Stand-in for Realm Java 0.87's io.realm.internal.TableOrView, written for this project: only the
// "no row found" constant the proxies compare with.
package io.realm.internal;

/**
 * Table.find's not-found result.
 */
public interface TableOrView {
    int NO_MATCH = -1;
}
