/*
 * Represents a sponsor entry parsed from JSON by Gson, persisted in Realm and carried between
 * Android components as a Parcelable. writeToParcel puts the seven scalar fields and then the
 * files list into the Parcel, and the Parcel constructor takes them back in that same sequence;
 * inserting or reordering a field on one side only shifts every later value. CREATOR is the entry
 * point Parcel code uses to build Sponsor instances and arrays.
 */
package com.torritra.models.statecall.offline;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Sponsor extends RealmObject implements Parcelable {
    @SerializedName("img_file_name")
    @Expose
    private String imgFileName;
    @SerializedName("isFav")
    @Expose
    private String isFav;
    /**
     * Boxed so an absent key stays null rather than 0; assigning it to an int throws
     * NullPointerException in that case.
     */
    @SerializedName("is_deactive")
    @Expose
    private Integer is_deactive;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("sponsor_title")
    @Expose
    private String sponsorTitle;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("assign_id")
    @Expose
    private String assign_id;
    @SerializedName("files")
    @Expose
    private RealmList<FilesArray> files;

    public String getImgFileName() {
        return imgFileName;
    }

    public String getIsFav() {
        return isFav;
    }

    public Integer getIs_deactive() {
        return is_deactive;
    }

    public String getName() {
        return name;
    }

    public String getSponsorTitle() {
        return sponsorTitle;
    }

    public String getId() {
        return id;
    }

    /**
     * Changing the flag on a managed Sponsor is a database write and has to happen inside a Realm
     * write transaction.
     */
    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    public String getAssign_id() {
        return assign_id;
    }

    public RealmList<FilesArray> getFiles() {
        return files;
    }

    public Sponsor() {
    }

    Sponsor(Parcel in) {
        imgFileName = in.readString();
        isFav = in.readString();
        // The writeValue/readValue pair keeps a null Integer null; the cast is needed because
        // readValue returns Object.
        is_deactive = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        sponsorTitle = in.readString();
        id = in.readString();
        assign_id = in.readString();
        // Parcel fills an existing list, so an empty unmanaged RealmList is created before
        // readTypedList copies the files into it.
        files = new RealmList<>();
        in.readTypedList(files, FilesArray.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgFileName);
        dest.writeString(isFav);
        dest.writeValue(is_deactive);
        dest.writeString(name);
        dest.writeString(sponsorTitle);
        dest.writeString(id);
        dest.writeString(assign_id);
        dest.writeTypedList(files);
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Sponsor> CREATOR = new Creator<Sponsor>() {
        @Override
        public Sponsor createFromParcel(Parcel in) {
            return new Sponsor(in);
        }

        @Override
        public Sponsor[] newArray(int size) {
            return new Sponsor[size];
        }
    };
}
