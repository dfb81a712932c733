// Stand-in for Realm Java 0.87's io.realm.internal.UncheckedRow, written for this project: the row
// accessor Table.getUncheckedRow hands out (all the work is in Row).
package io.realm.internal;

/**
 * Built anew per Table lookup.
 */
public class UncheckedRow extends Row {
    UncheckedRow(Table table, Table.Rec rec) {
        super(table, rec);
    }
}
