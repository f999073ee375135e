/*
 * Holds a person's profile data parsed from JSON by Gson and kept in Realm: names, designation,
 * organisation, profile pictures, a position value and several ids. Its fields are written only
 * through Gson or Realm, since the class offers read access and no setters.
 */
package com.torritra.models.statecall.offline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class GetpersonInfo extends RealmObject {
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    /**
     * The Java name id is paired with the JSON key _id; the annotation string, not the field name,
     * is what has to match the response.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("organisation_name")
    @Expose
    private String organisationName;
    /**
     * Realm stores a nested model as a link to a separate object, so ProfilePictures has to be a
     * Realm model class as well.
     */
    @SerializedName("profilePictures")
    @Expose
    private ProfilePictures profilePictures;
    @SerializedName("assign_id")
    @Expose
    private String assign_id;
    @SerializedName("event_id")
    @Expose
    private String event_id;
    @SerializedName("organiser_id")
    @Expose
    private String organiserId;
    @SerializedName("position")
    @Expose
    private String position;

    public String getDesignation() {
        return designation;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getOrganisationName() {
        return organisationName;
    }

    public ProfilePictures getProfilePictures() {
        return profilePictures;
    }
}
