/*
 * Represents a speaker entry parsed from JSON by Gson, stored in Realm and passed between Android
 * components as a Parcelable. The Parcel constructor reads the ten scalar fields and then the
 * files list in exactly the order writeToParcel writes them, so a field added on one side must go
 * in at the same position on the other or every later value shifts. The nested FilesArray items
 * travel through their own CREATOR.
 */
package com.torritra.models.statecall.offline;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Speaker extends RealmObject implements Parcelable {
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    /**
     * Uses the JSON key id rather than the _id key the person models in this package use, so a
     * response must send the speaker id under that name.
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * A text flag rather than a boolean, so checks on it compare strings; setIsFav is how code
     * changes it after parsing.
     */
    @SerializedName("isFav")
    @Expose
    private String isFav;
    /**
     * Boxed Integer so that a missing key stays null instead of becoming 0; unboxing a null value
     * throws NullPointerException.
     */
    @SerializedName("is_deactive")
    @Expose
    private Integer is_deactive;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("profile_img")
    @Expose
    private String profileImg;
    @SerializedName("short_description")
    @Expose
    private String shortDescription;
    @SerializedName("assign_id")
    @Expose
    private String assign_id;
    @SerializedName("event_id")
    @Expose
    private String event_id;
    @SerializedName("organiser_id")
    @Expose
    private String organiserId;
    @SerializedName("files")
    @Expose
    private RealmList<FilesArray> files;

    public String getCategoryName() {
        return categoryName;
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

    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * On a Realm-managed Speaker this writes to the database and must run inside a write
     * transaction; on an unmanaged or unparceled copy it changes only that object.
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

    public Speaker() {
    }

    /**
     * CREATOR calls this to rebuild a Speaker; each read here mirrors one write in writeToParcel,
     * in the same order.
     */
    Speaker(Parcel in) {
        categoryName = in.readString();
        id = in.readString();
        isFav = in.readString();
        // readValue pairs with writeValue and gives back null for a null Integer, which readInt
        // could not; the cast is needed because readValue returns Object.
        is_deactive = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        profileImg = in.readString();
        shortDescription = in.readString();
        assign_id = in.readString();
        event_id = in.readString();
        organiserId = in.readString();
        // readTypedList fills the list it is handed instead of creating one, so an empty unmanaged
        // RealmList is made first.
        files = new RealmList<>();
        in.readTypedList(files, FilesArray.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryName);
        dest.writeString(id);
        dest.writeString(isFav);
        dest.writeValue(is_deactive);
        dest.writeString(name);
        dest.writeString(profileImg);
        dest.writeString(shortDescription);
        dest.writeString(assign_id);
        dest.writeString(event_id);
        dest.writeString(organiserId);
        // Written last, so it must also be read last; each element goes through
        // FilesArray.writeToParcel.
        dest.writeTypedList(files);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Speaker> CREATOR = new Creator<Speaker>() {
        @Override
        public Speaker createFromParcel(Parcel in) {
            return new Speaker(in);
        }

        @Override
        public Speaker[] newArray(int size) {
            return new Speaker[size];
        }
    };
}
