// Stand-in for Realm Java's io.realm.FieldAttribute (in-memory Realm replacement).
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
