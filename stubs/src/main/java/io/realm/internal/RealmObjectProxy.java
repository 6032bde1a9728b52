// Stand-in for Realm's RealmObjectProxy (Realm 10 is AndroidX and native): only the members this app calls; nothing implements it here.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
