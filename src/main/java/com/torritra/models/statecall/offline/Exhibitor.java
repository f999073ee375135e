/*
 * Describes one exhibitor, which Gson parses, Realm stores and Android components pass to each
 * other as a Parcelable. writeToParcel writes eight values in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Any field that is
 * added or moved must therefore change both places together. An object rebuilt from a parcel is a
 * new unmanaged Realm object, so changing it, for example through setIsFav, does not reach the
 * database.
 */
package com.torritra.models.statecall.offline;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Exhibitor extends RealmObject implements Parcelable {
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("isFav")
    @Expose
    private String isFav;
    @SerializedName("is_deactive")
    @Expose
    private Integer is_deactive;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("profile_img")
    @Expose
    private String profileImg;
    @SerializedName("assign_id")
    @Expose
    private String assign_id;
    @SerializedName("files")
    @Expose
    private RealmList<FilesArray> files;

    public String getCategory() {
        return category;
    }

    public String getId() {
        return id;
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

    public String getProfileImg() {
        return profileImg;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    public String getAssign_id() {
        return assign_id;
    }

    public RealmList<FilesArray> getFiles() {
        return files;
    }

    /**
     * Public no-argument constructor that Realm needs; declaring the Parcel constructor removes
     * the implicit one, so this must stay.
     */
    public Exhibitor() {
    }

    Exhibitor(Parcel in) {
        category = in.readString();
        id = in.readString();
        isFav = in.readString();
        // readValue pairs with writeValue, which records a type tag, so a null is_deactive
        // survives the round trip instead of becoming 0.
        is_deactive = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        profileImg = in.readString();
        assign_id = in.readString();
        // A fresh list is created before reading, so files is never null after unparcelling.
        files = new RealmList<>();
        in.readTypedList(files, FilesArray.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(id);
        dest.writeString(isFav);
        dest.writeValue(is_deactive);
        dest.writeString(name);
        dest.writeString(profileImg);
        dest.writeString(assign_id);
        dest.writeTypedList(files);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Exhibitor> CREATOR = new Creator<Exhibitor>() {
        @Override
        public Exhibitor createFromParcel(Parcel in) {
            return new Exhibitor(in);
        }

        @Override
        public Exhibitor[] newArray(int size) {
            return new Exhibitor[size];
        }
    };
}
