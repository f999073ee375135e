/*
 * Carries a moderator's id, first and last name and profile pictures, filled by Gson from JSON and
 * persisted by Realm, with the id taken from the JSON key _id. Access is read-only.
 */
package com.torritra.models.statecall.offline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ModeratorDatum extends RealmObject {
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("profilePictures")
    @Expose
    private ProfilePictures profilePictures;

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public ProfilePictures getProfilePictures() {
        return profilePictures;
    }
}
