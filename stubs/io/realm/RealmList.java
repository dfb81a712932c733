// Stand-in for Realm Java 0.87's io.realm.RealmList, written for this project: a java.util.List that
// is either a plain list (made with new RealmList()) or, as a proxy's list field, backed by the
// LinkView of a stored row, holding managed objects of the same Realm.
package io.realm;

import io.realm.internal.LinkView;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E extends RealmObject> extends AbstractList<E> {
    private final List<E> unmanaged;
    private final Class<E> clazz;
    private final LinkView view;
    private final Realm realm;

    public RealmList() {
        unmanaged = new ArrayList<>();
        clazz = null;
        view = null;
        realm = null;
    }

    RealmList(Class<E> clazz, LinkView view, Realm realm) {
        unmanaged = null;
        this.clazz = clazz;
        this.view = view;
        this.realm = realm;
    }

    @Override
    public E get(int location) {
        if (view == null) return unmanaged.get(location);
        realm.checkIfValid();
        return realm.get(clazz, view.getTargetRowIndex(location));
    }

    @Override
    public int size() {
        if (view == null) return unmanaged.size();
        realm.checkIfValid();
        return (int) view.size();
    }

    /**
     * For a stored list this stub throws on an unmanaged object, where Realm first copies it into
     * the Realm.
     */
    @Override
    public void add(int location, E object) {
        if (view == null) {
            unmanaged.add(location, object);
        } else {
            realm.checkIfValid();
            if (!object.isValid() || object.realm != realm) {
                throw new IllegalArgumentException("Only objects stored in this Realm can be added");
            }
            view.insert(location, object.row.getIndex());
        }
        modCount++;
    }

    /**
     * Realm removes the link from a stored list; this stub throws UnsupportedOperationException
     * instead.
     */
    @Override
    public E remove(int location) {
        if (view != null) throw new UnsupportedOperationException("Removing from a stored list is not done here");
        modCount++;
        return unmanaged.remove(location);
    }

    @Override
    public void clear() {
        if (view == null) {
            unmanaged.clear();
        } else {
            realm.checkIfValid();
            view.clear();
        }
        modCount++;
    }
}
