/*
 * A Realm model class that declares no fields of its own.
 */
package com.torritra.reponsemodels;

import io.realm.RealmObject;

public class FeedSettings extends RealmObject {
}
