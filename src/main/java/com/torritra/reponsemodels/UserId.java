/*
 * Holds a feed post's author as Gson maps it. Every field is settable, but only the first and last
 * names can be read back through getters.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.SerializedName;

/**
 * The author of a feed post.
 */
public class UserId {

    /**
     * id and userId come from two separate JSON keys. Neither setter fills the other.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("userId")
    private String userId;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("organisationName")
    private String organisationName;

    /**
     * The nested picture names are null when the author JSON has no profilePictures key.
     */
    @SerializedName("profilePictures")
    private ProfilePictures profilePictures;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setOrganisationName(String organisationName) {
        this.organisationName = organisationName;
    }

    public void setProfilePictures(ProfilePictures profilePictures) {
        this.profilePictures = profilePictures;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
