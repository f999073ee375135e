/*
 * Empty Realm model; Gson and Realm store nothing in it.
 */
package com.torritra.models.statecall.offline;

import io.realm.RealmObject;

public class Contact extends RealmObject {
}
