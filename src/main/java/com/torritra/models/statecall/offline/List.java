/*
 * Declares a Realm model class with an empty body and no fields; inside this package the simple
 * name List means this class unless java.util.List is imported.
 */
package com.torritra.models.statecall.offline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class List extends RealmObject {



}
