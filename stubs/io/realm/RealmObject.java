// Stand-in for Realm Java 0.87's io.realm.RealmObject, written for this project: base of the models.
// A managed object (a proxy) has realm and row set; an unmanaged one has neither. Both fields are
// transient so Gson skips them.
package io.realm;

import io.realm.internal.Row;

public abstract class RealmObject {
    protected transient Realm realm;
    protected transient Row row;

    /** False for an unmanaged object, a deleted one, or one whose Realm is closed. */
    public boolean isValid() {
        return row != null && !realm.closed && row.isAttached();
    }

    /** Deletes this object's row; must run inside the Realm's write transaction. */
    public void removeFromRealm() {
        if (row == null) {
            throw new IllegalArgumentException("Not a stored object: nothing to remove");
        }
        realm.checkIfValid();
        row.remove();
    }
}
