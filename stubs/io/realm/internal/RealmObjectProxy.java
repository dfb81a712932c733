// Stand-in for Realm Java 0.87's io.realm.internal.RealmObjectProxy, written for this project: the
// marker the generated proxies implement, and the cache entry their createDetachedCopy uses.
package io.realm.internal;

import io.realm.RealmObject;

public interface RealmObjectProxy {

    class CacheData<E extends RealmObject> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
