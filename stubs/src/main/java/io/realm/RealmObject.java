// Stand-in for Realm's RealmObject (Realm 10 is AndroidX and native): the base of the app's stored models, here plain objects.
package io.realm;

public abstract class RealmObject {
}
