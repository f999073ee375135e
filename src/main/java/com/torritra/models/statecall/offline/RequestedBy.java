/*
 * Holds the identity and profile text of one record keyed by the JSON "_id", with a nested
 * ProfilePictures object for picture addresses. Gson fills it from JSON and Realm stores it
 * together with the linked pictures. Unlike ProfilePictures it does not implement Serializable, so
 * Java serialization of an object that holds one as a field would throw NotSerializableException.
 */
package com.torritra.models.statecall.offline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class RequestedBy extends RealmObject {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("about")
    @Expose
    private String about;
    @SerializedName("organisation_name")
    @Expose
    private String organisationName;
    @SerializedName("designation")
    @Expose
    private String designation;
    /**
     * Realm stores this as a link to a separate ProfilePictures object, and it stays null when the
     * key is absent.
     */
    @SerializedName("profilePictures")
    @Expose
    private ProfilePictures profilePictures;

    public RequestedBy() {
    }

    /**
     * Sets every field at once in the order id, first name, last name, about, organisation,
     * designation, pictures; the ProfilePictures argument is kept by reference, not copied.
     */
    public RequestedBy(String id, String firstName, String lastName, String about, String organisationName, String designation, ProfilePictures profilePictures) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.about = about;
        this.organisationName = organisationName;
        this.designation = designation;
        this.profilePictures = profilePictures;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getOrganisationName() {
        return organisationName;
    }

    public void setOrganisationName(String organisationName) {
        this.organisationName = organisationName;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public ProfilePictures getProfilePictures() {
        return profilePictures;
    }

    public void setProfilePictures(ProfilePictures profilePictures) {
        this.profilePictures = profilePictures;
    }

}
