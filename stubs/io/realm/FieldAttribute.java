// Stand-in for Realm Java 0.87's io.realm.FieldAttribute, written for this project: attributes of a
// field added in a migration (RealmObjectSchema.addField).
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY, REQUIRED
}
