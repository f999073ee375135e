// Stands in for Realm's RealmList (io.realm.RealmList), the list type of the stored models'
// list fields; see Realm.java. Here it is a plain list.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
