/*
 * Gson fills a chat participant's id, first and last name and picture file names. The class
 * exposes getters only.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.SerializedName;

/**
 * A participant of a chat.
 */
public class Participant {

    @SerializedName("id")
    private String id;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    /**
     * This is null when the key is absent, so check it before reading orignal or thumb.
     */
    @SerializedName("profilePictures")
    private ProfilePictures profilePictures;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public ProfilePictures getProfilePictures() {
        return profilePictures;
    }
}
