/*
 * Holds a user record plus login-state flags as Gson maps them from JSON: each field's
 * SerializedName gives the JSON key, so renaming a Java field keeps the mapping, but changing an
 * annotation string breaks it. The no-argument constructor lets Gson create an empty instance
 * before filling fields, while the long constructor builds a profile directly and leaves the
 * login-state fields unset. Accessors are plain gets and sets with no validation or copying.
 * Because the class is Serializable, an instance can be written with Java serialization.
 */
package com.torritra.models.loginAndSignup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torritra.models.statecall.offline.ProfilePictures;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes profilePictures and intrests, so the objects stored there must
 * themselves be serializable or writeObject throws NotSerializableException.
 */
public class Data implements Serializable {

    /**
     * Login flags such as this one, isOTP and isPassword are Strings, not Booleans, so they hold
     * whatever text the JSON carries and are null when the key is missing.
     */
    @SerializedName("is_register")
    @Expose
    private String isRegister;
    @SerializedName("is_OTP")
    @Expose
    private String isOTP;
    @SerializedName("is_password")
    @Expose
    private String isPassword;
    @SerializedName("userRole")
    @Expose
    private String userRole;
    /**
     * Like the other fields up to onBoardingDone, this is not a parameter of the long constructor,
     * so an instance built that way has no token until setAccessToken is called.
     */
    @SerializedName("accessToken")
    @Expose
    private String accessToken;
    /**
     * The field and key keep this spelling; the JSON key must match the annotation exactly for
     * Gson to fill the field.
     */
    @SerializedName("multupleDeviceLoggedIn")
    @Expose
    private String multupleDeviceLoggedIn;
    @SerializedName("next")
    @Expose
    private String next;
    /**
     * The Java name differs in case from the JSON key onboardingDone; only the annotation decides
     * the mapping.
     */
    @SerializedName("onboardingDone")
    @Expose
    private String onBoardingDone;

    /**
     * The explicit null matches the Java default; Gson leaves the field untouched when the key is
     * absent, so the list can remain null.
     */
    @SerializedName("intrests")
    @Expose
    private List<String> intrests = null;
    /**
     * Mapped from the key _id and kept apart from userId, which comes from user_id; the two are
     * independent fields.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * A Boolean wrapper, like isPhoneVerified and isEmailVerified, so a missing key leaves it null
     * rather than false.
     */
    @SerializedName("isBlocked")
    @Expose
    private Boolean isBlocked;
    @SerializedName("organisation_name")
    @Expose
    private String organisationName;
    @SerializedName("isPhoneVerified")
    @Expose
    private Boolean isPhoneVerified;
    @SerializedName("isEmailVerified")
    @Expose
    private Boolean isEmailVerified;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("phone_code")
    @Expose
    private String phoneCode;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * Nested object that Gson builds from the profilePictures JSON object, using the shape defined
     * by ProfilePictures.
     */
    @SerializedName("profilePictures")
    @Expose
    private ProfilePictures profilePictures;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("about")
    @Expose
    private String about;
    @SerializedName("lookingfor")
    @Expose
    private String lookingfor;
    @SerializedName("offering")
    @Expose
    private String offering;
    @SerializedName("industry")
    @Expose
    private String industry;
    @SerializedName("activity_level")
    @Expose
    private String activityLevel;

    /**
     * Returns the raw text; no conversion to a boolean happens here.
     */
    public String getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }

    public String getIsOTP() {
        return isOTP;
    }

    public void setIsOTP(String isOTP) {
        this.isOTP = isOTP;
    }

    public String getIsPassword() {
        return isPassword;
    }

    public void setIsPassword(String isPassword) {
        this.isPassword = isPassword;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getMultupleDeviceLoggedIn() {
        return multupleDeviceLoggedIn;
    }

    public void setMultupleDeviceLoggedIn(String multupleDeviceLoggedIn) {
        this.multupleDeviceLoggedIn = multupleDeviceLoggedIn;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getOnBoardingDone() {
        return onBoardingDone;
    }

    public void setOnBoardingDone(String onBoardingDone) {
        this.onBoardingDone = onBoardingDone;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list alter this
     * object's state.
     */
    public List<String> getIntrests() {
        return intrests;
    }

    public void setIntrests(List<String> intrests) {
        this.intrests = intrests;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Unboxing the result into a boolean throws NullPointerException when the flag was absent from
     * the JSON.
     */
    public Boolean getIsBlocked() {
        return isBlocked;
    }

    public void setIsBlocked(Boolean isBlocked) {
        this.isBlocked = isBlocked;
    }

    public String getOrganisationName() {
        return organisationName;
    }

    public void setOrganisationName(String organisationName) {
        this.organisationName = organisationName;
    }

    public Boolean getIsPhoneVerified() {
        return isPhoneVerified;
    }

    public void setIsPhoneVerified(Boolean isPhoneVerified) {
        this.isPhoneVerified = isPhoneVerified;
    }

    public Boolean getIsEmailVerified() {
        return isEmailVerified;
    }

    public void setIsEmailVerified(Boolean isEmailVerified) {
        this.isEmailVerified = isEmailVerified;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Returns the same nested instance held here, not a copy.
     */
    public ProfilePictures getProfilePictures() {
        return profilePictures;
    }

    public void setProfilePictures(ProfilePictures profilePictures) {
        this.profilePictures = profilePictures;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getLookingfor() {
        return lookingfor;
    }

    public void setLookingfor(String lookingfor) {
        this.lookingfor = lookingfor;
    }

    public String getOffering() {
        return offering;
    }

    public void setOffering(String offering) {
        this.offering = offering;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getActivityLevel() {
        return activityLevel;
    }

    public void setActivityLevel(String activityLevel) {
        this.activityLevel = activityLevel;
    }

    /**
     * Takes every profile field but none of the login-state fields, which stay null until their
     * setters are called; the list and the ProfilePictures argument are stored by reference.
     */
    public Data(String id, String firstName, String lastName, String email, Boolean isBlocked,
                String organisationName, Boolean isPhoneVerified, Boolean isEmailVerified,
                String country, String state, String city, String phoneCode, String phone,
                String designation, String gender, ProfilePictures profilePictures, String userId,
                String about, String lookingfor, String offering, String industry,
                List<String> intrests, String activityLevel) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.isBlocked = isBlocked;
        this.organisationName = organisationName;
        this.isPhoneVerified = isPhoneVerified;
        this.isEmailVerified = isEmailVerified;
        this.country = country;
        this.state = state;
        this.city = city;
        this.phoneCode = phoneCode;
        this.phone = phone;
        this.designation = designation;
        this.gender = gender;
        this.profilePictures = profilePictures;
        this.userId = userId;
        this.about = about;
        this.lookingfor = lookingfor;
        this.offering = offering;
        this.industry = industry;
        this.intrests = intrests;
        this.activityLevel = activityLevel;
    }
    /**
     * Gson uses a no-argument constructor when one exists; every field starts null until Gson or a
     * setter fills it.
     */
    public Data() {
    }
}
