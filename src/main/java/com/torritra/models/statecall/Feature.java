/*
 * Realm model with no fields; it holds no parsed data.
 */
package com.torritra.models.statecall;

import io.realm.RealmObject;

public class Feature extends RealmObject {
}
