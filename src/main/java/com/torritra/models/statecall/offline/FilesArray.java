/*
 * Holds one file's filename and realFilename, filled from JSON by Gson, stored by Realm and sent
 * between Android components as a Parcelable. The Parcel constructor must read the two strings in
 * the order writeToParcel writes them, filename then realFilename, or the values arrive swapped.
 * CREATOR is the object Parcel code calls to rebuild single instances and arrays.
 */
package com.torritra.models.statecall.offline;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class FilesArray extends RealmObject implements Parcelable {
    @SerializedName("filename")
    @Expose
    private String filename;
    @SerializedName("realFilename")
    @Expose
    private String realFilename;

    public String getFilename() {
        return filename;
    }

    public String getRealFilename() {
        return realFilename;
    }

    /**
     * Realm needs a public no-argument constructor to create instances of a model class.
     */
    public FilesArray() {
    }

    FilesArray(Parcel in) {
        filename = in.readString();
        realFilename = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filename);
        dest.writeString(realFilename);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FilesArray> CREATOR = new Creator<FilesArray>() {
        @Override
        public FilesArray createFromParcel(Parcel in) {
            return new FilesArray(in);
        }

        @Override
        public FilesArray[] newArray(int size) {
            return new FilesArray[size];
        }
    };
}
