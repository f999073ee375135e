/*
 * Declares a Realm model type with no fields and an empty body.
 */
package com.torritra.models.statecall.offline;

import io.realm.RealmObject;

public class SpeakerCategory extends RealmObject {
}
