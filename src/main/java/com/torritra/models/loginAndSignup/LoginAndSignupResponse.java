/*
 * Carries the parsed answer to a login call. Gson fills the private fields by reflection from the
 * JSON keys named in @SerializedName. With no setters, each getter returns only what was parsed,
 * or null for a key the server left out.
 */
package com.torritra.models.loginAndSignup;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a one-time code login: status ("200" on success), message, the flag fields and the user's data.
 */
public class LoginAndSignupResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private Data data;

    @SerializedName("flag")
    private String flag;

    @SerializedName("title")
    private String title;

    @SerializedName("link")
    private String link;

    @SerializedName("buttonTitle")
    private String buttonTitle;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public String getFlag() {
        return flag;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }
}
