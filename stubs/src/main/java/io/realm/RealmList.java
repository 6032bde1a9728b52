// Stand-in for Realm's RealmList (Realm 10 is AndroidX and native): a plain in-memory list.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
